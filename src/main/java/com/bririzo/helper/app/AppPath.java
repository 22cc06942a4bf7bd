/*
 * Path resolver for the union content. Its defaults are book type union, channel 9970 and app name
 * union_9970, and a config row read from the content database replaces them when one is found. It
 * keeps BasePath's root directory, so its database is union_9970.s3db directly under the data
 * path.
 */
package com.bririzo.helper.app;

import android.util.Log;

import com.bririzo.helper.config.AppConfig;
import com.bririzo.helper.db.AppKeyReader;

import net.sqlcipher.database.SQLiteDatabase;

public final class AppPath extends BasePath {
    public AppPath(SysData sysData){
        this.sysData = sysData;
    }
    @Override
    public final void initFromConfig() {
        Log.d("AppPath", "initAppKeyEntity by config");
        AppConfig entity = new AppConfig();
        entity.setBookType("union");
        entity.setChannel("9970");
        entity.setAppName("union_9970");
        entity.setAdUnit("YOUR_APP_DB_KEY");
        this.setAppKey(entity);
    }

    @Override
    public final void initFromDb() {
        SQLiteDatabase db = this.openDb();
        if (db != null && db.isOpen()) {
            Log.d("AppPath", "initAppKeyEntity by db");
            AppKeyReader reader = new AppKeyReader();
            AppConfig entity = reader.readAppKey(db, "union", "9970");
            // If no row is found, the defaults set by initFromConfig stay in place.
            if (entity != null) {
                this.setAppKey(entity);
            } else {
                Log.d("AppPath", "entity is null");
            }
        }
    }
}
