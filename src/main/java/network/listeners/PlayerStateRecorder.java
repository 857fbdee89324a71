/*
 * Player listener that keeps only the raw state from the last i call; its e, g and j overrides
 * record nothing. state is 0 until the first report arrives.
 */
package network.listeners;

import kotlin.jvm.internal.Intrinsics;

import oh.h_2;

public final class PlayerStateRecorder extends oe.a_2 {
    public int state;

    @Override
    public final void e(ne.a_2 youTubePlayer, String videoId) {
        h_2.f(youTubePlayer, "youTubePlayer");
    }

    @Override
    public final void g(ne.a_2 youTubePlayer, float duration) {
        h_2.f(youTubePlayer, "youTubePlayer");
    }

    @Override
    public final void i(ne.a_2 youTubePlayer, int state) {
        h_2.f(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    @Override
    public final void j(ne.a_2 youTubePlayer, float second) {
        h_2.f(youTubePlayer, "youTubePlayer");
    }

}
