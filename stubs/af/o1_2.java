// Bridge: af.o1_2 is the player interface under the name the code uses (f = play, pause); c2.i0_2, the ExoPlayer bridge, implements it.
package af;

public interface o1_2 {
    /** play. */
    void f();

    void pause();
}
