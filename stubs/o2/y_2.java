// Stand-in for media3's RtspMessageUtil under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable (RTSP is not rebuilt).
package o2;

import android.net.Uri;

import java.util.regex.Pattern;

public final class y_2 {
    /** Request line. */
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    /** Status line. */
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** Line separator. */
    public static final String h = "\r\n";

    private static final String[] METHODS = {
            "", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
            "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    /** Method code of a method name. */
    public static int a(String method) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(method)) {
                return i;
            }
        }
        throw new IllegalArgumentException();
    }

    /** Method codes listed in a Public header; none for null. */
    public static r8.l0_2 b(String publicHeader) {
        if (publicHeader == null) {
            return r8.d1.y;
        }
        r8.i0_2 builder = new r8.i0_2(4);
        for (String name : publicHeader.split(",\\s?")) {
            builder.a(a(name.trim()));
        }
        return builder.g();
    }

    /** Session header "id[;timeout=seconds]"; the timeout is 60 s when absent. */
    public static af.f_2 c(String sessionHeader) {
        // Splits the header without the id check media3 makes, so a malformed header gives an odd
        // id or a NumberFormatException here, where media3 throws a ParserException.
        String[] parts = sessionHeader.split(";\\s?timeout=", 2);
        long timeoutMs = parts.length > 1 ? Long.parseLong(parts[1].trim()) * 1000 : 60_000;
        return new af.f_2(parts[0].trim(), timeoutMs);
    }

    /** Credentials in the URI: none are read here. */
    public static w5.e_2 d(Uri uri) {
        return null;
    }

    /** WWW-Authenticate header: not parsed here. */
    public static Auth e(String header) {
        return new Auth();
    }

    /** Method name of a method code. */
    public static String g(int method) {
        if (method < 1 || method >= METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method];
    }

    public static final class Auth {
        public int a_4;
    }
}
