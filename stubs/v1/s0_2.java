// Bridge: v1.s0_2 is media3's Player.Listener under the name the code uses; c2.f0_2 hands the real player's events to it (see the mapping below). Every method does nothing unless overridden.
package v1;

import java.util.List;

/**
 * Player.Listener callbacks under their short names, as c2.f0_2 delivers them:
 * A onAvailableCommandsChanged, B onDeviceInfoChanged, C onTrackSelectionParametersChanged,
 * D onMediaItemTransition (reason, item), F onAudioAttributesChanged, G onMetadata,
 * H onRenderedFirstFrame, J onShuffleModeEnabledChanged, K onCues(List), L onDeviceVolumeChanged,
 * M onCues(CueGroup) (not delivered: x1.c_2 carries no cues), N onSurfaceSizeChanged,
 * Q onSkipSilenceEnabledChanged, a onVideoSizeChanged, b onTimelineChanged, c
 * onPlaybackSuppressionReasonChanged, d onMediaMetadataChanged, e onRepeatModeChanged,
 * f onIsLoadingChanged, g onAudioSessionIdChanged, h onPlaylistMetadataChanged, i onLoadingChanged,
 * j onPlayerError, k onPlayerErrorChanged, n onPlayWhenReadyChanged (reason, playWhenReady),
 * o onVolumeChanged, p onPositionDiscontinuity (reason, old, new), q onPositionDiscontinuity(reason),
 * r onPlaybackStateChanged, s onPlaybackParametersChanged, u onIsPlayingChanged, x onTracksChanged.
 */
public interface s0_2 {
    /**
     * There is no onEvents here, unlike media3's Player.Listener, so an implementation gets only
     * these single callbacks and never the batched event set.
     */
    default void A(q0_2 commands) {
    }

    default void B(r0_2 deviceInfo) {
    }

    default void C(j1_2 parameters) {
    }

    default void D(int reason, e0_2 mediaItem) {
    }

    default void F(c_2 audioAttributes) {
    }

    default void G(j0_2 metadata) {
    }

    default void H() {
    }

    default void J(boolean shuffleModeEnabled) {
    }

    default void K(List cues) {
    }

    default void L(int volume, boolean muted) {
    }

    default void M(x1.c_2 cueGroup) {
    }

    default void N(int width, int height) {
    }

    default void Q(boolean skipSilenceEnabled) {
    }

    default void a(p1_2 videoSize) {
    }

    default void b(d1 timeline, int reason) {
    }

    default void c(int playbackSuppressionReason) {
    }

    default void d(h0_2 mediaMetadata) {
    }

    default void e(int repeatMode) {
    }

    default void f(boolean isLoading) {
    }

    default void g(int audioSessionId) {
    }

    default void h(h0_2 playlistMetadata) {
    }

    default void i(boolean isLoading) {
    }

    default void j(n0 error) {
    }

    default void k(n0 error) {
    }

    default void n(int reason, boolean playWhenReady) {
    }

    default void o(float volume) {
    }

    default void p(int reason, t0_2 oldPosition, t0_2 newPosition) {
    }

    default void q(int reason) {
    }

    default void r(int playbackState) {
    }

    default void s(o0_2 playbackParameters) {
    }

    default void u(boolean isPlaying) {
    }

    default void x(l1_2 tracks) {
    }
}
