// Stand-in for media3 session's PlayerWrapper under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: the getters read when a player is set, each giving an idle player's value.
package session;

import java.util.ArrayList;
import java.util.List;

import media.DeviceInfo;
import media.MediaMetadata2;
import media.TrackGroupsInfo;

import text.CueGroup;

public class PlayerInterface {
    public final List<Object> listeners = new ArrayList<>();

    /**
     * Listeners are only stored and never called here; media3's PlayerWrapper registers them with
     * the player it wraps.
     */
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public Object getPlayerError() {
        return null;
    }

    public Object createSessionPositionInfo() {
        return null;
    }

    public Object createPositionInfo() {
        return null;
    }

    public Object getPlaybackParameters() {
        return null;
    }

    public int getRepeatMode() {
        return 0;
    }

    public boolean getShuffleModeEnabled() {
        return false;
    }

    public Object getVideoSize() {
        return null;
    }

    public Object getCurrentTimeline() {
        return null;
    }

    /**
     * Every command reads as unavailable here; media3's PlayerWrapper asks the wrapped player.
     */
    public boolean isCommandAvailable(int command) {
        return false;
    }

    public MediaMetadata2 getPlaylistMetadata() {
        return MediaMetadata2.EMPTY;
    }

    public float getVolume() {
        return 1.0f;
    }

    public TrackGroupsInfo getAudioAttributes() {
        return TrackGroupsInfo.DEFAULT;
    }

    public CueGroup getCurrentCues() {
        return CueGroup.EMPTY;
    }

    public Object getDeviceInfo() {
        return null;
    }

    public int getDeviceVolume() {
        return 0;
    }

    public boolean isDeviceMuted() {
        return false;
    }

    public boolean getPlayWhenReady() {
        return false;
    }

    public int getPlaybackSuppressionReason() {
        return 0;
    }

    public int getPlaybackState() {
        return 1;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public Object getMediaMetadata() {
        return null;
    }

    public long getSeekBackIncrement() {
        return 0L;
    }

    public long getSeekForwardIncrement() {
        return 0L;
    }

    public long getMaxSeekToPreviousPosition() {
        return 0L;
    }

    public DeviceInfo getCurrentTracks() {
        return DeviceInfo.EMPTY;
    }

    public Object getTrackSelectionParameters() {
        return null;
    }

    public Object getAvailableCommands() {
        return null;
    }
}
