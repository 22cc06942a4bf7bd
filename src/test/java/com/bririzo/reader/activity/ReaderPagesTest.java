/*
 * Exercises the reading pages inside ReaderActivity and the screens they open, on data installed
 * by ReaderFixture. show builds a fresh reader, moves its pager straight to the page of a given
 * fragment type and stores that page's view in the page field. click, jump, text and assertPage
 * then act on that view. Tests that open ReaderFilterActivity point page at that screen's read
 * view instead. Each click idles the main looper, so posted work is done before the next
 * assertion. The Q constants hold text each question contains, named by the entry's one-based
 * number.
 */
package com.bririzo.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.ReaderFixture;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.service.HelperService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The reader screen and its reading pages, on the bundled data (14 entries). */
@RunWith(RobolectricTestRunner.class)
public class ReaderPagesTest {
    // questions of entries 1, 2, 3, 5, 6, 7, 12, 13, 14
    private static final String Q1 = "光合作用的主要场所", Q2 = "叶片由哪几部分", Q3 = "释放氧气的过程",
            Q5 = "蒸腾作用", Q6 = "鱼用什么器官", Q7 = "青蛙的发育", Q12 = "消化和吸收",
            Q13 = "神经调节", Q14 = "气体交换";
    /**
     * Controller of the last reader built by show; tests use it to pause, stop and destroy that
     * reader and to read the intents it started.
     */
    private ActivityController<ReaderActivity> host;
    /**
     * Root view of the page under test, set by show or assigned directly to a
     * ReaderFilterActivity's read view.
     */
    private View page;

    /** Opens the reader and moves its pager to the page of that type. */
    private View show(Class<? extends Fragment> type) {
        // A new activity on each call, so settings and data changed since the previous call take
        // effect.
        host = Robolectric.buildActivity(ReaderActivity.class).setup();
        ReaderActivity reader = host.get();
        // Keeps the last matching fragment; if none matches, page keeps its previous value, which
        // is null on the first call.
        for (int i = 0; i < reader.fragments.size(); i++) {
            if (type.isInstance(reader.fragments.get(i))) {
                // false skips the smooth scroll, and idling lets the fragment's view exist before
                // getView is read.
                reader.viewPager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                page = reader.fragments.get(i).getView();
            }
        }
        return page;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets handler posts and view updates finish before the caller
        // reads any text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void jump(String input) {
        // The first click opens the jump box; submit then applies the number typed into the
        // picker.
        click(page, R.id.read_jump);
        ((EditText) page.findViewById(R.id.read_number_picker)).setText(input);
        click(page, R.id.reed_jump_submit);
    }

    private static void assertShows(View root, int id, String part) {
        String shown = text(root, id);
        assertTrue(shown, shown.contains(part));
    }

    private void assertPage(String number, String question) {
        // read_page1 shows the current one-based page; the content only has to contain the
        // question, because it also carries the answer and other text.
        assertEquals(number, text(page, R.id.read_page1));
        assertShows(page, R.id.read_context, question);
    }

    private Intent nextStarted(Activity from, Class<?> expected) {
        // Returns the intent so callers can read its extras or start the target screen with it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void readPagesTurnAndStopAtBothEnds() {
        ReaderFixture.installData();
        show(ReadFragment.class);
        // The reader opens on entry 1, and read_page2 shows the total, 14.
        assertPage("1", Q1);
        assertEquals("14", text(page, R.id.read_page2));
        // Left on the first page stays on page 1 and does not wrap to the end.
        click(page, R.id.read_left);
        assertPage("1", Q1);
        click(page, R.id.read_right);
        assertPage("2", Q2);
        // Right on the last page stays on 14; left from there goes to 13.
        jump("14");
        click(page, R.id.read_right);
        assertPage("14", Q14);
        click(page, R.id.read_left);
        assertPage("13", Q13);
    }

    @Test
    public void jumpTakesOneBasedNumberAndIgnoresBadInput() {
        ReaderFixture.installData();
        show(ReadFragment.class);
        View box = page.findViewById(R.id.read_jump_container);
        click(page, R.id.read_jump);
        // The jump button toggles the box: the first click shows it, the second hides it.
        assertEquals(View.VISIBLE, box.getVisibility());
        click(page, R.id.read_jump);
        assertEquals(View.GONE, box.getVisibility());
        // 12 is one-based, so it shows entry 12, and a successful jump hides the box.
        jump("12");
        assertPage("12", Q12);
        assertEquals(View.GONE, box.getVisibility());
        // Non-numeric and empty input both leave the shown page unchanged.
        jump("3a");
        assertPage("12", Q12);
        jump("");
        assertPage("12", Q12);
        // Numbers past the end go to the last page, 14.
        jump("99");
        assertPage("14", Q14);
        // A number too large for an int still leaves page 14 shown, and nothing throws.
        jump("12345678901");
        assertPage("14", Q14);
    }

