package com.bririzo.reader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.app.AppMenuHelper;

/**
 * Maps a position in the main menu list to an action. The community and weather entries may be
 * hidden, so each position is worked out by counting the entries shown before it.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final NineBoxMainActivity activity;

    MenuItemClickListener(NineBoxMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
        // item positions shift depending on which optional entries are shown
        int nextId = 0;
        // When the community entry is shown it takes position 0 and does nothing, and every later
        // entry moves down by one.
        if (this.activity.sysData.readerPath.getAppKey().getCommunityFlag() == 1) {
            if (position == 0) {
                AppMenuHelper.doNothing();
                return;
            }
            nextId = 1;
        }
        // Reaction 3 is the fallback for any position that matches none of the entries below.
        int reaction = 3;
        if (activity.sysData.readerPath.getAppKey().getWeatherFlag() == 1) {
            nextId++;
            if (position == nextId - 1) {
                reaction = 2;
            } else {
                reaction = 3;
            }
        } 
        // This entry is always present; nextId - 1 is its position after counting the optional
        // entries above it.
        nextId++;
        if (position == nextId - 1) {
            reaction = 3;
        }

        // The grid always shows the test entry, whatever the test flag says.
        nextId++;
        if (position == nextId - 1) {
            reaction = 4;
        }
        nextId++;
        if (position == nextId - 1) {
            reaction = 5;
        }
        nextId++;
        if (position == nextId - 1) {
            reaction = 6;
        }
        nextId++;
        if (position == nextId - 1) {
            reaction = 7;
        }
        nextId++;
        if (position == nextId - 1) {
            reaction = 8;
        }
        // For example, with both optional entries shown, the offers entry is at position 8,
        // feedback at 9, share at 10, and position 11 gives reaction 9.
        nextId++;
        if (position == nextId - 1) {
            AdManager.showOffers(this.activity);
        } else {
        	nextId++;
        	if (position == nextId - 1) {
                Intent intent = new Intent(this.activity, FeedbackActivity.class);
                this.activity.startActivity(intent);
            } else {
                nextId++;
                if (position == nextId - 1) {
                    AppMenuHelper.shareApp(this.activity);
                } else {
                    // Here nextId is the share entry's position plus one, so this tests the entry
                    // just after share without moving the counter again.
                    if (position == nextId) {
                        reaction = 9;
                    }
                    // Every position that is not offers, feedback or share ends here with the
                    // reaction chosen above.
                    NineBoxMainActivity.startFragmentCaller(this.activity, reaction);
                }
            }
        }
	} 
}
