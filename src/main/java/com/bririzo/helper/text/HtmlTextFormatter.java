/*
 * Converts stored html into a Spanned with Html.fromHtml, passing a PicGetter that resolves each
 * img tag to a bitmap file in the picture folder; no tag handler is given.
 */
package com.bririzo.helper.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import java.io.File;

/**
 * Turns the stored html into text for a TextView; &lt;img src&gt; pictures come from the picture
 * folder.
 */
public final class HtmlTextFormatter {

    @SuppressWarnings("deprecation")
    public static Spanned toSpanned(String html, String picDir, Activity activity) {
        // A null html is read as an empty string, giving an empty Spanned instead of an exception.
        return Html.fromHtml(html == null ? "" : html, new PicGetter(picDir, activity), null);
    }

    /**
     * Loads a picture by its file name from the folder; a missing one takes no space.
     */
    static final class PicGetter implements Html.ImageGetter {
        private final String picDir;
        private final Activity activity;

        PicGetter(String picDir, Activity activity) {
            this.picDir = picDir;
            this.activity = activity;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Only the last path segment is kept: "img/a.png" is looked up as "a.png"; a source
            // with no slash keeps its whole name.
            String name = source == null ? "" : source.substring(source.lastIndexOf('/') + 1);
            File file = new File(picDir, name);
            // A file that cannot be decoded returns null and takes the same path as a missing one.
            Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap == null) {
                Log.d("HtmlTextFormatter", "picture not found: " + file.getPath());
                Drawable empty = new ColorDrawable(0);
                // Zero bounds make the placeholder take no room in the text.
                empty.setBounds(0, 0, 0, 0);
                return empty;
            }
            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            float density = activity.getResources().getDisplayMetrics().density;
            // Pixel size is scaled by screen density: a 100 px wide bitmap at density 2.0 gets 200
            // wide bounds.
            drawable.setBounds(0, 0, Math.round(bitmap.getWidth() * density),
                    Math.round(bitmap.getHeight() * density));
            return drawable;
        }
    }
}
