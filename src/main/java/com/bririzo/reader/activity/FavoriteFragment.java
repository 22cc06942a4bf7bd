package com.bririzo.reader.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririzo.helper.R;

/**
 * Fragment for the favorites: one favorite entry a page with page type 1. The reader activity
 * refreshes it through pageController each time its tab is shown; the page is saved on stop.
 */
public final class FavoriteFragment extends Fragment {
    /**
     * One controller per fragment instance; it keeps the views bound in onCreateView for as long
     * as the cached view is reused.
     */
    public ReaderHelper pageController = new ReaderHelper();
    private View rootView;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup parent;
        Log.d("FavoriteFragment", "onCreateView");
        // The view is built once; a cached view is detached from its old parent and reused.
        if (this.rootView != null) {
            parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        // attachToRoot is false because the returned view is attached by the framework, not here.
        this.rootView = layoutInflater.inflate(R.layout.reader_favorit, container, false);
        View rel = rootView.findViewById(R.id.favorit);
        RelativeLayout adcontainer = (RelativeLayout) rootView.findViewById(R.id.favorit_adcontainer2);
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.favorit_scroll);
        TextView contentView = (TextView) rootView.findViewById(R.id.favorit_context);
        TextView pagesView = (TextView) rootView.findViewById(R.id.favorit_pages);
        ImageView leftButton = (ImageView) rootView.findViewById(R.id.favorit_left);
        ImageView rightButton = (ImageView) rootView.findViewById(R.id.favorit_right);
        ImageView lockView = (ImageView) rootView.findViewById(R.id.favorit_open_lock);
        ImageView favoriteView = (ImageView) rootView.findViewById(R.id.favorit_favorit);
        ImageView soundView = (ImageView) rootView.findViewById(R.id.favorit_sound);
        ImageView wallView = (ImageView) rootView.findViewById(R.id.favorit_grid_wall);

        // Page type 1 shows "n/total" in one label; there is no jump box, auto play or shop here.
        // The sound button must be passed: loadContent uses it without a null check.
        pageController.bindViews(
                1,							// pageType
                this, 						// fragment
                getActivity(), 				// activity
                rel, 						// rel
                adcontainer, 				// adcontainer
                scrollView, 				// scrollView
                pagesView, 					// page1TextView
                null, 						// page2TextView
                contentView, 				// contentTextView
                lockView, 					// openLockToggle
                leftButton, 				// readLeftImageButton
                null, 						// jumpImageButton
                null, 						// jumpView
                null, 						// numberPicker
                null, 						// Button jumpSubmitButton
                rightButton, 				// readRightImageButton
                favoriteView, 				// favoriteToggle
                soundView, 					// soundToggle
                wallView, 					// offers wall button
                null, 						// taobaoAuthButton
                null, 						// labelList
                null						// autoNextToggle
                );

        // Runs only when the view is first built; a reused view returns early above and keeps the
        // pages it already has.
        pageController.initFavoritePages();

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("FavoriteFragment", "onResume");

        // Settings and listeners are applied on every resume, not only on the first build, so a
        // reused view gets them again each time the tab comes back.
        this.pageController.applyCustomSettings();
        this.pageController.bindClickListeners();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("FavoriteFragment", "onStop");

        // Saved on stop, so the favorite position is kept whenever the page leaves the screen,
        // including when the app goes to the background.
        pageController.saveFavoriteIndex();
    }
}
