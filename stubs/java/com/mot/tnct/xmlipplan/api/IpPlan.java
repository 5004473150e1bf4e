/*
 * Small replacement of an outside IP-plan library: only the members the project uses.
 * The IP plan read from XML:
 *
 *   <ipPlan>
 *     <subnet address="network address" mask="network mask">
 *       <conceptVariable concept="Zone|Site|IpSubsite" value="number"/>
 *       ...
 *     </subnet>
 *     ...
 *   </ipPlan>
 */
package com.mot.tnct.xmlipplan.api;

import com.mot.tnct.xmlipplan.api.exceptions.ElementNotFoundException;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IpPlan {

	private final List<Subnet> m_subnets = new ArrayList<Subnet>();

	/**
	 * Reads the plan.
	 *
	 * @param input the plan's XML; null when the plan file was not found
	 * @throws FileNotFoundException when input is null
	 * @throws IllegalArgumentException when the XML is no IP plan
	 */
	public IpPlan(InputStream input) throws FileNotFoundException {
		if (null == input) {
			throw new FileNotFoundException("IP plan not found");
		}
		try {
			NodeList subnets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input)
					.getDocumentElement().getElementsByTagName("subnet");
			for (int i = 0; i < subnets.getLength(); i++) {
				Element subnet = (Element) subnets.item(i);
				Set<ConceptVariable> conceptVariables = new HashSet<ConceptVariable>();
				NodeList variables = subnet.getElementsByTagName("conceptVariable");
				for (int j = 0; j < variables.getLength(); j++) {
					Element variable = (Element) variables.item(j);
					conceptVariables.add(new ConceptVariable(Concept.valueOf(variable.getAttribute("concept")),
							Integer.valueOf(variable.getAttribute("value"))));
				}
				m_subnets.add(new Subnet(InetAddress.getByName(subnet.getAttribute("address")),
						InetAddress.getByName(subnet.getAttribute("mask")), conceptVariables));
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid IP plan: " + e.getMessage(), e);
		}
	}

	/**
	 * The subnets the address lies in.
	 *
	 * @param ip address as text
	 * @throws ElementNotFoundException when no subnet of the plan holds the address
	 */
	public List<Subnet> getListOfSubnetsByIp(String ip) throws ElementNotFoundException {
		List<Subnet> found = new ArrayList<Subnet>();
		try {
			InetAddress address = InetAddress.getByName(ip);
			for (Subnet subnet : m_subnets) {
				if (subnet.contains(address)) {
					found.add(subnet);
				}
			}
		} catch (java.net.UnknownHostException e) {
			throw new ElementNotFoundException("No subnet for " + ip + ": " + e.getMessage());
		}
		if (found.isEmpty()) {
			throw new ElementNotFoundException("No subnet for " + ip);
		}
		return found;
	}
}
