/*
 * Applies a track picked in the VLC player's track dialog: mode 0 sets it as the audio track, and
 * any other mode as the subtitle track. In both cases the panel is closed and a success toast
 * names the chosen track.
 */
package app.ui.callbacks;

import app.player.VlcController;
import app.ui.TrackSelectListener;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.bypass.material.Toasty;

import org.videolan.libvlc.MediaPlayer;

public final class VlcTrackSelectListener implements TrackSelectListener {
    public final int mode;

    public final VlcPlayerActivity activity;

    public VlcTrackSelectListener(VlcPlayerActivity vlcPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = vlcPlayerActivity;
    }

    @Override
    public final void onTrackSelected(MediaPlayer.TrackDescription trackDescription) {
        int mode = this.mode;
        VlcPlayerActivity vlcPlayerActivity = this.activity;
        switch (mode) {
            case 0: {
                VlcController controller = vlcPlayerActivity.playerController;
                // The track is chosen by its libVLC id, not its position in the list; with no
                // player the choice is skipped, but the panel still closes and the toast still
                // shows.
                int id = trackDescription.id;
                MediaPlayer mediaPlayer = controller.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setAudioTrack(id);
                }
                vlcPlayerActivity.closePanel();
                Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "Audio: " + trackDescription.name, Toasty.SUCCESS);
                return;
            }
            default: {
                // Same steps as mode 0, using the subtitle (SPU) track setter.
                VlcController controller = vlcPlayerActivity.playerController;
                int id = trackDescription.id;
                MediaPlayer mediaPlayer = controller.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setSpuTrack(id);
                }
                vlcPlayerActivity.closePanel();
                Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "Subtitle: " + trackDescription.name, Toasty.SUCCESS);
                return;
            }
        }
    }
}
