// Stand-in for media3 session's PlayerInfo under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: the player's state when a player is set, kept as given.
package session;

import media.DeviceInfo;
import media.MediaMetadata2;
import media.TrackGroupsInfo;

import text.CueGroup;

public class PlaybackState {
    public final Object[] values;

    public PlaybackState(Object playerError, int mediaItemTransitionReason, Object sessionPositionInfo,
            Object oldPositionInfo, Object newPositionInfo, int discontinuityReason, Object playbackParameters,
            int repeatMode, boolean shuffleModeEnabled, Object videoSize, Object timeline, int timelineChangeReason,
            MediaMetadata2 playlistMetadata, float volume, TrackGroupsInfo audioAttributes, CueGroup cues,
            Object deviceInfo, int deviceVolume, boolean deviceMuted, boolean playWhenReady,
            int playWhenReadyChangeReason, int playbackSuppressionReason, int playbackState, boolean isPlaying,
            boolean isLoading, Object mediaMetadata, long seekBackIncrementMs, long seekForwardIncrementMs,
            long maxSeekToPreviousPositionMs, DeviceInfo currentTracks, Object trackSelectionParameters) {
        // Keeps every argument in one untyped array in the order given; media3's PlayerInfo holds
        // them as named, typed fields.
        this.values = new Object[]{playerError, mediaItemTransitionReason, sessionPositionInfo, oldPositionInfo,
                newPositionInfo, discontinuityReason, playbackParameters, repeatMode, shuffleModeEnabled, videoSize,
                timeline, timelineChangeReason, playlistMetadata, volume, audioAttributes, cues, deviceInfo,
                deviceVolume, deviceMuted, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason,
                playbackState, isPlaying, isLoading, mediaMetadata, seekBackIncrementMs, seekForwardIncrementMs,
                maxSeekToPreviousPositionMs, currentTracks, trackSelectionParameters};
    }
}
