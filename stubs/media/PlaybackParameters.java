// Stand-in for media3's PlaybackParameters under the name the code uses, reached only by a library branch of app.ui.callbacks.DownloadProgressListener: speed, and scaledSpeed the microseconds per millisecond at that speed.
package media;

/**
 * Keeps no pitch, unlike media3's PlaybackParameters, which also holds one.
 */
public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f);

    public final float speed;
    public final int scaledSpeed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
        this.scaledSpeed = Math.round(speed * 1000f);
    }
}
