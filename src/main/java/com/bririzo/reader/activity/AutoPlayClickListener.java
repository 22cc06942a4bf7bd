/*
 * Toggles auto play, using autoIconRes as the state, where the auto icon means stopped. Starting
 * builds a new one-thread scheduler that runs AutoNextTask after 1 second and then every 2
 * seconds; otherwise stopAutoNext shuts it down.
 */
package com.bririzo.reader.activity;

import android.view.View;

import com.bririzo.helper.R;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class AutoPlayClickListener implements View.OnClickListener {
    final ReaderHelper owner;

    AutoPlayClickListener(ReaderHelper readerhelper)
    {
        owner = readerhelper;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.autoIconRes == R.drawable.auto)
        {
            owner.autoIconRes = R.drawable.stop;
            owner.autoStartTime = System.currentTimeMillis();
            owner.autoScheduler = Executors.newScheduledThreadPool(1);
            owner.autoScheduler.scheduleAtFixedRate(new AutoNextTask(owner), 1L, 2L, TimeUnit.SECONDS);
            owner.autoPlayButton.setImageResource(owner.autoIconRes);
        } else
        {
            owner.stopAutoNext();
        }
    }
}
