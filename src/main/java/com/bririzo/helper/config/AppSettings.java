package com.bririzo.helper.config;

/**
 * Result of the last test, set by the test page before it opens the result screen.
 */
public final class AppSettings {
	/**
	 * Plain fields with no checks; usedTime is text, not a number.
	 */
	public int score;
	public String usedTime;
}
