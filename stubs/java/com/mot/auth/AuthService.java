/*
 * Plain stand-in for the access-control service (role-based sign-in) that the program asks
 * before its window opens. It grants the start and has no message to show.
 */
package com.mot.auth;

public class AuthService {

	private String m_popupMessage = null;

	/**
	 * Asks whether the named application may start.
	 *
	 * @param applicationName the application, e.g. "CSS"
	 * @return true: the start is granted
	 */
	public boolean validateAppStart(String applicationName) {
		return true;
	}

	/** The message to show about the last check; null when there is nothing to show. */
	public String getPopupMessage() {
		return m_popupMessage;
	}
}
