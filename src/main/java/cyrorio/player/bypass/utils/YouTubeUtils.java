package cyrorio.player.bypass.utils;

import android.net.Uri;

import androidx.annotation.Keep;

/**
 * Reads the video id out of a YouTube link: "watch?v=ID", "youtu.be/ID", "embed/ID", "shorts/ID"
 * or "v/ID". Returns null for a link that has none.
 */
@Keep
public class YouTubeUtils {

    private YouTubeUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static String getVideoId(String url) {
        if (url == null || url.trim().isEmpty()) return null;
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost();
        if (host == null) return null;
        String v = uri.getQueryParameter("v");
        if (v != null && !v.isEmpty()) return v;
        java.util.List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) return null;
        if (host.endsWith("youtu.be")) return segments.get(0);
        String first = segments.get(0);
        if (segments.size() > 1 && (first.equals("embed") || first.equals("shorts") || first.equals("v") || first.equals("live"))) {
            return segments.get(1);
        }
        return null;
    }
}
