package com.bririzo.helper.service;

/**
 * Union mode: the table of apps; AppInitializer names it after the app.
 */
public final class AppService {
    /**
     * Not final; readers use this field at each call, so a rename applies.
     */
    public static String tableName = "app";
}
