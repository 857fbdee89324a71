// Bridge: c2.q_2 is media3's ExoPlayer.Builder under the name the code uses: setTrackSelector and setMediaSourceFactory hand on to the real builder, and build() (from playback.PlayerBuilder) gives a c2.i0_2.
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

    public q_2 setTrackSelector(TrackSelector trackSelector) {
        builder.setTrackSelector(trackSelector);
        return this;
    }

    public q_2 setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
        builder.setMediaSourceFactory(mediaSourceFactory);
        return this;
    }
}
