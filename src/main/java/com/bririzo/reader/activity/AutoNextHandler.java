/*
 * Turns pages for auto play on the thread whose looper created this handler, reacting to message 1
 * posted by AutoNextTask. Each tick moves ReaderHelper's shared pageIndex forward, counts an ad
 * view and reloads the page, then stops the scheduler once the last page is reached.
 */
package com.bririzo.reader.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bririzo.helper.R;

final class AutoNextHandler extends Handler {
    final ReaderHelper owner;

    AutoNextHandler(ReaderHelper readerhelper)
    {
        owner = readerhelper;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Log.d("ReaderHelper", "handler " + message.what);
        // Other message codes are only logged.
        if(message.what == 1) {
            owner.pageIndex++;
            owner.countAndShowAd();
            if(owner.pageIndex >= owner.pageCount)
            {
                // Clamps back from past the end; with pageCount 0 the index becomes -1 and then 0.
                owner.pageIndex = owner.pageCount - 1;
                if(owner.pageIndex < 0)
                    owner.pageIndex = 0;
            } else
            {
                owner.loadContent();
            }
            // On the last page, or with no pages at all, auto play stops, resets the icon and tells
            // the user.
            if(owner.pageIndex >= owner.pageCount - 1)
            {
                Toast.makeText(owner.activity, owner.activity.getString(R.string.auto_end_tips), Toast.LENGTH_SHORT).show();
                owner.autoScheduler.shutdown();
                owner.autoIconRes = R.drawable.auto;
                owner.autoPlayButton.setImageResource(owner.autoIconRes);
            }
        }
    }
}
