package com.bririzo.helper.config;

/**
 * Label table of union mode; AppInitializer renames it per app.
 */
public final class LabelEntity {
	/**
	 * LabelService reads this at each call, so a rename is seen.
	 */
	public static String tableName = "label";
}
