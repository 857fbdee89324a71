// Bridge: c2.f0_2 is ExoPlayerImpl's component listener under the name the code uses: a real media3 Player.Listener that hands each event to the v1.s0_2 listeners of its player u (mapping in v1.s0_2).
package c2;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;

import java.util.List;

import v1.s0_2;

public final class f0_2 implements Player.Listener {
    public final i0_2 u;

    public f0_2(i0_2 player) {
        this.u = player;
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        v1.q0_2 event = new v1.q0_2(availableCommands);
        for (s0_2 listener : u.listeners) listener.A(event);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        v1.r0_2 event = new v1.r0_2(deviceInfo);
        for (s0_2 listener : u.listeners) listener.B(event);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        v1.j1_2 event = new v2.k_2(parameters);
        for (s0_2 listener : u.listeners) listener.C(event);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        v1.e0_2 event = mediaItem == null ? null : new v1.e0_2(mediaItem);
        for (s0_2 listener : u.listeners) listener.D(reason, event);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        v1.c_2 event = new v1.c_2(audioAttributes);
        for (s0_2 listener : u.listeners) listener.F(event);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        v1.j0_2 event = new v1.j0_2(metadata);
        for (s0_2 listener : u.listeners) listener.G(event);
    }

    @Override
    public void onRenderedFirstFrame() {
        for (s0_2 listener : u.listeners) listener.H();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        for (s0_2 listener : u.listeners) listener.J(shuffleModeEnabled);
    }

    @Override
    public void onCues(List<Cue> cues) {
        for (s0_2 listener : u.listeners) listener.K(cues);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        for (s0_2 listener : u.listeners) listener.L(volume, muted);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        for (s0_2 listener : u.listeners) listener.N(width, height);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        for (s0_2 listener : u.listeners) listener.Q(skipSilenceEnabled);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        v1.p1_2 event = new v1.p1_2(videoSize);
        u.E0 = event;
        for (s0_2 listener : u.listeners) listener.a(event);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        v1.d1 event = new v1.d1(timeline);
        for (s0_2 listener : u.listeners) listener.b(event, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        for (s0_2 listener : u.listeners) listener.c(playbackSuppressionReason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        v1.h0_2 event = new v1.h0_2(mediaMetadata);
        for (s0_2 listener : u.listeners) listener.d(event);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        for (s0_2 listener : u.listeners) listener.e(repeatMode);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        for (s0_2 listener : u.listeners) listener.f(isLoading);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        for (s0_2 listener : u.listeners) listener.g(audioSessionId);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        v1.h0_2 event = new v1.h0_2(mediaMetadata);
        for (s0_2 listener : u.listeners) listener.h(event);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onLoadingChanged(boolean isLoading) {
        for (s0_2 listener : u.listeners) listener.i(isLoading);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        v1.n0 event = new v1.n0(error);
        for (s0_2 listener : u.listeners) listener.j(event);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        v1.n0 event = error == null ? null : new v1.n0(error);
        for (s0_2 listener : u.listeners) listener.k(event);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        for (s0_2 listener : u.listeners) listener.n(reason, playWhenReady);
    }

    @Override
    public void onVolumeChanged(float volume) {
        for (s0_2 listener : u.listeners) listener.o(volume);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        v1.t0_2 oldEvent = new v1.t0_2(oldPosition);
        v1.t0_2 newEvent = new v1.t0_2(newPosition);
        for (s0_2 listener : u.listeners) listener.p(reason, oldEvent, newEvent);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onPositionDiscontinuity(int reason) {
        for (s0_2 listener : u.listeners) listener.q(reason);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        for (s0_2 listener : u.listeners) listener.r(playbackState);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        v1.o0_2 event = new v1.o0_2(playbackParameters);
        for (s0_2 listener : u.listeners) listener.s(event);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        for (s0_2 listener : u.listeners) listener.u(isPlaying);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        v1.l1_2 event = new v1.l1_2(tracks);
        for (s0_2 listener : u.listeners) listener.x(event);
    }
}
