/*
 * Hosts a single page fragment under a back icon. onCreate reads the index extra, maps it through
 * createFragment and adds the result to the container only on a fresh start. An index with no
 * page, including a missing extra, closes the activity at once.
 */
package com.bririzo.reader.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.bririzo.helper.R;
import com.bririzo.helper.fragment.WeatherFragment;

/**
 * Shows one reader page on its own, chosen by the int extra FRAGMENT_EXTRA_NAME (the menus'
 * numbering: 2 weather, 3 read, 4 test, 5 title, 6 label1, 7 favorite, 8 search, 9 setting).
 */
public class FragmentCallerActivity extends FragmentActivity {
    private static final String TAG = "FragmentCallerActivity";
    public static final String FRAGMENT_EXTRA_NAME = "FRAGMENT_EXTRA_NAME";

    /**
     * Each call builds a new instance; 0, 1 and any number above 9 return null.
     */
    private static Fragment createFragment(int index) {
        switch (index) {
            case 2:
                return WeatherFragment.newInstance();
            case 3:
                return ReadFragment.newInstance();
            case 4:
                return TestFragment.newInstance();
            case 5:
                return TitleFragment.newInstance();
            case 6:
                return Label1Fragment.newInstance();
            case 7:
                return FavoriteFragment.newInstance();
            case 8:
                return SearchFragment.newInstance();
            case 9:
                return SettingFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_caller);
        findViewById(R.id.fragment_caller_back_icon).setOnClickListener(
                new BackIconClickListener(this));
        // A missing extra reads as 0, which createFragment does not map, so the activity then
        // finishes.
        int index = getIntent().getIntExtra(FRAGMENT_EXTRA_NAME, 0);
        Log.d(TAG, "onCreate, fragment: " + index);
        // After a restart the fragment manager brings the page back by itself.
        if (savedInstanceState != null) {
            return;
        }
        // Only fresh starts get here, so each launch adds exactly one fragment.
        Fragment fragment = createFragment(index);
        if (fragment == null) {
            Log.d(TAG, "unknown fragment: " + index);
            finish();
            return;
        }
        // The fragment is added rather than replaced; the early return on restart keeps a second
        // copy from stacking over the restored one.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_caller_container, fragment).commit();
    }
}