    @Test
    public void lockModeHidesAnswerUntilLockIsOpened() {
        ReaderFixture.installData();
        // Read mode 1 shows the question but keeps the answer hidden until the lock is opened.
        SysData.setReadMode(1);
        show(ReadFragment.class);
        View lock = page.findViewById(R.id.read_open_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertShows(page, R.id.read_context, Q1);
        assertFalse(text(page, R.id.read_context).contains("叶绿体。"));
        // The lock toggles: the first press shows the answer, the second hides it again.
        click(page, R.id.read_open_lock);
        assertShows(page, R.id.read_context, "叶绿体。");
        click(page, R.id.read_open_lock);
        assertFalse(text(page, R.id.read_context).contains("叶绿体。"));
    }

    @Test
    public void favoriteButtonAddsThenRemovesShownEntry() {
        SysData app = ReaderFixture.installData();
        show(ReadFragment.class);
        // Moving to entry 2 makes the stored id differ from the first entry shown on opening.
        click(page, R.id.read_right);
        // HelperService reads the user database directly to check what the button stored, keyed by
        // the data file prefix.
        HelperService favorites = new HelperService();
        String prefix = app.readerPath.getFilePrefix();
        click(page, R.id.read_favorit);
        assertEquals(app.getString(R.string.add_favorite_success), ShadowToast.getTextOfLatestToast());
        // Index 0 is the first favourite; its resId is the entry number, 2.
        assertEquals(2, favorites.findByIndex(app.readerPath.openUserDb(), prefix, 0).resId);
        // A second press on the same entry removes it, leaving no favourites for this prefix.
        click(page, R.id.read_favorit);
        assertEquals(app.getString(R.string.delete_favorite_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, favorites.countByKey(app.readerPath.openUserDb(), prefix));
    }

    @Test
    public void readingPositionComesBackInNewActivity() {
        ReaderFixture.installData();
        show(ReadFragment.class);
        jump("7");
        // The new reader shows entry 7 again, so the position is stored outside the activity.
        host.pause().stop().destroy();
        show(ReadFragment.class);
        assertPage("7", Q7);
    }

    @Test
    public void titleListOpensDetailOfTappedEntry() {
        ReaderFixture.installData();
        show(TitleFragment.class);
        ListView list = (ListView) page.findViewById(R.id.title_list);
        // Titles come 11 to a page, so 14 entries make two pages, of 11 and 3.
        assertEquals(11, list.getAdapter().getCount());
        click(page, R.id.title_right);
        assertEquals("2/2", text(page, R.id.title_pages));
        assertEquals(3, list.getAdapter().getCount());
        // The second page starts at entry 12.
        assertShows(list.getAdapter().getView(0, null, list), R.id.title_item_name, Q12);
        list.performItemClick(null, 1, 0);
        Intent intent = nextStarted(host.get(), ReaderDetailActivity.class);
        // Position 1 on page 2 is entry 13; the extra carries that entry number, not the list
        // position.
        assertEquals(13, intent.getIntExtra("id", 0));
        Activity detail = Robolectric.buildActivity(ReaderDetailActivity.class, intent).setup().get();
        assertShows(detail.findViewById(R.id.detail), R.id.detail_context, Q13);
    }

    @Test
    public void labelOpensFilteredReadingWithItsOwnPosition() {
        ReaderFixture.installData();
        show(Label1Fragment.class);
        ListView list = (ListView) page.findViewById(R.id.label1_list);
        View row = list.getAdapter().getView(1, null, list);
        // Row 1 of the category list holds 4 entries.
        assertEquals("动物", text(row, R.id.label1_item_name));
        assertEquals("4", text(row, R.id.label1_item_num));
        list.performItemClick(null, 1, 0);
        // ReaderFilterActivity reuses the reading layout under R.id.read, so the same page helpers
        // work on it.
        Intent intent = nextStarted(host.get(), ReaderFilterActivity.class);
        ActivityController<ReaderFilterActivity> filter =
                Robolectric.buildActivity(ReaderFilterActivity.class, intent).setup();
        page = filter.get().findViewById(R.id.read);
        // Filtered reading numbers its pages within the category: page 1 is entry 6, and the total
        // is 4.
        assertPage("1", Q6);
        assertEquals("4", text(page, R.id.read_page2));
        click(page, R.id.read_right);
        assertPage("2", Q7);
        filter.pause().stop().destroy();
        // A new filter screen built from the same intent resumes at filtered page 2, so each
        // filter keeps its own position apart from the main reader.
        page = Robolectric.buildActivity(ReaderFilterActivity.class, intent).setup().get().findViewById(R.id.read);
        assertPage("2", Q7);

        // the level page filters by level: level 3 ("拓展") holds entries 5, 9, 13, 14
        show(Label2Fragment.class);
        ((ListView) page.findViewById(R.id.label1_list)).performItemClick(null, 2, 0);
        intent = nextStarted(host.get(), ReaderFilterActivity.class);
        // The level filter sends no label extra.
        assertNull(intent.getStringExtra("label"));
        page = Robolectric.buildActivity(ReaderFilterActivity.class, intent).setup().get().findViewById(R.id.read);
        // Page 1 of level 3 is entry 5, and jumping to 3 means the third entry of the filter,
        // which is entry 13, not entry 3.
        assertPage("1", Q5);
        jump("3");
        assertPage("3", Q13);
    }

    @Test
    public void favoritesShowHelpWhenEmptyAndRemovalRefreshes() {
        SysData app = ReaderFixture.installData();
        show(FavoriteFragment.class);
        // With no favourites the page shows the help text and an empty page counter.
        assertEquals(app.getString(R.string.add_favorite_help), text(page, R.id.favorit_context));
        assertEquals("", text(page, R.id.favorit_pages));
        // The reader is destroyed before favourites are added, so the next show loads them fresh.
        host.pause().stop().destroy();

        HelperService favorites = new HelperService();
        // Entries 3 and 7 are stored and then shown one to a page, 3 first, then 7.
        favorites.addFavorite(app.readerPath.openUserDb(), app.readerPath.getFilePrefix(), 3);
        favorites.addFavorite(app.readerPath.openUserDb(), app.readerPath.getFilePrefix(), 7);
        show(FavoriteFragment.class);
        assertEquals("1/2", text(page, R.id.favorit_pages));
        assertShows(page, R.id.favorit_context, Q3);
        click(page, R.id.favorit_right);
        assertEquals("2/2", text(page, R.id.favorit_pages));
        assertShows(page, R.id.favorit_context, Q7);
        // Removing the shown favourite refreshes the page to 1/1, showing entry 3.
        click(page, R.id.favorit_favorit);
        assertEquals("1/1", text(page, R.id.favorit_pages));
        assertShows(page, R.id.favorit_context, Q3);
    }

    @Test
    public void tabsFollowAppKeyFlags() {
        SysData app = ReaderFixture.installData();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        // The default flags show both the weather and the test tabs, and the two label tab texts
        // come from the app key.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.tv_tab_weather).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.tv_tab_test).getVisibility());
        View tabs = reader.getWindow().getDecorView();
        assertEquals("知识分类", text(tabs, R.id.tv_tab_label1));
        assertEquals("难度等级", text(tabs, R.id.tv_tab_label2));
        // With every tab present there are 9 pages, and favourites sit at index 6.
        assertEquals(9, reader.fragments.size());
        assertEquals(6, reader.favoritTabIndex);
        assertEquals(View.GONE, reader.findViewById(R.id.top_head).getVisibility());

        // the favorites tab reloads each time it is shown
        reader.findViewById(R.id.tv_tab_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The favourite is added after the favourites page was built, so it appears only if the
        // tab reloads when it is shown again.
        new HelperService().addFavorite(app.readerPath.openUserDb(), app.readerPath.getFilePrefix(), 2);
        TextView tab = (TextView) reader.findViewById(R.id.tv_tab_favorit);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, reader.viewPager.getCurrentItem());
        // The selected tab takes the back colour from SysData.
        assertEquals(SysData.getBackColor(), tab.getCurrentTextColor());
        View favorites = reader.fragments.get(6).getView();
        assertEquals("1/1", text(favorites, R.id.favorit_pages));
        assertShows(favorites, R.id.favorit_context, Q2);

        // Weather off, test off and an empty second label name drop three pages, from 9 to 6, and
        // favourites move from index 6 to 3.
        app.readerPath.getAppKey().weatherFlag = "0";
        app.readerPath.getAppKey().testFlag = "0";
        app.readerPath.getAppKey().label2Name = "";
        reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        assertEquals(View.GONE, reader.findViewById(R.id.tv_tab_weather).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.tv_tab_test).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.tv_tab_label2).getVisibility());
        assertEquals(6, reader.fragments.size());
        assertEquals(3, reader.favoritTabIndex);
        assertTrue(reader.fragments.get(3) instanceof FavoriteFragment);
    }

