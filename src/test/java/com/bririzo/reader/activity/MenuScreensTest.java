/*
 * Drives the menu activities under Robolectric and checks where each entry leads: the nine-box
 * grid tiles, the circle menu entries, the fragment host that shows a page by number, and the
 * two-step Back exit. Tile and entry checks take the Intent each click started from the activity's
 * shadow instead of launching it. Page tiles are matched to host page numbers through pageOf,
 * whose order the fragment host test repeats. setUp installs fresh fixture data and clears the
 * static exit flag, so the result of each test does not depend on which test ran before it.
 */
package com.bririzo.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.GridView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.ReaderFixture;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.fragment.WeatherFragment;

import java.security.Permission;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Nine-box menu, fragment host, circle menu and sharing. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * Data returned by ReaderFixture.installData; tests change the flags on its readerPath app key
     * to vary which tiles exist.
     */
    private SysData app;

    @Before
    public void setUp() {
        app = ReaderFixture.installData();
        // exitTipShown is static and outlives every activity, so a warning left by another test
        // would turn the first Back here into an exit.
        NineBoxMainActivity.exitTipShown = false;
    }

    /** FragmentCallerActivity page number of each page tile. */
    private int pageOf(String tile) {
        // The order is the page numbering: index i is page i + 2, so tab_weather is 2, tab_read 3,
        // tab_test 4 and so on up to tab_setting 9; it must match the pages array and the circle
        // entry numbers below.
        int[] names = { R.string.tab_weather, R.string.tab_read, R.string.tab_test, R.string.tab_title,
                R.string.tab_label1, R.string.tab_favorite, R.string.tab_search, R.string.tab_setting };
        for (int i = 0; i < names.length; i++) {
            if (app.getString(names[i]).equals(tile)) {
                // Example: tab_title sits at index 3, so its tile must request page 5.
                return i + 2;
            }
        }
        // -1 never equals a real page number, so an unexpected tile text fails the page assertion
        // instead of passing it.
        return -1;
    }

    /** Taps every tile and checks that it opens what its text says; returns the tile count. */
    private int tapAllTiles() {
        // A new activity on each call, so the grid is built from the app key flags as they stand
        // at that moment.
        NineBoxMainActivity menu = Robolectric.buildActivity(NineBoxMainActivity.class).setup().get();
        GridView grid = (GridView) menu.findViewById(R.id.nine_box_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each adapter item is a map whose ItemText entry holds the label; the label, not the
            // position, decides what is expected, because hidden tiles shift the positions.
            String tile = (String) ((Map<?, ?>) grid.getAdapter().getItem(i)).get("ItemText");
            grid.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each tile is checked only
            // against the intent its own click started.
            Intent started = shadowOf(menu).getNextStartedActivity();
            if (tile.equals(app.getString(R.string.tab_community))
                    || tile.equals(app.getString(R.string.tab_appstore))) {
                assertNull(tile, started); // nothing / the offers wall stand-in
            } else if (tile.equals(app.getString(R.string.tab_feedback))) {
                assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
            } else if (tile.equals(app.getString(R.string.tab_share))) {
                // Sharing wraps the send intent in a chooser; the real share intent is the
                // EXTRA_INTENT inside it, and its text must contain the app name.
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));
            } else {
                // All remaining tiles are pages of FragmentCallerActivity; the default 0 of
                // getIntExtra never matches a pageOf result, so a missing extra fails.
                assertEquals(tile, FragmentCallerActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(tile, pageOf(tile), started.getIntExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, 0));
            }
        }
        return grid.getAdapter().getCount();
    }

    @Test
    public void eachTileOpensWhatItShows() {
        // The fixture's default flags give 11 tiles.
        assertEquals(11, tapAllTiles());
        // Turning the weather flag off removes one tile, giving 10.
        app.readerPath.getAppKey().weatherFlag = "0";
        assertEquals(10, tapAllTiles());
        // Community on and weather back on add two tiles to the 10, giving 12.
        app.readerPath.getAppKey().communityFlag = "1";
        app.readerPath.getAppKey().weatherFlag = "1";
        assertEquals(12, tapAllTiles());
        // The test flag off still leaves 12, so that flag removes no grid tile.
        app.readerPath.getAppKey().testFlag = "0";
        assertEquals(12, tapAllTiles());
    }

    @Test
    public void fragmentCallerShowsTheNamedPageAndBackIconClosesIt() {
        // Same order as pageOf: index i is page i + 2, so WeatherFragment is page 2 and
        // SettingFragment page 9.
        Class<?>[] pages = { WeatherFragment.class, ReadFragment.class, null, TitleFragment.class,
                Label1Fragment.class, FavoriteFragment.class, SearchFragment.class, SettingFragment.class };
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == null) {
                continue; // 4, the test page, is TestTabTest's
            }
            // setup() runs create through resume, which is why the shown fragment must be resumed.
            FragmentCallerActivity host = Robolectric.buildActivity(FragmentCallerActivity.class, new Intent()
                    .putExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, i + 2)).setup().get();
            Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.fragment_caller_container);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isResumed());
            host.findViewById(R.id.fragment_caller_back_icon).performClick();
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void circleEntriesOpenTheirPages() {
        CircleViewMainActivity menu = Robolectric.buildActivity(CircleViewMainActivity.class).setup().get();
        // Each pair is a view id and the page it must request, in the pageOf numbering: read 3,
        // title 5, label1 6, favourite 7, search 8.
        int[][] entries = { { R.id.main_read, 3 }, { R.id.main_title, 5 }, { R.id.main_label1, 6 },
                { R.id.main_favorit, 7 }, { R.id.main_search, 8 } };
        for (int[] entry : entries) {
            menu.findViewById(entry[0]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(FragmentCallerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(entry[1], started.getIntExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, 0));
        }
    }

    private void back(NineBoxMainActivity menu) {
        // Calls onKeyDown directly, so the activity's own Back handling runs without dispatch
        // through the window.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        NineBoxMainActivity menu = Robolectric.buildActivity(NineBoxMainActivity.class).setup().get();
        back(menu);
        // The first Back only shows the exit warning and keeps the activity open.
        assertEquals(app.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        // The second Back ends the process with System.exit: stop it there.
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so only checkExit changes behaviour, and the later
        // call that puts back the previous manager is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can check that the exit code was
                // 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(menu);
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Runs in finally so that other tests in the same JVM can call exit again whatever
            // happens in the try.
            System.setSecurityManager(previous);
        }
        // The test expects finish to be called before the exit call that the manager cut off.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backAfterTheWindowOnlyWarnsAgain() throws InterruptedException {
        NineBoxMainActivity menu = Robolectric.buildActivity(NineBoxMainActivity.class).setup().get();
        back(menu);
        // The wait is real time, so this test takes over two seconds; the extra 0.3 s is margin
        // for the timer thread.
        Thread.sleep(2300); // ExitTimerTask runs after 2 s
        // Once the window has passed the flag is clear, so the next Back counts as a first Back.
        assertFalse(NineBoxMainActivity.exitTipShown);
        // Clearing toasts means the check below sees a new warning, not the one from the first
        // Back.
        ShadowToast.reset();
        back(menu);
        assertEquals(app.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }
}
