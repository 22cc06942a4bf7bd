package com.bririzo.reader.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bririzo.helper.R;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Adds the shown entry to the favorites, or removes it when it is already there.
 */
final class FavoriteClickListener implements View.OnClickListener {
    final ReaderHelper owner;

    FavoriteClickListener(ReaderHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Until an entry is shown there is no id to add or remove, so the click is only logged.
        if (this.owner.currentEntity == null) {
            Log.d("ReaderHelper", "no entry shown, nothing to favorite");
            return;
        }
        SQLiteDatabase db = this.owner.sysData.readerPath.openUserDb();
        String prefix = this.owner.sysData.readerPath.getFilePrefix();
        int resId = this.owner.currentEntity.id;
        // The check and the change use the same db, prefix and id, so a second click undoes the
        // first.
        if (this.owner.helperService.isFavorite(db, prefix, resId)) {
            this.owner.helperService.deleteFavorite(db, prefix, resId);
            Toast.makeText(this.owner.activity, R.string.delete_favorite_success,
                    Toast.LENGTH_SHORT).show();
            // On the favorites page the removed entry leaves the list, so count and page are
            // read again.
            if (this.owner.type == 1) {
                this.owner.refreshContent();
            }
        } else {
            this.owner.helperService.addFavorite(db, prefix, resId);
            Toast.makeText(this.owner.activity, R.string.add_favorite_success,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
