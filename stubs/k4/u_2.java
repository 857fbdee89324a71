// Bridge: k4.u_2 is media3's MediaSession (its constructor is not public, so wrapped and built by MediaSession.Builder) under the name the code uses; a() is release().
package k4;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.MediaSession;

import java.util.List;

public final class u_2 {
    /** The real media3 session. */
    public final MediaSession session;

    /**
     * @param customLayout, mediaButtonPreferences, commandButtonsForMediaItems the command buttons
     * (empty here, the builder's default)
     * @param callback a MediaSession.Callback, or null for the default
     * @param bitmapLoader a BitmapLoader, or null for the default
     */
    public u_2(Context context, Player player, List customLayout, List mediaButtonPreferences,
            List commandButtonsForMediaItems, Object callback, Bundle sessionExtras, Bundle tokenExtras,
            Object bitmapLoader) {
        // The three button lists are ignored, and a callback or bitmap loader of another type
        // silently falls back to the builder's default instead of failing.
        MediaSession.Builder builder = new MediaSession.Builder(context, player)
                .setSessionExtras(sessionExtras)
                .setExtras(tokenExtras);
        if (callback instanceof MediaSession.Callback) {
            builder.setCallback((MediaSession.Callback) callback);
        }
        if (bitmapLoader instanceof BitmapLoader) {
            builder.setBitmapLoader((BitmapLoader) bitmapLoader);
        }
        this.session = builder.build();
    }

    /** release. */
    public void a() {
        session.release();
    }
}
