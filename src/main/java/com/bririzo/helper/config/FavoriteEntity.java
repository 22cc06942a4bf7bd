package com.bririzo.helper.config;

/**
 * A saved favorite: the id of a content entry. Union mode renames the table per app.
 */
public final class FavoriteEntity {
	/**
	 * HelperService builds every favorite statement from this name, read at each call.
	 */
	public static String tableName = "favorite";
	public int resId;
}
