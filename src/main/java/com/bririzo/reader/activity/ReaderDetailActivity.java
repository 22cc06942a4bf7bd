package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririzo.helper.R;

/**
 * Detail screen of one entry (page type 2), opened from the title list with the entry's id in the
 * int extra "id".
 */
public class ReaderDetailActivity extends Activity {
    private static final String TAG = "ReaderDetailActivity";
    /**
     * One controller per activity, bound once in onCreate.
     */
    private final ReaderHelper pageController = new ReaderHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.reader_detail);

        View rel = findViewById(R.id.detail);
        RelativeLayout adcontainer = (RelativeLayout) findViewById(R.id.detail_adcontainer2);
        ScrollView scrollView = (ScrollView) findViewById(R.id.detail_scroll);
        TextView contentView = (TextView) findViewById(R.id.detail_context);
        ImageView lockView = (ImageView) findViewById(R.id.detail_open_lock);
        ImageView favoriteView = (ImageView) findViewById(R.id.detail_favorit);
        ImageView soundView = (ImageView) findViewById(R.id.detail_sound);
        ImageView wallView = (ImageView) findViewById(R.id.detail_grid_wall);

        // One entry and no paging, so no page label or page buttons; the sound button must be
        // passed, as loadContent uses it without a null check.
        pageController.bindViews(
                2,							// pageType
                null, 						// fragment
                this, 						// activity
                rel, 						// rel
                adcontainer, 				// adcontainer
                scrollView, 				// scrollView
                null, 						// page1TextView
                null, 						// page2TextView
                contentView, 				// contentTextView
                lockView, 					// openLockToggle
                null, 						// readLeftImageButton
                null, 						// jumpImageButton
                null, 						// jumpView
                null, 						// numberPicker
                null, 						// Button jumpSubmitButton
                null, 						// readRightImageButton
                favoriteView, 				// favoriteToggle
                soundView, 					// soundToggle
                wallView, 					// offers wall button
                null, 						// taobaoAuthButton
                null, 						// labelList
                null						// autoNextToggle
                );

        // Unlike the paged screens, only the service set-up runs here; no page index is loaded,
        // and with no onStop nothing is saved.
        pageController.initService();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        // Re-applied on every resume rather than once, so coming back from another screen sets the
        // settings and click listeners again.
        this.pageController.applyCustomSettings();
        this.pageController.bindClickListeners();
    }
}