    @Test
    public void pageCountRoundsUpToPagesOfEleven() {
        // no data installed: empty pages, no throw
        ReaderFixture.freshApp();
        show(TitleFragment.class);
        assertEquals("", text(page, R.id.title_pages));
        show(ReadFragment.class);
        assertEquals("", text(page, R.id.read_page2));

        // 14 entries at 11 to a page round up to 2 title pages, while the category list fits on
        // one.
        SysData app = ReaderFixture.installData();
        show(TitleFragment.class);
        assertEquals("1/2", text(page, R.id.title_pages));
        show(Label1Fragment.class);
        assertEquals("1/1", text(page, R.id.label1_pages));
        // Leaving exactly 11 entries gives one page, and right on that last page keeps 1/1.
        app.readerPath.openDb().execSQL("delete from content where id > 11");
        show(TitleFragment.class);
        assertEquals("1/1", text(page, R.id.title_pages));
        click(page, R.id.title_right);
        assertEquals("1/1", text(page, R.id.title_pages));
    }

    @Test
    public void appendAndExtraTextFollowTheirModes() {
        SysData app = ReaderFixture.installData();
        show(ReadFragment.class);
        // With the default modes the content holds three more pieces of text besides the question
        // and answer.
        assertShows(page, R.id.read_context, "叶绿素使叶片呈现绿色");
        assertShows(page, R.id.read_context, "植物的结构与生命活动");
        assertShows(page, R.id.read_context, "课本上的基础知识");

        // Append mode 0 and extraMode "0" remove the two texts checked below while the answer
        // stays.
        SysData.setAppendMode(0);
        app.readerPath.getAppKey().extraMode = "0";
        show(ReadFragment.class);
        String shown = text(page, R.id.read_context);
        assertTrue(shown.contains("叶绿体。"));
        assertFalse(shown.contains("叶绿素使叶片呈现绿色"));
        assertFalse(shown.contains("植物的结构与生命活动"));
    }

