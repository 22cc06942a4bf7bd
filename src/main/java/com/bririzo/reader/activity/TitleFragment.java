package com.bririzo.reader.activity;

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
 * Fragment for the title list: pages of 11 entries with page type 7; a row opens the entry's
 * detail screen. The page is saved on stop.
 */
public final class TitleFragment extends Fragment {
    /**
     * Created with the fragment, not with the view, so it lives as long as the fragment and
     * outlasts any cached view.
     */
    public ReaderHelper pageController = new ReaderHelper();
    private View rootView;

    /**
     * Takes no arguments; the page set-up below needs nothing from the caller.
     */
    public static TitleFragment newInstance() {
        return new TitleFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup parent;
        Log.d("TitleFragment", "onCreateView");
        // The view is built once; a cached view is detached from its old parent and reused.
        if (this.rootView != null) {
            parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.reader_title, container, false);
        View rel = rootView.findViewById(R.id.title);
        RelativeLayout adcontainer = (RelativeLayout) rootView.findViewById(R.id.title_adcontainer2);
        ImageView leftButton = (ImageView) rootView.findViewById(R.id.title_left);
        ImageView rightButton = (ImageView) rootView.findViewById(R.id.title_right);
        TextView pagesTextView = (TextView) rootView.findViewById(R.id.title_pages);
        ListView list = (ListView) rootView.findViewById(R.id.title_list);

        // Page type 7 takes the list, the page label and the two page buttons; the rest is null.
        pageController.bindViews(
                7,							// pageType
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

        // Runs only on the first build, after bindViews, so the pages see their views; a reused
        // view keeps the pages it already shows.
        pageController.initPages();

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TitleFragment", "onResume");

        // Runs on every resume, including when onCreateView returned the cached view and skipped
        // the set-up above.
        this.pageController.applyCustomSettings();
        this.pageController.bindClickListeners();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("TitleFragment", "onStop");

        // Runs on every stop, so the page index is written each time the fragment leaves the
        // screen.
        pageController.savePageIndex();
    }
}
