// Stand-in for the YouTube player library's YouTubePlayerUtils.loadOrCueVideo: loads the video when it may play now, else cues it.
package playerutils;

import playerimpl.YouTubePlayerListeners;

public final class PlayerLoader {
    private PlayerLoader() {
    }

    public static void load(YouTubePlayerListeners player, boolean canLoad, String videoId, float startSeconds) {
        player.sendCommand(player.handler, canLoad ? "loadVideo" : "cueVideo", videoId, startSeconds);
    }
}
