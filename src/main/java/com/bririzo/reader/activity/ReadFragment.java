/*
 * Hosts the main reading page in a fragment: the first onCreateView inflates the reading layout,
 * finds every reading control, binds them all into one ReaderHelper as page type 0 and starts
 * sequential reading, and later calls reuse the cached view. On resume it reapplies settings and
 * click listeners, on pause it stops automatic page advance, and on stop it saves the reading
 * position, all through that helper. The other lifecycle hooks only log.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririzo.helper.R;

public final class ReadFragment extends Fragment {
    /**
     * One helper per fragment instance; it holds every reading control and the reading state for
     * as long as the fragment object lives.
     */
    public ReaderHelper pageController = new ReaderHelper();
    /**
     * Set on the first onCreateView and never cleared, so the controls are found and bound only
     * once per instance.
     */
    private View rootView;

    public static ReadFragment newInstance() {
        return new ReadFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent;
        Log.d("ReadFragment", "onCreateView");

        // The cached view can still be attached to its old container, and a View can have only one
        // parent, so it is removed before being returned. Returning here skips bindViews and
        // initSequentialReader, so the reading position the helper holds is kept.
        if (this.rootView != null) {
        	parent = (ViewGroup)rootView.getParent();
        	if (parent != null) {
        		parent.removeView(rootView);
            }
        	return rootView;
        } 
        
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        this.rootView = layoutInflater.inflate(R.layout.reader_read, container, false);
        // Each lookup casts to the widget type the helper expects; a layout that declares a
        // different type for one of these ids makes the cast throw ClassCastException on the first
        // build.
        View rel = this.rootView.findViewById(R.id.read);
        RelativeLayout adcontainer = (RelativeLayout)this.rootView.findViewById(R.id.read_adcontainer2);
        ScrollView scrollView = (ScrollView)this.rootView.findViewById(R.id.read_scroll); 
        ImageView leftButton = (ImageView)this.rootView.findViewById(R.id.read_left); 
        ImageView rightButton = (ImageView)this.rootView.findViewById(R.id.read_right); 
        ImageView openLockToggle = (ImageView)this.rootView.findViewById(R.id.read_open_lock); 
        ImageView favoriteToggle = (ImageView)this.rootView.findViewById(R.id.read_favorit); 
        ImageView wallView = (ImageView)this.rootView.findViewById(R.id.read_grid_wall); 
        ImageView soundToggle = (ImageView)this.rootView.findViewById(R.id.read_sound); 
        TextView contentTextView = (TextView)this.rootView.findViewById(R.id.read_context); 
        TextView page1TextView = (TextView)this.rootView.findViewById(R.id.read_page1); 
        TextView page2TextView = (TextView)this.rootView.findViewById(R.id.read_page2); 
        // The jump button, its container, the number entry field and the submit button are passed
        // to the helper together as the jump-to-page controls.
        ImageView jumpImageButton = (ImageView)this.rootView.findViewById(R.id.read_jump); 
        View jumpView = this.rootView.findViewById(R.id.read_jump_container); 
        EditText numberPicker = (EditText)this.rootView.findViewById(R.id.read_number_picker);
        Button jumpSubmitButton = (Button)this.rootView.findViewById(R.id.reed_jump_submit);
        ImageView autoNextToggle = (ImageView)this.rootView.findViewById(R.id.read_auto);
        ImageView taobaoAuthButton = (ImageView)this.rootView.findViewById(R.id.read_taobao);

        // Page type 0 takes the full set of controls; only the label list is null, because this
        // layout has none.
        pageController.bindViews(
                0,				 					// pageType
                this,			 					// fragment
                getActivity(), 						// activity 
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

        // Called only on the first build; a reused view keeps whatever page the helper was already
        // showing.
        pageController.initSequentialReader();

        return rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("ReadFragment", "onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ReadFragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("ReadFragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("ReadFragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("ReadFragment", "onResume");
        
        // Runs on every resume, including when the cached view was reused, so settings and
        // listeners are applied again each time the page comes back.
        this.pageController.applyCustomSettings();
        this.pageController.bindClickListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("ReadFragment", "onPause");

        // Stops automatic page advance on each pause, so pages do not keep turning while the
        // fragment is not in the foreground; onResume calls only applyCustomSettings and
        // bindClickListeners.
        pageController.stopAutoNext();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("ReadFragment", "onStop");
        
        // Runs on every stop; because pause always comes before stop, stopAutoNext has already
        // been called by this point.
        pageController.savePosition();
    }

    @Override
    public final void onDestroyView() {
        // rootView is left set, so a later onCreateView returns this tree and its bound helper
        // instead of inflating again.
        super.onDestroyView();
        Log.d("ReadFragment", "onDestroyView");
    }

    @Override
	public final void onDestroy() {
        super.onDestroy();
        Log.d("ReadFragment", "onDestroy");
    }

    @Override
	public final void onDetach() {
        super.onDetach();
        Log.d("ReadFragment", "onDetach");
    }
}
