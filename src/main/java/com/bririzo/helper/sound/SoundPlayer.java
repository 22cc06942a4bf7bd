package com.bririzo.helper.sound;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one sound file at a time; a new play stops the one before.
 */
public final class SoundPlayer {
    private static MediaPlayer player;

    /**
     * A file that cannot be played is logged and skipped.
     */
    public static synchronized void play(String path) {
        // The old player is released first, so only one sound plays and its resources are freed.
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer done) {
                    // The field is cleared only if it still points at this player, so an older
                    // sound ending cannot drop a newer one.
                    release(done);
                }
            });
            mp.prepare();
            mp.start();
            // The field is set only after start succeeds, so a file that fails leaves no player
            // behind.
            player = mp;
        } catch (Exception e) {
            Log.d("SoundPlayer", "cannot play: " + path, e);
            mp.release();
        }
    }

    private static synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static synchronized void release(MediaPlayer done) {
        done.release();
        if (player == done) {
            player = null;
        }
    }
}
