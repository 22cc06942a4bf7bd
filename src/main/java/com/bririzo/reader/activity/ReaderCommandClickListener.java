/*
 * Forwards every click to ReaderHelper's static command handler, passing the owner given at
 * construction.
 */
package com.bririzo.reader.activity;

import android.view.View;

final class ReaderCommandClickListener implements View.OnClickListener {
    final ReaderHelper owner;

     ReaderCommandClickListener(ReaderHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ReaderHelper.handleCommandClick(this.owner);
    }
}
