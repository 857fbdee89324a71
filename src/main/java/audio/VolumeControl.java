/*
 * Handles the volume keys of the live player. changeVolume moves the system music volume one step
 * and ends any boost run. boostVolume takes over once that volume is at its maximum: it raises a
 * boost counter kept in CustomPlayerView and turns it into LoudnessEnhancer gain. Both methods
 * write the new level into the player view, so the caller must pass the current volume or the
 * maximum that getVolume reports.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import cyrorio.player.utils.player.CustomPlayerView;

/**
 * Volume keys of the live player: the music stream volume, and past its maximum a loudness boost
 * counted in CustomPlayerView.volumeUpsInRow. The level is shown in the player view's message.
 */
public final class VolumeControl {

    /** Highest boost step; each step adds BOOST_STEP_MB to the enhancer's gain. */
    public static final int MAX_BOOST = 10;
    /**
     * In millibels, so the top boost of 10 steps asks the enhancer for 2000 mB.
     */
    public static final int BOOST_STEP_MB = 200;

    private VolumeControl() {
    }

    /** The music stream's maximum volume when max is true, else its current volume. */
    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        // Without an audio manager both the maximum and the current volume read as 0.
        if (audioManager == null) {
            return 0;
        }
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * One step up or down on the music stream, kept within 0..max; any boost run ends. The new
     * level is shown with its icon.
     */
    public static void changeVolume(Context context, AudioManager audioManager, CustomPlayerView playerView, boolean isUp, int currentVolume) {
        // Any plain step, up or down, zeroes the boost counter, even when there is no audio
        // manager.
        CustomPlayerView.setVolumeUpsInRow(0);
        if (audioManager == null) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The step is clamped to 0..max. For example, current 15 with max 15 going up gives
        // min(max(16, 0), 15) = 15, and current 0 going down gives 0.
        int newVolume = Math.min(Math.max(isUp ? currentVolume + 1 : currentVolume - 1, 0), maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        // The icon thresholds are fixed numbers and do not scale with maxVolume: 0 is off, 1 to 9
        // is down, 10 and above is up.
        if (newVolume <= 0) {
            playerView.setIconVolume("volume_off");
        } else if (newVolume < 10) {
            playerView.setIconVolume("volume_down");
        } else {
            playerView.setIconVolume("volume_up");
        }
        playerView.setCustomErrorMessage(" " + newVolume);
    }

    /**
     * An up press at maximum volume: a first press (not a key repeat) raises the boost by one step,
     * up to MAX_BOOST, and the enhancer's gain follows. The level shown is the maximum plus the
     * boost.
     */
    public static void boostVolume(CustomPlayerView playerView, LoudnessEnhancer loudnessEnhancer, boolean isUp, boolean initialPress, int maxVolume) {
        // The counter lives in CustomPlayerView, so it survives between calls and only
        // changeVolume resets it.
        int boost = CustomPlayerView.getVolumeUpsInRow();
        // Key repeats, down presses and a missing enhancer leave the counter as it is. For
        // example, a counter of 3 becomes 4 on a fresh up press.
        if (isUp && initialPress && loudnessEnhancer != null && boost < MAX_BOOST) {
            boost++;
        }
        CustomPlayerView.setVolumeUpsInRow(boost);
        if (loudnessEnhancer != null) {
            try {
                // With a counter of 4 the gain is 800 mB. At 0 the enhancer is switched off rather
                // than left on with zero gain.
                loudnessEnhancer.setTargetGain(boost * BOOST_STEP_MB);
                loudnessEnhancer.setEnabled(boost > 0);
            } catch (RuntimeException e) {
                // An enhancer that no longer works leaves the level at the system maximum.
            }
        }
        playerView.setIconVolume("volume_up");
        // The level shown goes past the stream maximum. For example, a maximum of 15 with a boost
        // of 4 shows " 19".
        playerView.setCustomErrorMessage(" " + (maxVolume + boost));
    }
}
