/*
 * Checks the search page, opened as page 8 of FragmentCallerActivity: which entries a word
 * matches, results at 11 to a page, and the detail screen a tapped result opens. setUp builds a
 * new host for each test on freshly installed data. search types a word into the input and presses
 * the search button.
 */
package com.bririzo.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.ReaderFixture;
import com.bririzo.helper.config.ContentEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    private FragmentCallerActivity page;
    private ListView list;

    @Before
    public void setUp() {
        ReaderFixture.installData();
        page = Robolectric.buildActivity(FragmentCallerActivity.class, new Intent()
                .putExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, 8)).setup().get();
        list = (ListView) page.findViewById(R.id.search_list);
    }

    private void search(String word) {
        ((EditText) page.findViewById(R.id.search_input)).setText(word);
        page.findViewById(R.id.search_search).performClick();
    }

    private int id(int position) {
        // Result items are ContentEntity objects, and id is the entry number.
        return ((ContentEntity) list.getAdapter().getItem(position)).id;
    }

    private String pages() {
        return ((TextView) page.findViewById(R.id.search_pages)).getText().toString();
    }

    @Test
    public void wordListsQuestionAndAnswerMatchesAndTapOpensOne() {
        // entry 1 holds the word in its question, entry 3 in its answer
        search("光合作用");
        // Matches are listed in entry order, 1 then 3, on one page.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, id(0));
        assertEquals(3, id(1));
        assertEquals("1/1", pages());
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ReaderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping position 1 sends entry 3's id to the detail screen.
        assertEquals(3, detail.getIntExtra("id", -1));
    }

    @Test
    public void emptyWordKeepsListAndNoMatchEmptiesIt() {
        search("光合作用");
        ListAdapter before = list.getAdapter();
        // A blank word keeps the same adapter rather than building a new one.
        search("   ");
        assertSame(before, list.getAdapter());
        // A word with no match gives an empty list and an empty page counter.
        search("恐龙");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("", pages());
    }

    @Test
    public void resultsComeElevenAPage() {
        search("？"); // every question
        // 14 matches at 11 to a page give two pages; page 2 holds 3 results starting at entry 12,
        // and right on the last page stays on 2/2.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("1/2", pages());
        page.findViewById(R.id.search_right).performClick();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(12, id(0));
        page.findViewById(R.id.search_right).performClick();
        assertEquals("2/2", pages());
        page.findViewById(R.id.search_left).performClick();
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("1/2", pages());
    }
}
