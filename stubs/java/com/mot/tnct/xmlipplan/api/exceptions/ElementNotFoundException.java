/*
 * Small replacement of an outside IP-plan library: only the members the project uses.
 * The IP plan holds no element for what was asked.
 */
package com.mot.tnct.xmlipplan.api.exceptions;

public class ElementNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public ElementNotFoundException(String message) {
		super(message);
	}
}
