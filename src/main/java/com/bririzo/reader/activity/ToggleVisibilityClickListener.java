package com.bririzo.reader.activity;

import android.view.View;

/**
 * Toggles the owner's jump view between GONE and VISIBLE. INVISIBLE is treated as shown, so it
 * becomes GONE.
 */
final class ToggleVisibilityClickListener implements View.OnClickListener {
    final ReaderHelper owner;

     ToggleVisibilityClickListener(ReaderHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 展开/收缩的点击事件
        if (this.owner.jumpView.getVisibility() == View.GONE) {
            this.owner.jumpView.setVisibility(View.VISIBLE);
        } else {
            this.owner.jumpView.setVisibility(View.GONE);
        }
    }
}
