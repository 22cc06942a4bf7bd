package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (the ad service cannot be reached here): a blank view
 * that reports itself shown to its listener once it is on screen.
 */
public class AdView extends View {
    private AdViewListener listener;

    public AdView(Context context, String adUnit) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void destroy() {
        listener = null;
    }
}
