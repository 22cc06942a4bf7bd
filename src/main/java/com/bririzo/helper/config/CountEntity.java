package com.bririzo.helper.config;

/**
 * One row of the user database's key/value setting table.
 */
public final class CountEntity {
	/**
	 * Key and value are both held as strings.
	 */
	public String key, value;
}
