// Stand-in for the YouTube player library's YouTubePlayer control interface under the name the code uses (no YouTube player here); the code casts it to playerimpl.YouTubePlayerListeners.
package app.video;

public interface VideoPlayerControl {
}
