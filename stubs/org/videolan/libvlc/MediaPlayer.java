// Stand-in for libVLC's MediaPlayer: no VLC engine here, so it hands on to a media3 ExoPlayer, which opens the media, plays, seeks and lists its tracks; a player error comes as an EncounteredError event. Aspect and scale are only kept (no video view is attached).
package org.videolan.libvlc;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

public class MediaPlayer {
    public final LibVLC libVLC;
    public final ExoPlayer player;
    public Media media;
    public String aspectRatio;
    public float scale;
    public EventListener eventListener;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
        this.player = new ExoPlayer.Builder(libVLC.context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                if (eventListener != null) {
                    eventListener.onEvent(new Event(Event.EncounteredError));
                }
            }
        });
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setMedia(Media media) {
        this.media = media;
        player.setMediaItem(MediaItem.fromUri(media.uri));
        player.prepare();
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    /** Playing while it is asked to play and is not idle or at the end. */
    public boolean isPlaying() {
        int state = player.getPlaybackState();
        return player.getPlayWhenReady() && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
    }

    public long getTime() {
        return player.getCurrentPosition();
    }

    public void setTime(long time) {
        player.seekTo(time);
    }

    /** The length in milliseconds, 0 while it is not known. */
    public long getLength() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public TrackDescription[] getAudioTracks() {
        return tracks(C.TRACK_TYPE_AUDIO);
    }

    public int getAudioTrack() {
        return selected(C.TRACK_TYPE_AUDIO);
    }

    public boolean setAudioTrack(int id) {
        return select(C.TRACK_TYPE_AUDIO, id);
    }

    public TrackDescription[] getSpuTracks() {
        return tracks(C.TRACK_TYPE_TEXT);
    }

    public int getSpuTrack() {
        return selected(C.TRACK_TYPE_TEXT);
    }

    public boolean setSpuTrack(int id) {
        return select(C.TRACK_TYPE_TEXT, id);
    }

    /** The size of the selected video track, null when there is none. */
    public Media.VideoTrack getCurrentVideoTrack() {
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == C.TRACK_TYPE_VIDEO && i < group.length; i++) {
                if (group.isTrackSelected(i)) {
                    return new Media.VideoTrack(group.getTrackFormat(i).width, group.getTrackFormat(i).height);
                }
            }
        }
        return null;
    }

    /** The tracks of a type, numbered from 0 in the order the media lists them. */
    private TrackDescription[] tracks(int type) {
        ArrayList<TrackDescription> list = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == type && i < group.length; i++) {
                String label = group.getTrackFormat(i).label != null ? group.getTrackFormat(i).label : group.getTrackFormat(i).language;
                list.add(new TrackDescription(list.size(), label != null ? label : "Track " + (list.size() + 1)));
            }
        }
        return list.toArray(new TrackDescription[0]);
    }

    /** The id of the selected track of a type, -1 when none is selected. */
    private int selected(int type) {
        int id = 0;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == type && i < group.length; i++, id++) {
                if (group.isTrackSelected(i)) {
                    return id;
                }
            }
        }
        return -1;
    }

    private boolean select(int type, int id) {
        int n = 0;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == type && i < group.length; i++, n++) {
                if (n == id) {
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                            .setTrackTypeDisabled(type, false)
                            .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), i)).build());
                    return true;
                }
            }
        }
        return false;
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Event {
        public static final int EncounteredError = 0x10a;
        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }
}
