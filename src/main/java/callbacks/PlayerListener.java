/*
 * Reacts to player events for the live player (kind 1) or the splash sound of the launcher (any
 * other kind). In the live player, each callback first checks that the activity is not finishing
 * and then updates the spinner, the play icon, the track buttons or the error layout. For the
 * launcher, proceedOnce moves on when playback ends, or on an error once the sound was asked to
 * play.
 */
package callbacks;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import cyrorio.player.R;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.activity.LauncherActivity;

/**
 * Player events of two screens, kind naming the screen. Kind 1, the live player
 * (ExoPlayerLiveActivity): the spinner follows buffering, the play button the playing state, the
 * track buttons the tracks the stream offers, and an error swaps the channel buttons for the
 * reset button that plays the channel again. Kind 2, the splash sound of LauncherActivity: its end
 * or an error routes on at once. The player events arrive under the bridge's short names (v1.s0_2):
 * r playback state, u playing, x tracks, j error.
 */
public final class PlayerListener implements v1.s0_2 {
    public final Object target;
    public final int kind;

    public PlayerListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void r(int playbackState) {
        switch (kind) {
            case 1: {
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // The spinner shows only while buffering; idle, ready and ended all hide it.
                activity.progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                // Any kind other than 1 takes this path and needs target to be a LauncherActivity.
                if (playbackState == Player.STATE_ENDED) {
                    ((LauncherActivity) target).proceedOnce();
                }
        }
    }

    @Override
    public final void u(boolean isPlaying) {
        // The launcher kind ignores changes to the playing state.
        if (kind == 1) {
            ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
            if (!activity.isFinishing()) {
                activity.playButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
            }
        }
    }

    /** Subtitles show their button when there is any text track, video and audio when there is a choice. */
    @Override
    public final void x(v1.l1_2 tracks) {
        if (kind != 1) {
            return;
        }
        boolean hasText = false;
        int videoTracks = 0;
        int audioTracks = 0;
        // Video and audio counts add up the tracks of every group of that type. For example, two
        // audio groups of one track each give 2, which is more than 1, so the audio button shows.
        for (Tracks.Group group : tracks.tracks.getGroups()) {
            switch (group.getType()) {
                case C.TRACK_TYPE_TEXT:
                    hasText = true;
                    break;
                case C.TRACK_TYPE_VIDEO:
                    videoTracks += group.length;
                    break;
                case C.TRACK_TYPE_AUDIO:
                    audioTracks += group.length;
                    break;
                default:
                    break;
            }
        }
        ((ExoPlayerLiveActivity) target).setControlsVisibility(hasText, videoTracks > 1, audioTracks > 1);
    }

    @Override
    public final void j(v1.n0 error) {
        switch (kind) {
            case 1: {
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // The reverse of the reset button's click (PlayerControlClickListener kind 16).
                activity.progressBar.setVisibility(View.GONE);
                // The previous and next buttons are hidden so that only the reset button is
                // offered to replay the channel.
                activity.previousButton.setVisibility(View.GONE);
                activity.nextButton.setVisibility(View.GONE);
                activity.resetButton.setVisibility(View.VISIBLE);
                // The play icon is forced back because playback stopped on the error.
                activity.playButton.setImageResource(R.drawable.ic_play);
                return;
            }
            default: {
                // Before onConnected asks the sound to play, the settings are still loading: the
                // timeout routes on then.
                LauncherActivity launcher = (LauncherActivity) target;
                // An error before playWhenReady is set is left for the launcher's timeout rather
                // than calling proceedOnce.
                if (launcher.player != null && launcher.player.getPlayWhenReady()) {
                    launcher.proceedOnce();
                }
            }
        }
    }
}
