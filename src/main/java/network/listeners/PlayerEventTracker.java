/*
 * Player listener that keeps the latest values the player reports: the video id from e, the
 * duration from g, an error code from b and a buffering flag from i.
 */
package network.listeners;

import kotlin.jvm.internal.Intrinsics;

import oh.h_2;

public final class PlayerEventTracker extends oe.a_2 {
    public boolean isBuffering;
    public String videoId;
    public float duration;
    public boolean isPlaying;
    public int errorCode;

    @Override
    public final void b(ne.a_2 youTubePlayer, int error) {
        h_2.f(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(error, "error");
        // Only error value 3 is stored; any other error leaves errorCode at its previous value.
        if (error == 3) {

            this.errorCode = error;
        }
    }

    @Override
    public final void e(ne.a_2 youTubePlayer, String videoId) {
        h_2.f(youTubePlayer, "youTubePlayer");
        this.videoId = videoId;
    }

    @Override
    public final void g(ne.a_2 youTubePlayer, float duration) {
        h_2.f(youTubePlayer, "youTubePlayer");
        this.duration = duration;
    }

    @Override
    public final void i(ne.a_2 youTubePlayer, int state) {
        h_2.f(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(state, "state");
        // The state is mapped through y.e_2.d. A mapped 3 sets isBuffering, 2 or 4 clear it, and
        // any other result leaves it as it was.
        switch (y.e_2.d(state)) {
            case 3:
                this.isBuffering = true;
                break;
            case 2:
            case 4:
                this.isBuffering = false;
                break;
        }

    }

}
