/*
 * Runs on the auto-play executor thread: each run waits 100 ms and posts message 1, so the page
 * turn happens on the handler's thread rather than the pool thread.
 */
package com.bririzo.reader.activity;

import android.util.Log;

final class AutoNextTask implements Runnable {
    final ReaderHelper owner;

    AutoNextTask(ReaderHelper readerhelper)
    {
        owner = readerhelper;
    }

    @Override
    public final void run()
    {
        Log.d("ReaderHelper", "nextTimerTask,the time:" + (System.currentTimeMillis() - owner.autoStartTime));
        try
        {
            Thread.sleep(100L);
            owner.handler.sendEmptyMessage(1);
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
    }
}
