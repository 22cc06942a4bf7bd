package com.bririzo.reader.activity;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.config.ContentEntity;

import java.util.List;

/**
 * Rows of the title list: one content entry a row, showing its question.
 */
public final class ContentAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ContentEntity> items;

    public ContentAdapter(Activity activity, List<ContentEntity> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A missing database gives no list at all, which shows as no rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return this.items.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // A recycled row is reused as is, and every field is set again below.
            row = this.activity.getLayoutInflater().inflate(R.layout.reader_title_item, parent, false);
        }
        ContentEntity entity = this.items.get(position);
        TextView nameView = (TextView) row.findViewById(R.id.title_item_name);
        // The question may hold markup; the row shows its plain text only.
        String question = entity.question == null ? "" : entity.question;
        // trim drops the line breaks fromHtml leaves after block tags: "<p>Hi</p>" would otherwise
        // show "Hi" with trailing blank lines.
        nameView.setText(Html.fromHtml(question).toString().trim());
        // The color is read on every bind, so recycled rows follow a theme change.
        nameView.setTextColor(SysData.getTextColor());
        return row;
    }
}
