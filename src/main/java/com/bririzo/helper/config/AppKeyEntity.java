package com.bririzo.helper.config;

/**
 * Column names of the app key table.
 */
public final class AppKeyEntity {
	/**
	 * Same column AppKeyReader reads into appName.
	 */
	public static String getNameColumn() {
		return "app_name";
	}
}
