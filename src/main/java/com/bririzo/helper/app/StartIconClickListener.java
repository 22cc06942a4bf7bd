/*
 * A tap on the start icon leaves the splash through AppInitializer.jump, just like the icon, name
 * and top targets.
 */
package com.bririzo.helper.app;

import android.util.Log;
import android.view.View;

final class StartIconClickListener implements View.OnClickListener {
    final AppInitializer owner;

    StartIconClickListener(final AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        Log.d(AppInitializer.logTag, "splash_start_icon click");
        this.owner.jump();
    }
}
