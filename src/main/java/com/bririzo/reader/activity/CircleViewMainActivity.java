/*
 * Wires five menu views to one click handler, which maps the clicked view's id to a fragment index
 * and passes it to FragmentCallerActivity as an extra.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bririzo.helper.R;

/**
 * The circle main menu (main type 1): each entry opens its page in FragmentCallerActivity.
 */
public class CircleViewMainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "CircleViewMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.circle_view_main);
        findViewById(R.id.main_read).setOnClickListener(this);
        findViewById(R.id.main_favorit).setOnClickListener(this);
        findViewById(R.id.main_label1).setOnClickListener(this);
        findViewById(R.id.main_search).setOnClickListener(this);
        // All five ids must exist in circle_view_main, or findViewById returns null and onCreate
        // throws.
        findViewById(R.id.main_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids map to indexes as: read 3, title 5, label 6, favorite 7, search 8.
        int id = view.getId();
        int index;
        if (id == R.id.main_read) {
            index = 3;
        } else if (id == R.id.main_favorit) {
            index = 7;
        } else if (id == R.id.main_label1) {
            index = 6;
        } else if (id == R.id.main_search) {
            index = 8;
        } else if (id == R.id.main_title) {
            index = 5;
        } else {
            // A click from any other view returns without starting a screen.
            return;
        }
        Intent intent = new Intent(this, FragmentCallerActivity.class);
        intent.putExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, index);
        startActivity(intent);
    }
}
