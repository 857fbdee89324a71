// Bridge: c2.i0_2 is media3's ExoPlayerImpl under the name the code uses (a ForwardingPlayer over a real ExoPlayer, see c2.ExoPlayerImpl); its short members map to the real ones, and its v1.s0_2 listeners get the real player's events through c2.f0_2.
package c2;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.CopyOnWriteArraySet;

import v1.j1_2;
import v1.l1_2;
import v1.p1_2;
import v1.p_2;
import v1.s0_2;

public class i0_2 extends ExoPlayerImpl implements v1.u0_2 {

    /** The player's listener set (ListenerSet): a adds a listener, f sends an event to all. */
    public final class Listeners {
        public void a(s0_2 listener) {
            listeners.add(listener);
        }

        public void f(int eventFlag, Object event) {
            if (event instanceof e0_2) {
                for (s0_2 listener : listeners) {
                    ((e0_2) event).a(listener);
                }
            }
        }
    }

    /** The listeners told of the real player's events. */
    public final CopyOnWriteArraySet<s0_2> listeners = new CopyOnWriteArraySet<>();
    public final Listeners G = new Listeners();
    /** The analytics collector (no analytics listeners here). */
    public d2.f_2 M = new d2.f_2();
    /** The current video format, refreshed by C1. */
    public p_2 l0;
    /** The last video size. */
    public p1_2 E0;

    public i0_2(ExoPlayer exoPlayer) {
        super(exoPlayer);
        exoPlayer.addListener(new f0_2(this));
    }

    /** verifyApplicationThread; also refreshes l0 from the video format. */
    public void C1() {
        verifyApplicationThread();
        l0 = p_2.of(videoFormat);
    }

    /** setAudioAttributes(attributes, handleAudioFocus) with the bridge's attributes. */
    public void setAudioAttributes(v1.c_2 audioAttributes, boolean handleAudioFocus) {
        exoPlayer.setAudioAttributes(audioAttributes.attributes, handleAudioFocus);
    }

    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
    }

    /** getCurrentTracks. */
    public l1_2 f0() {
        return new l1_2(exoPlayer.getCurrentTracks());
    }

    public int getAudioSessionId() {
        return exoPlayer.getAudioSessionId();
    }

    /** removeListener for a listener of the bridge's own kind. */
    public void removeListener(s0_2 listener) {
        listeners.remove(listener);
    }

    /** verifyApplicationThread, as C1. */
    public void w1() {
        C1();
    }

    @Override
    public boolean l0(int command) {
        return isCommandAvailable(command);
    }

    @Override
    public void m0(j1_2 parameters) {
        setTrackSelectionParameters(parameters.parameters);
    }

    @Override
    public v2.k_2 z0() {
        return new v2.k_2(getTrackSelectionParameters());
    }
}
