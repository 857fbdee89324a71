/*
 * Runnable posted to the UI thread to act on the VLC player of a VlcController.
 */
package app.player;

import org.videolan.libvlc.MediaPlayer;

/**
 * Runs a step of the VLC player on the UI thread; kind 0 starts (or resumes) playback. Without a
 * player nothing happens.
 */
public final class PlaybackTask implements Runnable {
    public final VlcController controller;
    public final int kind;

    public PlaybackTask(VlcController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Reads the field once into a local, so the null check and the call use the same player.
        MediaPlayer mediaPlayer = controller.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }
}
