// Stand-in for media3's MediaCodecUtil under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package l2;

public final class w_2 {
    /** getAlternative codec MIME type: none here. */
    public static String b(Object format) {
        return null;
    }
}
