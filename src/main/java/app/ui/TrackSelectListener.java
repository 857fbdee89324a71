/*
 * Callback that receives one VLC MediaPlayer.TrackDescription through onTrackSelected.
 */
package app.ui;

import org.videolan.libvlc.MediaPlayer;

public interface TrackSelectListener {
    void onTrackSelected(MediaPlayer.TrackDescription track);
}
