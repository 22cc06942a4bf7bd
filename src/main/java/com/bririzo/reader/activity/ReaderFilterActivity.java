package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririzo.helper.R;

/**
 * Filtered reading (page type 4): the entries with one label (String extra "label") or one level
 * (int extra "level"), "num" of them (String extra), on the reading layout. The position is kept
 * per filter and saved on stop.
 */
public class ReaderFilterActivity extends Activity {
    private static final String TAG = "ReaderFilterActivity";
    /**
     * One controller per activity; it holds the views bound in onCreate and the filter read from
     * the intent.
     */
    private final ReaderHelper pageController = new ReaderHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.reader_read);

        View rel = findViewById(R.id.read);
        RelativeLayout adcontainer = (RelativeLayout) findViewById(R.id.read_adcontainer2);
        ScrollView scrollView = (ScrollView) findViewById(R.id.read_scroll);
        ImageView leftButton = (ImageView) findViewById(R.id.read_left);
        ImageView rightButton = (ImageView) findViewById(R.id.read_right);
        ImageView openLockToggle = (ImageView) findViewById(R.id.read_open_lock);
        ImageView favoriteToggle = (ImageView) findViewById(R.id.read_favorit);
        ImageView wallView = (ImageView) findViewById(R.id.read_grid_wall);
        ImageView soundToggle = (ImageView) findViewById(R.id.read_sound);
        TextView contentTextView = (TextView) findViewById(R.id.read_context);
        TextView page1TextView = (TextView) findViewById(R.id.read_page1);
        TextView page2TextView = (TextView) findViewById(R.id.read_page2);
        ImageView jumpImageButton = (ImageView) findViewById(R.id.read_jump);
        View jumpView = findViewById(R.id.read_jump_container);
        EditText numberPicker = (EditText) findViewById(R.id.read_number_picker);
        Button jumpSubmitButton = (Button) findViewById(R.id.reed_jump_submit);
        ImageView autoNextToggle = (ImageView) findViewById(R.id.read_auto);
        ImageView taobaoAuthButton = (ImageView) findViewById(R.id.read_taobao);

        // The same controls as the reading page, with no fragment.
        pageController.bindViews(
                4,				 					// pageType
                null,			 					// fragment
                this, 								// activity
                rel, 								// rel
                adcontainer, 						// adcontainer
                scrollView, 						// scrollView
                page1TextView, 						// page1TextView
                page2TextView, 						// page2TextView
                contentTextView, 					// contentTextView
                openLockToggle, 					// openLockToggle
                leftButton, 						// readLeftImageButton
                jumpImageButton, 					// jumpImageButton
                jumpView,							// jumpView
                numberPicker, 						// numberPicker
                jumpSubmitButton, 					// Button jumpSubmitButton
                rightButton, 						// readRightImageButton
                favoriteToggle, 					// favoriteToggle
                soundToggle, 						// soundToggle
                wallView, 							// offers wall button
                taobaoAuthButton,					// taobaoAuthButton
                null,								// labelList
                autoNextToggle 						// autoNextToggle
                );

        // Reads label, level and num from the intent.
        pageController.initFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        // Settings and listeners are applied on every resume; the views are the reading page's, so
        // filtered reading uses the same controls as normal reading.
        this.pageController.applyCustomSettings();
        this.pageController.bindClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

        // Auto-next is stopped as soon as the screen loses focus, which comes before the position
        // is saved in onStop.
        pageController.stopAutoNext();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");

        // Saved on each stop under the filter taken from the intent, so each label or level keeps
        // its own place.
        pageController.saveFromIntent();
    }
}
