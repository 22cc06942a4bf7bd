/*
 * Flips the owner's lock icon between the open and lock drawables on each click, shows the new
 * icon, then asks the owner to refresh its content text.
 */
package com.bririzo.reader.activity;

import android.view.View;

import com.bririzo.helper.R;

final class LockToggleClickListener implements View.OnClickListener {
    final ReaderHelper owner;

     LockToggleClickListener(ReaderHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.lockIconRes == R.drawable.open) {
            this.owner.lockIconRes = R.drawable.lock;
        } else {
            this.owner.lockIconRes = R.drawable.open;
        }
        this.owner.lockView.setImageResource(this.owner.lockIconRes);
        this.owner.updateContentText();
    }
}
