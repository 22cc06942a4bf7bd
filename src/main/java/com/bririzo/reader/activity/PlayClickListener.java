/*
 * On a click, constructs DataSetup with the activity and shared SysData, then plays the current
 * entry's sound; playSound itself skips missing files and hidden fragments.
 */
package com.bririzo.reader.activity;

import android.util.Log;
import android.view.View;

import com.bririzo.helper.app.DataSetup;

final class PlayClickListener implements View.OnClickListener {
    final ReaderHelper owner;

    PlayClickListener(ReaderHelper readerhelper)
    {
        owner = readerhelper;
    }

    @Override
    public final void onClick(View view)
    {
        Log.d("ReaderHelper", "play click");
        new DataSetup(owner.activity, owner.sysData);
		owner.playSound();
    }
}
