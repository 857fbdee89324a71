// Stand-in for libVLC's MediaPlayer: no VLC engine here, so it hands on to a media3 ExoPlayer, which opens the media, plays, seeks and lists its tracks; a player error comes as an EncounteredError event. Aspect and scale are only kept (no video view is attached).
package org.videolan.libvlc;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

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
                    // Only errors reach the listener here; libVLC also sends events such as
                    // Playing, Paused and EndReached.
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
        // Preparing here starts loading at once, where libVLC opens the media only when playback
        // starts.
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
        for (Track track : of(C.TRACK_TYPE_VIDEO)) {
            if (track.isSelected()) {
                return new Media.VideoTrack(track.format().width, track.format().height);
            }
        }
        return null;
    }

    /** A track of the current media: its group and its index in the group. */
    private static final class Track {
        final Tracks.Group group;
        final int index;

        Track(Tracks.Group group, int index) {
            this.group = group;
            this.index = index;
        }

        Format format() {
            return group.getTrackFormat(index);
        }

        boolean isSelected() {
            return group.isTrackSelected(index);
        }
    }

    /** The tracks of a type; a track's id is its place here, in the order the media lists them. */
    private List<Track> of(int type) {
        List<Track> list = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == type && i < group.length; i++) {
                list.add(new Track(group, i));
            }
        }
        return list;
    }

    /**
     * No Disable entry with id -1 is listed, unlike libVLC, and ids are places in this list, not
     * VLC's track ids.
     */
    private TrackDescription[] tracks(int type) {
        List<Track> all = of(type);
        TrackDescription[] out = new TrackDescription[all.size()];
        for (int id = 0; id < out.length; id++) {
            Format format = all.get(id).format();
            String label = format.label != null ? format.label : format.language;
            out[id] = new TrackDescription(id, label != null ? label : "Track " + (id + 1));
        }
        return out;
    }

    /** The id of the selected track of a type, -1 when none is selected. */
    private int selected(int type) {
        List<Track> all = of(type);
        for (int id = 0; id < all.size(); id++) {
            if (all.get(id).isSelected()) {
                return id;
            }
        }
        return -1;
    }

    private boolean select(int type, int id) {
        List<Track> all = of(type);
        // An id of -1 gives false and changes nothing here, where libVLC turns that track type
        // off.
        if (id < 0 || id >= all.size()) {
            return false;
        }
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(type, false)
                .setOverrideForType(new TrackSelectionOverride(all.get(id).group.getMediaTrackGroup(), all.get(id).index)).build());
        return true;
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
