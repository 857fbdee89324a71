// Bridge: c2.q_2 is media3's ExoPlayer.Builder under the name the code uses: c sets the track selector, b the media source factory, a builds a c2.i0_2.
package c2;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import playback.PlayerBuilder;

public final class q_2 extends PlayerBuilder {
    public q_2(Context context, RenderersFactory renderersFactory) {
        super(new ExoPlayer.Builder(context, renderersFactory));
    }

    /** setTrackSelector. */
    public q_2 c(TrackSelector trackSelector) {
        builder.setTrackSelector(trackSelector);
        return this;
    }

    /** setMediaSourceFactory. */
    public q_2 b(MediaSource.Factory mediaSourceFactory) {
        builder.setMediaSourceFactory(mediaSourceFactory);
        return this;
    }

    /** build. */
    public i0_2 a() {
        return new i0_2(builder.build());
    }
}
