// Stand-in for the YouTube player library's AbstractYouTubePlayerListener under an odd name: every callback does nothing.
package oe;

public abstract class a_2 implements b_2 {
    @Override
    public void b(ne.a_2 youTubePlayer, int error) {
    }

    @Override
    public void e(ne.a_2 youTubePlayer, String videoId) {
    }

    @Override
    public void g(ne.a_2 youTubePlayer, float duration) {
    }

    @Override
    public void i(ne.a_2 youTubePlayer, int state) {
    }

    @Override
    public void j(ne.a_2 youTubePlayer, float second) {
    }
}
