package com.bririzo.reader.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the reader's view pager: one fragment a tab, in the order the activity added them.
 */
public final class ReaderPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held as passed, not copied: the adapter shows whatever the list holds when it is asked.
     */
    private final ArrayList<Fragment> fragments;

    public ReaderPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns the same instance each time for a position; the tab order is the list order.
        return this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
