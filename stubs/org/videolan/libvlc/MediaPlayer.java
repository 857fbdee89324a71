// Stand-in for libVLC's MediaPlayer: no VLC engine here, so nothing is decoded; it only keeps the state it is told (playing, time, aspect, scale, chosen tracks) and has no tracks.
package org.videolan.libvlc;

public class MediaPlayer {
    public final LibVLC libVLC;
    public Media media;
    public boolean playing;
    public long time;
    public long length;
    public String aspectRatio;
    public float scale;
    public int audioTrack = -1;
    public int spuTrack = -1;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        time = 0;
    }

    public void release() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLength() {
        return length;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** No engine, so no audio tracks. */
    public TrackDescription[] getAudioTracks() {
        return null;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public boolean setAudioTrack(int id) {
        audioTrack = id;
        return true;
    }

    /** No engine, so no subtitle tracks. */
    public TrackDescription[] getSpuTracks() {
        return null;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int id) {
        spuTrack = id;
        return true;
    }

    /** No engine, so no current video track. */
    public Media.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
