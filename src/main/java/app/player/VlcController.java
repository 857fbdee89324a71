/*
 * Owns the libVLC MediaPlayer for one player screen and guards every call to it against a released
 * player.
 */
package app.player;

import android.app.Activity;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

/**
 * The libVLC player behind VlcPlayerActivity. mediaPlayer is read as null once the player has
 * been let go, so the controls check it first.
 */
public final class VlcController {

    public final Activity activity;

    public MediaPlayer mediaPlayer;

    public VlcController(Activity activity) {
        this.activity = activity;
        // LibVLC is created with an empty option list, so it runs on its default settings.
        this.mediaPlayer = new MediaPlayer(new LibVLC(activity, new ArrayList<>()));
    }

    /**
     * Moves playback to time, in milliseconds. Without a player nothing happens.
     */
    public final void seekTo(long time) {
        // The local copy keeps the check and the call on the same player even if the field is
        // cleared in between.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setTime(time);
        }
    }
}
