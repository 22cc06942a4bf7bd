/*
 * A tap on the splash app icon leaves the splash through AppInitializer.jump, just like the name,
 * top and start targets.
 */
package com.bririzo.helper.app;

import android.util.Log;
import android.view.View;

final class SplashIconClickListener implements View.OnClickListener {
    final AppInitializer owner;

    SplashIconClickListener(final AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        Log.d(AppInitializer.logTag, "splash_app_icon click");
        this.owner.jump();
    }
}
