/*
 * Small replacement of an outside IP-plan library: only the members the project uses.
 * A concept with its number, e.g. Zone 2; equal when both concept and number are equal.
 */
package com.mot.tnct.xmlipplan.api;

public class ConceptVariable {

	private final Concept m_concept;
	private final Integer m_value;

	public ConceptVariable(Concept concept, Integer value) {
		m_concept = concept;
		m_value = value;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConceptVariable)) {
			return false;
		}
		ConceptVariable variable = (ConceptVariable) other;
		return m_concept == variable.m_concept
				&& (null == m_value ? null == variable.m_value : m_value.equals(variable.m_value));
	}

	@Override
	public int hashCode() {
		return 31 * ((null == m_concept) ? 0 : m_concept.hashCode()) + ((null == m_value) ? 0 : m_value.hashCode());
	}

	@Override
	public String toString() {
		return m_concept + "=" + m_value;
	}
}
