/*
 * Hosts the second label page with the same build-once pattern as the first: the first
 * onCreateView inflates the layout, binds the views into its own ReaderHelper and builds the
 * pages, and later calls detach and return the cached view. Each resume reapplies settings and
 * rebinds listeners, and each stop saves through the helper. The other lifecycle hooks only log.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririzo.helper.R;

/**
 * Fragment for the second label page: it reuses the reader_label1 layout and its ids, but binds
 * with page type 5, builds through initLabel2Pages and saves through saveLevel.
 */
public final class Label2Fragment extends Fragment {
    /**
     * Each instance owns its own helper, separate from the first label page's, so the two pages
     * keep separate state even though they share a layout.
     */
    public ReaderHelper pageController = new ReaderHelper();
    /**
     * Set on the first onCreateView and never cleared; a non-null value means binding and page
     * building have already been done.
     */
    private View rootView;

    public static Label2Fragment newInstance() {
        return new Label2Fragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent;
        Log.d("Label2Fragment", "onCreateView");
        // The cached view may still have the parent it was attached to last time, and adding a
        // view that has a parent throws IllegalStateException, so it is removed first. The early
        // return keeps the helper's current page instead of rebuilding it.
        if (this.rootView != null) {
        	parent = (ViewGroup)rootView.getParent();
        	if (parent != null) {
        		parent.removeView(rootView);
            }
        	return rootView;
        } else {
            // The layout and every id lookup are the same as on the first label page, so the two
            // pages differ only in the page type, the build call and the save call.
            this.rootView = layoutInflater.inflate(R.layout.reader_label1, container, false);
            View rel = rootView.findViewById(R.id.label1); 
            RelativeLayout adcontainer = (RelativeLayout)rootView.findViewById(R.id.label1_adcontainer2); 
            ImageView leftButton = (ImageView)rootView.findViewById(R.id.label1_left); 
            ImageView rightButton = (ImageView)rootView.findViewById(R.id.label1_right); 
            TextView pagesTextView = (TextView)rootView.findViewById(R.id.label1_pages); 
            ListView list = (ListView)rootView.findViewById(R.id.label1_list); 

            // The page type is passed first and the fragment's activity is taken here, after
            // onAttach. As on the first label page, only the label, arrows, list and ad container
            // are given; the remaining slots are null.
            pageController.bindViews(
                    5,							// pageType
                    this, 						// fragment
                    getActivity(), 				// activity 
                    rel, 						// rel
                    adcontainer, 				// adcontainer 
                    null, 						// scrollView
                    pagesTextView, 				// page1TextView 
                    null, 						// page2TextView 
                    null, 						// contentTextView 
                    null, 						// openLockToggle
                    leftButton, 				// readLeftImageButton 
                    null, 						// jumpImageButton 
                    null, 						// jumpView
                    null, 						// numberPicker 
                    null, 						// Button jumpSubmitButton 
                    rightButton, 				// readRightImageButton 
                    null, 						// favoriteToggle 
                    null, 						// soundToggle 
                    null, 						// offers wall button
                    null, 						// taobaoAuthButton
                    list, 						// labelList
                    null						// autoNextToggle
                    );

            // Runs once per fragment instance, on the first view build, after the helper holds the
            // views.
            pageController.initLabel2Pages();

            return rootView;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("Label2Fragment", "-----onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Label2Fragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Label2Fragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("Label2Fragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("Label2Fragment", "onResume");

        // Runs on every resume, so settings and click listeners are applied again even when
        // onCreateView returned the cached view.
        this.pageController.applyCustomSettings();
        this.pageController.bindClickListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("Label2Fragment", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("Label2Fragment", "onStop");

        // Runs after super.onStop each time the fragment stops, including when the app goes to the
        // background.
        pageController.saveLevel();
    }

    @Override
    public final void onDestroyView() {
        // rootView is kept, so the next onCreateView reuses this tree and its bound helper.
        super.onDestroyView();
        Log.d("Label2Fragment", "onDestroyView");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("Label2Fragment", "onDestroy");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("Label2Fragment", "onDetach");
    }
}
