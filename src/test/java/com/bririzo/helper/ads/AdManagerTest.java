/*
 * Checks the ad hooks the reader screens call. It covers a splash interstitial that fails but
 * still unlocks the start icon, a failure with no activity, and one banner per container across
 * page turns. It also covers no banner without a container and when the offers-wall button shows.
 * AdManager keeps its state in static fields, so each test starts with ads destroyed and the
 * banner and failure flags cleared. Each test ends with ads switched off and the splash count and
 * set-up date reset, since some tests change them.
 */
package com.bririzo.helper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bririzo.helper.R;
import com.bririzo.helper.app.ReaderFixture;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.util.DateUtil;
import com.bririzo.reader.activity.FragmentCallerActivity;
import com.bririzo.reader.activity.ReaderSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad hooks the screens call, against the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void setUp() {
        AdManager.destroyAds();
        AdManager.bannerShown = false;
        AdManager.insertFailed = false;
    }

    @After
    public void tearDown() {
        AdManager.destroyAds();
        AdManager.adEnabled = false;
        SysData.splashShowCount = 0;
        SysData.setSetupDate(0);
    }

    /**
     * Opens FragmentCallerActivity with fragment number 3, the page the banner and wall tests use
     * because it holds read_adcontainer2, read_left, read_right and read_grid_wall.
     */
    private static Activity readPage() {
        return Robolectric.buildActivity(FragmentCallerActivity.class, new Intent()
                .putExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, 3)).setup().get();
    }

    @Test
    public void splashInterstitialFailsAndSetsClickListeners() throws InterruptedException {
        ReaderFixture.freshApp();
        // The splash count is set to 1 before launch, and the loop below waits at most 20 s,
        // idling the main looper every 50 ms so messages posted by the set-up thread run.
        SysData.splashShowCount = 1;
        Activity splash = Robolectric.buildActivity(ReaderSplashActivity.class).setup().get();
        View start = splash.findViewById(R.id.library_splash_start_icon);
        long begin = System.currentTimeMillis();
        while (!start.hasOnClickListeners() && System.currentTimeMillis() < begin + 20000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(start.hasOnClickListeners());
        assertTrue(AdManager.insertFailed);
        // well before the 5 s fallback of ClickableDelayThread: it came from what 1
        assertTrue(System.currentTimeMillis() - begin < 4000);
        // The failed insert must leave the presented flag false, so the listeners came from the
        // failure path and not from a shown ad.
        assertFalse(AdManager.insertPresented);
    }

    @Test
    public void showInsertAdWithNoActivityFails() {
        AdManager.showInsertAd(null);
        assertTrue(AdManager.insertFailed);
    }

    @Test
    public void bannerIsAddedOncePerContainer() {
        ReaderFixture.installData();
        Activity page = readPage();
        ViewGroup box = (ViewGroup) page.findViewById(R.id.read_adcontainer2);
        // After the page opens, the container holds exactly one view; paging right and then left
        // rebinds the page but must not add a second banner.
        assertEquals(1, box.getChildCount());
        assertTrue(AdManager.isBannerShown());
        page.findViewById(R.id.read_right).performClick();
        page.findViewById(R.id.read_left).performClick();
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void bannerOffScreenIsNotShown() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null container there is nowhere to put the banner, so the shown flag stays false.
        AdManager.showBannerAd(act, null);
        assertFalse(AdManager.isBannerShown());
    }

    @Test
    public void offersWallButtonFollowsAdRules() {
        ReaderFixture.installData();
        assertTrue(AdFlags.isOffersEnabled());
        assertEquals(View.VISIBLE, readPage().findViewById(R.id.read_grid_wall).getVisibility());
        // ads on, but not on the set-up day
        AdManager.adEnabled = true;
        // Setting the set-up date to today makes this the install day, which hides the wall even
        // with ads on; tearDown resets the date to 0 for later tests.
        SysData.setSetupDate(DateUtil.getToday());
        assertEquals(View.GONE, readPage().findViewById(R.id.read_grid_wall).getVisibility());
    }
}
