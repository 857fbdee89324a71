package cyrorio.player.bypass.utils;

import androidx.annotation.Keep;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one setting for each fixed host the app names (panel.example, activation.example,
 * downloads.example, media-portal.example, portal.example, ip-api.com, image.tmdb.org,
 * api.themoviedb.org). With no setting for a host, a URL keeps the given host.
 */
@Keep
public final class HostSettings {

    /** host -> replacement "scheme://host[:port]", e.g. "panel.example" -> "http://127.0.0.1:41234". */
    private static final Map<String, String> hosts = new ConcurrentHashMap<>();

    private HostSettings() {
        throw new IllegalStateException("Utility class");
    }

    public static void set(String host, String base) {
        hosts.put(host, base.endsWith("/") ? base.substring(0, base.length() - 1) : base);
    }

    public static void clear() {
        hosts.clear();
    }

    /** given with its scheme://host replaced by the setting for that host, if there is one. */
    public static String url(String given) {
        int start = given.indexOf("://");
        if (start < 0 || hosts.isEmpty()) return given;
        int end = start + 3;
        while (end < given.length() && "/?#".indexOf(given.charAt(end)) < 0) end++;
        String base = hosts.get(given.substring(start + 3, end));
        return base == null ? given : base + given.substring(end);
    }
}
