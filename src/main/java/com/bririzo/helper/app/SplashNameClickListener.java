/*
 * A tap on the splash app name leaves the splash through AppInitializer.jump, just like the icon,
 * top and start targets.
 */
package com.bririzo.helper.app;

import android.util.Log;
import android.view.View;

final class SplashNameClickListener implements View.OnClickListener {
    final AppInitializer owner;

    SplashNameClickListener(final AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        Log.d(AppInitializer.logTag, "splash_app_name click");
        this.owner.jump();
    }
}
