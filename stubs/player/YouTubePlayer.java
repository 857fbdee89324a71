// Stand-in for the YouTube player library's YouTubePlayer: the player handed to listeners once it is ready.
package player;

/**
 * No methods here; the library's interface has loadVideo, cueVideo, play, pause and more.
 */
public interface YouTubePlayer {
}
