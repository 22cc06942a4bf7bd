/*
 * Steps back one page and reloads it; at the first page the index goes to -1, is clamped to 0 and
 * nothing reloads, though the ad count still rises.
 */
package com.bririzo.reader.activity;

import android.view.View;

final class PrevClickListener implements View.OnClickListener {
    final ReaderHelper owner;

    PrevClickListener(ReaderHelper readerhelper)
    {
        owner = readerhelper;
    }

    @Override
    public final void onClick(View view)
    {
        owner.pageIndex--;
        owner.countAndShowAd();
        if(owner.pageIndex < 0)
            owner.pageIndex = 0;
        else
            owner.loadContent();
    }
}
