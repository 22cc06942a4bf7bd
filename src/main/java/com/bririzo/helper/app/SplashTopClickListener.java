/*
 * A tap on the splash top area leaves the splash through AppInitializer.jump, just like the icon,
 * name and start targets.
 */
package com.bririzo.helper.app;

import android.util.Log;
import android.view.View;

final class SplashTopClickListener implements View.OnClickListener {
    final AppInitializer owner;

    SplashTopClickListener(final AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        Log.d(AppInitializer.logTag, "splash_app_top click");
        this.owner.jump();
    }
}
