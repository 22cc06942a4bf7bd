/*
 * Hosts the first label page in a fragment: the first onCreateView inflates the layout, hands the
 * views it finds to one ReaderHelper and builds the pages, and later calls return that same view
 * tree. Each resume reapplies settings and rebinds click listeners through the helper, and each
 * stop saves through it, so the page state stays in the helper while the view is destroyed and
 * recreated. The other lifecycle hooks only log.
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
 * Fragment for the first label page: it builds its view once, wires it into its own ReaderHelper
 * with page type 3, and saves state through saveLabel1Index when stopped.
 */
public final class Label1Fragment extends Fragment {
    /**
     * One helper per fragment instance, created with the object; because the view is built only
     * once, the helper keeps its bound views and page state for the fragment's whole life.
     */
    public ReaderHelper pageController = new ReaderHelper();
    /**
     * Set on the first onCreateView and never cleared, so a non-null value means the views are
     * already inflated and bound.
     */
    private View rootView;

    public static Label1Fragment newInstance() {
        return new Label1Fragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent;
        Log.d("Label1Fragment", "onCreateView");
        // A reused view may still sit in the container it was added to earlier; a View can have
        // only one parent, and adding one that is still attached throws IllegalStateException, so
        // it is detached first. Returning early also skips bindViews and initLabel1Pages, so the
        // helper keeps the page it was showing.
        if (this.rootView != null) {
        	parent = (ViewGroup)rootView.getParent();
        	if (parent != null) {
            	parent.removeView(rootView);
            }
        	return rootView;
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            this.rootView = layoutInflater.inflate(R.layout.reader_label1, container, false);
            View rel = rootView.findViewById(R.id.label1);
            RelativeLayout adcontainer = (RelativeLayout)rootView.findViewById(R.id.label1_adcontainer2);
            ImageView leftButton = (ImageView)rootView.findViewById(R.id.label1_left);
            ImageView rightButton = (ImageView)rootView.findViewById(R.id.label1_right);
            TextView pagesTextView = (TextView)rootView.findViewById(R.id.label1_pages);
            ListView list = (ListView)rootView.findViewById(R.id.label1_list);

            // getActivity() is non-null here because onAttach always runs before onCreateView.
            // Only the page label, the two arrows, the list and the ad container are passed; every
            // other control is null.
            pageController.bindViews(
                    3,							// pageType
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

            // Runs once, after bindViews has handed the views to the helper.
            pageController.initLabel1Pages();

            return rootView;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("Label1Fragment", "onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Label1Fragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Label1Fragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("Label1Fragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("Label1Fragment", "onResume");

        // Runs on every resume, not just the first, so settings and listeners are set again each
        // time the page returns to the foreground, including when the cached view was reused.
        this.pageController.applyCustomSettings();
        this.pageController.bindClickListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("Label1Fragment", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("Label1Fragment", "onStop");

        // Runs after super.onStop on every stop, whether the page is being left or the whole app
        // is going to the background.
        pageController.saveLabel1Index();
    }

    @Override
    public final void onDestroyView() {
        // rootView stays set here, so when the view is needed again the cached tree is returned
        // instead of being inflated anew.
        super.onDestroyView();
        Log.d("Label1Fragment", "onDestroyView");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("Label1Fragment", "onDestroy");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("Label1Fragment", "onDetach");
    }
}
