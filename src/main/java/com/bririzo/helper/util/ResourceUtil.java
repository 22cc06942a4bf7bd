package com.bririzo.helper.util;

import android.content.Context;

/**
 * Looks up resource ids by name, so shared code can work with the layouts of several apps.
 */
public final class ResourceUtil {
    /**
     * Returns 0 when no resource of that name and type exists in the app's package.
     */
    public static int getResourceId(Context context, String name, String type) {
        // Looks up by name, for example "reader_title_item" with type "layout".
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
