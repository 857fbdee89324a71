// Bridge: v1.n0 is media3's PlaybackException under the name the code uses; it keeps the real error's message.
package v1;

import androidx.media3.common.PlaybackException;

public final class n0 extends Exception {
    /** The real media3 error. */
    public final PlaybackException error;

    public n0(PlaybackException error) {
        super(error.getMessage(), error);
        this.error = error;
    }
}
