/*
 * Small replacement of an outside IP-plan library: only the members the project uses.
 * The numbered parts of a system that a subnet of the IP plan belongs to.
 */
package com.mot.tnct.xmlipplan.api;

public enum Concept {
	Zone,
	Site,
	IpSubsite
}
