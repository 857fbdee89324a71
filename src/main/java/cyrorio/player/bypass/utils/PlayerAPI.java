package cyrorio.player.bypass.utils;

import android.net.Uri;

import androidx.annotation.Keep;

/**
 * URLs of an Xtream-codes panel. Server URLs are joined with a single "/", whether or not the
 * stored server ends with one.
 */
@Keep
public class PlayerAPI {

    private PlayerAPI() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * The panel API request for one action, e.g. ".../player_api.php?username=u&password=p&action=get_live_categories".
     */
    public static String getData(String apiUrl, String username, String password, String action) {
        return apiUrl
                + (apiUrl.contains("?") ? "&" : "?")
                + "username=" + Uri.encode(username)
                + "&password=" + Uri.encode(password)
                + "&action=" + Uri.encode(action);
    }

    /**
     * An XUI panel serves live streams under "live/"; other panels take the short form without
     * it. extension carries its dot, e.g. ".ts" or ".m3u8".
     */
    public static String getLiveURL(boolean isXui, String serverUrl, String username, String password, String streamId, String extension) {
        return join(serverUrl, isXui ? "live/" : "")
                + username + "/" + password + "/" + streamId + extension;
    }

    public static String getMovieURL(String serverUrl, String username, String password, String streamId, String extension) {
        return join(serverUrl, "movie/") + username + "/" + password + "/" + streamId + dot(extension);
    }

    public static String getEpisodeURL(String serverUrl, String username, String password, String episodeId, String extension) {
        return join(serverUrl, "series/") + username + "/" + password + "/" + episodeId + dot(extension);
    }

    private static String join(String serverUrl, String path) {
        return (serverUrl.endsWith("/") ? serverUrl : serverUrl + "/") + path;
    }

    /** The panel gives container extensions without the dot ("mp4"); an empty one adds nothing. */
    private static String dot(String extension) {
        if (extension == null || extension.isEmpty() || extension.startsWith(".")) {
            return extension == null ? "" : extension;
        }
        return "." + extension;
    }
}
