package com.bririzo.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bririzo.helper.config.AppendEntity;
import com.bririzo.helper.config.ContentEntity;

/**
 * Opens what a list row stands for: a title row (type 7) opens its detail screen, a label or
 * level row (type 3 or 5) opens filtered reading of the entries with that label or level.
 */
final class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final ReaderHelper owner;
    final Activity activity;

    ContentItemClickListener(ReaderHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("ReaderHelper", "item click " + position + ", type is:" + this.owner.type);
        Intent intent;
        switch (this.owner.type) {
        case 7:
            // With no list, or a position past its end, the click is ignored rather than throwing.
            if (this.owner.contentItems == null || position >= this.owner.contentItems.size()) {
                return;
            }
            ContentEntity entity = this.owner.contentItems.get(position);
            intent = new Intent(this.activity, ReaderDetailActivity.class);
            // The detail screen gets the entry only by the "id" extra.
            intent.putExtra("id", entity.id);
            this.activity.startActivity(intent);
            break;
        case 3:
        case 5:
            if (this.owner.appendEntities == null || position >= this.owner.appendEntities.size()) {
                return;
            }
            AppendEntity append = this.owner.appendEntities.get(position);
            intent = new Intent(this.activity, ReaderFilterActivity.class);
            // Label pages filter by label, level pages by level; the filter screen picks the label
            // when it is set.
            if (this.owner.type == 3) {
                intent.putExtra("label", append.label);
            } else {
                intent.putExtra("level", append.level);
            }
            // The filter screen parses the entry count as its page count.
            intent.putExtra("num", String.valueOf(append.num));
            this.activity.startActivity(intent);
            break;
        // Other list types do nothing on click.
        default:
            break;
        }
    }
}
