// Stand-in for media3's ParserException under an odd name, reached only by the RTSP library branch of app.ui.TaskRunnable (RTSP is not rebuilt); b is createForMalformedManifest.
package v1;

/**
 * Unchecked here; media3's ParserException is an IOException, and its createForMalformedManifest
 * also marks the content as malformed.
 */
public class l0_2 extends RuntimeException {
    public l0_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static l0_2 b(String message, Throwable cause) {
        return new l0_2(message, cause);
    }
}
