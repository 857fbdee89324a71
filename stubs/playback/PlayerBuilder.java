// Bridge: playback.PlayerBuilder is media3's ExoPlayer.Builder (a final class, so wrapped) under the name the code uses; build() gives a playback.PlayerInstance over a real ExoPlayer.
package playback;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

public class PlayerBuilder {
    /** The real media3 builder. */
    public final ExoPlayer.Builder builder;

    public PlayerBuilder(Context context) {
        this(new ExoPlayer.Builder(context));
    }

    protected PlayerBuilder(ExoPlayer.Builder builder) {
        this.builder = builder;
    }

    public PlayerInstance build() {
        return new PlayerInstance(builder.build());
    }
}
