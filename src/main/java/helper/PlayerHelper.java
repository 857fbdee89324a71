/*
 * Builds the ExoPlayer factories and track selector that a player screen assembles its player
 * from, and prepares the screen's PlayerView. Each factory method returns a new object on every
 * call, so callers share no state between players. The renderer choice follows the caller's
 * hardware-decoding flag. The view setup reads one stored UI flag through a PlayerApiClient built
 * on the spot.
 */
package helper;

import android.app.Activity;
import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import app.ui.callbacks.PlayerApiClient;

/**
 * Builds the parts of a player screen's ExoPlayer and prepares its view.
 */
public final class PlayerHelper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private PlayerHelper() {
    }

    public static DefaultExtractorsFactory createExtractorsFactory() {
        return new DefaultExtractorsFactory();
    }

    /**
     * With hardware decoding off, decoders of extensions are preferred to the device's codecs;
     * either way a decoder that fails to start falls back to the next one.
     */
    public static DefaultRenderersFactory createRenderersFactory(Context context, boolean hardwareDecoding) {
        DefaultRenderersFactory factory = new DefaultRenderersFactory(context);
        // true turns extension renderers off, so only the device's own decoders are used; false
        // places extension decoders ahead of them.
        factory.setExtensionRendererMode(hardwareDecoding
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        factory.setEnableDecoderFallback(true);
        return factory;
    }

    public static DefaultTrackSelector createTrackSelector(Context context) {
        return new DefaultTrackSelector(context);
    }

    /**
     * The screen stays on while the player shows, the spinner shows while buffering during play,
     * and the subtitle button follows the UI setting "ui_player_subtitle" (on by default).
     */
    public static void setupPlayerView(Activity activity, PlayerView playerView) {
        PlayerApiClient settings = new PlayerApiClient(activity, 21);
        playerView.setKeepScreenOn(true);
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
        playerView.setShowSubtitleButton(settings.preferences.getBoolean("ui_player_subtitle", true));
    }
}
