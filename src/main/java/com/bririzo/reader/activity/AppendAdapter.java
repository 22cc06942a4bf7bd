/*
 * Binds a list of AppendEntity to rows of the reader_label1_item layout. getView reuses recycled
 * rows and fills in the name and count, setting the text color from SysData on every bind.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.config.AppendEntity;

import java.util.List;

/**
 * Rows of the label pages: one label or level entry a row, with its name and entry count.
 */
public final class AppendAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AppendEntity> items;

    public AppendAdapter(Activity activity, List<AppendEntity> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list gives zero rows, so the methods below, which do not check for null, are not
        // asked for any position.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the entity's own id field.
        return this.items.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A row is inflated only when no recycled one is passed in; attachToRoot is false so the
        // list adds the row itself.
        if (row == null) {
            row = this.activity.getLayoutInflater().inflate(R.layout.reader_label1_item, parent, false);
        }
        AppendEntity entity = this.items.get(position);
        TextView nameView = (TextView) row.findViewById(R.id.label1_item_name);
        TextView numView = (TextView) row.findViewById(R.id.label1_item_num);
        nameView.setText(entity.name == null ? "" : entity.name);
        numView.setText(String.valueOf(entity.num));
        // Set on every bind, so a recycled row takes the color SysData returns now rather than the
        // one it had.
        nameView.setTextColor(SysData.getTextColor());
        numView.setTextColor(SysData.getTextColor());
        return row;
    }
}
