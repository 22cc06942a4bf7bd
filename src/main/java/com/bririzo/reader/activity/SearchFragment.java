/*
 * Runs a paged text search over the content database. onCreateView builds the view and the service
 * once. search() fixes the word and the page count, and loadPage() fetches the page for word and
 * pageIndex. The left and right buttons move pageIndex within 0 to pageCount-1. items holds the
 * shown page and is what item taps index into, so list and taps stay in step. All state lives in
 * fields, so the last result survives the view being detached and reattached.
 */
package com.bririzo.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.config.ContentEntity;
import com.bririzo.helper.service.ContentService;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the search page: entries whose question or answer holds the word, 11 a page; a
 * tap opens the entry in ReaderDetailActivity.
 */
public final class SearchFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private View rootView;
    private SysData sysData;
    private ContentService contentService;
    private EditText inputView;
    private ListView listView;
    private TextView pagesView;
    /**
     * loadPage always queries with this stored word, not the text box, so paging keeps the last
     * searched word even after the box is edited.
     */
    private String word = "";
    private int pageIndex = 0;
    private int pageCount = 0;
    /**
     * Never null: it starts empty, and loadPage swaps a null result for an empty list.
     */
    private List<ContentEntity> items = new ArrayList<ContentEntity>();

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d("SearchFragment", "onCreateView");
        // The cached view keeps the last result list.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        this.rootView = layoutInflater.inflate(R.layout.reader_search, container, false);
        this.sysData = (SysData) getActivity().getApplication();
        this.contentService = new ContentService(sysData.readerPath.openDb(),
                sysData.readerPath.getRootDir());
        this.inputView = (EditText) rootView.findViewById(R.id.search_input);
        this.listView = (ListView) rootView.findViewById(R.id.search_list);
        this.pagesView = (TextView) rootView.findViewById(R.id.search_pages);
        rootView.findViewById(R.id.search_search).setOnClickListener(this);
        rootView.findViewById(R.id.search_left).setOnClickListener(this);
        rootView.findViewById(R.id.search_right).setOnClickListener(this);
        this.listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_search) {
            search();
        } else if (id == R.id.search_left) {
            // Stops at the first page; a press there does nothing.
            if (pageIndex > 0) {
                pageIndex--;
                loadPage();
            }
        } else if (id == R.id.search_right) {
            // With pageCount 2 and pageIndex 1, 2 < 2 fails and nothing loads; with pageCount 0
            // (no hits) the right button never loads.
            if (pageIndex + 1 < pageCount) {
                pageIndex++;
                loadPage();
            }
        }
    }

    /**
     * An empty word searches nothing and leaves the list as it was.
     */
    private void search() {
        String text = inputView.getText().toString().trim();
        if (text.length() == 0) {
            Log.d("SearchFragment", "empty search word");
            return;
        }
        this.word = text;
        this.pageIndex = 0;
        // Counts all matches first, so the page label can show the total before any page is
        // fetched.
        int count = contentService.countSearch(sysData.readerPath.openDb(), word);
        // Whole pages of 11: 12 hits give 2 pages, none give 0.
        this.pageCount = (count + 10) / 11;
        loadPage();
    }

    private void loadPage() {
        List<ContentEntity> list = contentService.searchList(sysData.readerPath.openDb(), word,
                pageIndex);
        // A null result is treated as no hits, keeping items safe for onItemClick.
        this.items = list == null ? new ArrayList<ContentEntity>() : list;
        listView.setAdapter(new ContentAdapter(getActivity(), items));
        // Each new page starts at the top of the list.
        listView.scrollTo(0, 0);
        // With no rows the label is blank; otherwise it is one-based, e.g. pageIndex 0 of 2 shows
        // "1/2".
        pagesView.setText(items.isEmpty() ? "" : (pageIndex + 1) + "/" + pageCount);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // Guards taps that fall outside the shown page.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReaderDetailActivity.class);
        // The entry's id goes in the "id" extra that the detail screen reads.
        intent.putExtra("id", items.get(position).id);
        startActivity(intent);
    }
}
