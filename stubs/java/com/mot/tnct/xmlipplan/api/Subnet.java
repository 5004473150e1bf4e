/*
 * Small replacement of an outside IP-plan library: only the members the project uses.
 * A subnet of the IP plan (network address and mask) with the concept numbers it belongs to.
 */
package com.mot.tnct.xmlipplan.api;

import java.net.InetAddress;
import java.util.Set;

public class Subnet {

	private final byte[] m_address;
	private final byte[] m_mask;
	private final Set<ConceptVariable> m_conceptVariables;

	Subnet(InetAddress address, InetAddress mask, Set<ConceptVariable> conceptVariables) {
		m_address = address.getAddress();
		m_mask = mask.getAddress();
		m_conceptVariables = conceptVariables;
	}

	public Set<ConceptVariable> getConceptVariables() {
		return m_conceptVariables;
	}

	/** Whether the address lies in this subnet. */
	boolean contains(InetAddress address) {
		byte[] bytes = address.getAddress();
		if (bytes.length != m_address.length || bytes.length != m_mask.length) {
			return false;
		}
		for (int i = 0; i < bytes.length; i++) {
			if ((bytes[i] & m_mask[i]) != (m_address[i] & m_mask[i])) {
				return false;
			}
		}
		return true;
	}
}