    @Test
    public void soundButtonShowsOnlyWithNonEmptySoundFile() throws Exception {
        SysData app = ReaderFixture.installData();
        // An empty file is written at the sound path for s02; the button is then expected on
        // entries 1 and 5 and hidden on entries 2 and 3.
        new FileOutputStream(new File(app.readerPath.getSoundFile("s02"))).close();
        show(ReadFragment.class);
        View sound = page.findViewById(R.id.read_sound);
        assertEquals(View.VISIBLE, sound.getVisibility());
        click(page, R.id.read_right);
        assertEquals(View.GONE, sound.getVisibility());
        click(page, R.id.read_right);
        assertEquals(View.GONE, sound.getVisibility());
        jump("5");
        assertEquals(View.VISIBLE, sound.getVisibility());
    }

    @Test
    public void autoPlayTurnsPagesAndStopsOnLastPage() throws Exception {
        SysData app = ReaderFixture.installData();
        show(ReadFragment.class);
        jump("13");
        ImageView auto = (ImageView) page.findViewById(R.id.read_auto);
        click(page, R.id.read_auto);
        // While auto play runs, the button shows the stop image.
        assertEquals(R.drawable.stop, shadowOf(auto.getDrawable()).getCreatedFromResId());
        // Polls up to 40 times at 100 ms, idling the main looper each time so timed page turns
        // run, until a toast appears.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.auto_end_tips), ShadowToast.getTextOfLatestToast());
        // From 13 it turns once to 14, stops there with the end toast and puts the auto image
        // back.
        assertPage("14", Q14);
        assertEquals(R.drawable.auto, shadowOf(auto.getDrawable()).getCreatedFromResId());
    }
}
