package com.bririzo.helper.config;

/**
 * Label-to-app table of union mode; AppInitializer renames it per app.
 */
public final class LabelAppEntity {
	/**
	 * LabelAppService reads this at each call, so a rename is seen.
	 */
	public static String tableName = "label_app";
}
