/*
 * Click handler for the VLC player screen's controls, where mode selects the action. The actions
 * are back, play or pause, a 10-second seek back or forward, cycling aspect modes, choosing an
 * audio or subtitle track, the media info panel, closing a panel, and toggling the control
 * overlay. Every action reaches the libVLC MediaPlayer through the activity's playerController and
 * checks it for null before each use. The playback, seek and aspect actions end by calling
 * restartHideTimer on the activity.
 */
package app.ui.callbacks;

import android.view.View;

import app.player.PlaybackTask;
import app.player.VlcController;
import cyrorio.player.R;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.bypass.material.Toasty;

import org.videolan.libvlc.MediaPlayer;

public final class VlcControlClickListener implements View.OnClickListener {
    public final int mode;

    public final VlcPlayerActivity activity;

    public VlcControlClickListener(VlcPlayerActivity vlcPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = vlcPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Shared by the track cases 5, 6 and 7; it stays null when no player exists, which each
        // case treats as having no tracks.
        MediaPlayer.TrackDescription[] trackDescriptions = null;
        int mode = this.mode;
        // This -1 is what reaches the track dialog as the current track when no player exists.
        int currentTrack = -1;
        VlcPlayerActivity vlcPlayerActivity = this.activity;
        switch (mode) {
            case 0: {
                vlcPlayerActivity.onBackPressed();
                return;
            }
            case 1:
                MediaPlayer playingPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                // With no player, or one that is not playing, playback is started by posting
                // PlaybackTask mode 0 to the UI thread, and the button switches to the pause icon.
                if (playingPlayer == null || !playingPlayer.isPlaying()) {
                    VlcController controller = vlcPlayerActivity.playerController;
                    controller.activity.runOnUiThread(new PlaybackTask(controller, 0));
                    vlcPlayerActivity.playPauseButton.setImageResource(R.drawable.ic_pause);
                } else {
                    MediaPlayer pausingPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                    if (pausingPlayer != null) {
                        pausingPlayer.pause();
                    }
                    vlcPlayerActivity.playPauseButton.setImageResource(R.drawable.ic_play);
                }
                vlcPlayerActivity.restartHideTimer();
                return;
            case 2:
                MediaPlayer rewindPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                // Seeks back 10000 ms and clamps at the start, e.g. at 4000 ms the target is
                // -6000, clamped to 0; with no player the target is also 0.
                long rewindTime = (rewindPlayer != null ? rewindPlayer.getTime() : 0) - 10000;
                if (rewindTime < 0) {
                    rewindTime = 0;
                }
                vlcPlayerActivity.playerController.seekTo(rewindTime);
                vlcPlayerActivity.restartHideTimer();
                return;
            case 3:
                MediaPlayer forwardPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                long position = 0;
                if (forwardPlayer != null) {
                    position = forwardPlayer.getTime();
                }
                // Seeks forward 10000 ms and clamps at the media length, e.g. at 95000 ms of a
                // 100000 ms item the target 105000 becomes 100000. With no player, position and
                // length both read 0, so the target becomes 0.
                long forwardTime = position + 10000;
                MediaPlayer lengthPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                if (forwardTime > (lengthPlayer != null ? lengthPlayer.getLength() : 0)) {
                    MediaPlayer endPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                    forwardTime = endPlayer != null ? endPlayer.getLength() : 0;
                }
                vlcPlayerActivity.playerController.seekTo(forwardTime);
                vlcPlayerActivity.restartHideTimer();
                return;
            case 4:
                // aspectMode cycles from 0 to 4 and wraps, e.g. from 4 the increment gives 5,
                // which resets it to 0.
                int nextMode = vlcPlayerActivity.aspectMode + 1;
                vlcPlayerActivity.aspectMode = nextMode;
                if (nextMode > 4) {
                    vlcPlayerActivity.aspectMode = 0;
                }
                int aspectMode = vlcPlayerActivity.aspectMode;
                float scale = 0.0f;
                String aspectRatio = null;
                // Modes 1 to 3 force an aspect ratio (Fill the screen's own), and only mode 4 sets
                // a scale. All other modes fall through to the reset branches below.
                switch (aspectMode) {
                    case 0:
                        Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "Best Fit", 3);
                        break;
                    case 1:
                        View screen = vlcPlayerActivity.getWindow().getDecorView();
                        // Fill uses the window's decor view size in pixels as the ratio, e.g. a
                        // 1920 by 1080 view gives "1920:1080".
                        aspectRatio = screen.getWidth() + ":" + screen.getHeight();
                        Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "Fill", 3);
                        break;
                    case 2:
                        aspectRatio = "16:9";
                        Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "16:9", 3);
                        break;
                    case 3:
                        aspectRatio = "4:3";
                        Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "4:3", 3);
                        break;
                    case 4:
                        Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "Original", 3);
                        scale = 1f;
                        break;
                }
                // A null ratio is passed for modes 0 and 4, clearing any ratio forced by an
                // earlier mode so libVLC falls back to its default.
                if (aspectRatio != null) {
                    MediaPlayer ratioPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                    if (ratioPlayer != null) {
                        ratioPlayer.setAspectRatio(aspectRatio);
                    }
                } else {
                    MediaPlayer defaultRatioPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                    if (defaultRatioPlayer != null) {
                        defaultRatioPlayer.setAspectRatio(null);
                    }
                }
                // Only mode 4 passes scale 1; every other mode passes 0, which in libVLC scales
                // the video to fit the surface.
                if (scale > 0.0f) {
                    MediaPlayer scalePlayer = vlcPlayerActivity.playerController.mediaPlayer;
                    if (scalePlayer != null) {
                        scalePlayer.setScale(scale);
                    }
                } else {
                    MediaPlayer defaultScalePlayer = vlcPlayerActivity.playerController.mediaPlayer;
                    if (defaultScalePlayer != null) {
                        defaultScalePlayer.setScale(0.0f);
                    }
                }
                vlcPlayerActivity.restartHideTimer();
                return;
            case 5:
                MediaPlayer audioPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                if (audioPlayer != null) {
                    trackDescriptions = audioPlayer.getAudioTracks();
                }
                // A null or empty track list shows a notice and returns without opening a dialog
                // or restarting the hide timer.
                if (trackDescriptions == null || trackDescriptions.length == 0) {
                    Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "No audio tracks found", Toasty.INFO);
                    return;
                }
                MediaPlayer selectedAudioPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                if (selectedAudioPlayer != null) {
                    currentTrack = selectedAudioPlayer.getAudioTrack();
                }
                // VlcTrackSelectListener mode 0 applies the choice as the audio track.
                vlcPlayerActivity.showTrackDialog("Audio Tracks", trackDescriptions, currentTrack, new VlcTrackSelectListener(vlcPlayerActivity, 0));
                return;
            case 6:
                MediaPlayer spuPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                if (spuPlayer != null) {
                    trackDescriptions = spuPlayer.getSpuTracks();
                }
                if (trackDescriptions == null || trackDescriptions.length == 0) {
                    Toasty.makeText(vlcPlayerActivity, Boolean.TRUE, "No subtitle tracks found", Toasty.INFO);
                    return;
                }
                MediaPlayer selectedSpuPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                if (selectedSpuPlayer != null) {
                    currentTrack = selectedSpuPlayer.getSpuTrack();
                }
                // Mode 1 of the listener applies the choice as the subtitle track.
                vlcPlayerActivity.showTrackDialog("Subtitle Tracks", trackDescriptions, currentTrack, new VlcTrackSelectListener(vlcPlayerActivity, 1));
                return;
            case 7: {
                // Controls are hidden first, and the track list is hidden, so only the info views
                // show in the panel.
                vlcPlayerActivity.hideControls();
                vlcPlayerActivity.panelTitle.setText("Media Info");
                vlcPlayerActivity.infoContainer.setVisibility(View.VISIBLE);
                vlcPlayerActivity.trackListView.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder("Resolution: ");
                VlcController infoController = vlcPlayerActivity.playerController;
                MediaPlayer videoPlayer = infoController.mediaPlayer;
                String resolution = "";
                // Resolution stays empty when there is no player or no current video track;
                // otherwise it reads like "1280x720".
                if (videoPlayer != null && videoPlayer.getCurrentVideoTrack() != null) {
                    resolution = infoController.mediaPlayer.getCurrentVideoTrack().width + "x" + infoController.mediaPlayer.getCurrentVideoTrack().height;
                }
                sb.append(resolution);
                vlcPlayerActivity.resolutionText.setText(sb.toString());
                StringBuilder tracksText = new StringBuilder("Audio Tracks: ");
                MediaPlayer tracksPlayer = vlcPlayerActivity.playerController.mediaPlayer;
                if (tracksPlayer != null) {
                    trackDescriptions = tracksPlayer.getAudioTracks();
                }
                // With no player the count shows 0.
                tracksText.append(trackDescriptions != null ? trackDescriptions.length : 0);
                vlcPlayerActivity.audioTracksText.setText(tracksText.toString());
                vlcPlayerActivity.infoPanel.setVisibility(View.VISIBLE);
                // infoPanelShown records that the panel is open; on TV devices focus moves to the
                // panel's back_player_info view.
                vlcPlayerActivity.infoPanelShown = true;
                if (vlcPlayerActivity.isTv) {
                    vlcPlayerActivity.findViewById(R.id.back_player_info).requestFocus();
                    return;
                }
                return;
            }
            case 8: {
                vlcPlayerActivity.closePanel();
                return;
            }
            default:
                // Any mode above 8 shows or hides the overlay depending on controlsVisible.
                if (vlcPlayerActivity.controlsVisible) {
                    vlcPlayerActivity.hideControls();
                    return;
                } else {
                    vlcPlayerActivity.showControls();
                    return;
                }
        }
    }
}
