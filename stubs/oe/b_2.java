// Stand-in for the YouTube player library's YouTubePlayerListener under an odd name (the YouTube player is not rebuilt).
package oe;

public interface b_2 {
    void b(ne.a_2 youTubePlayer, int error);

    void e(ne.a_2 youTubePlayer, String videoId);

    void g(ne.a_2 youTubePlayer, float duration);

    void i(ne.a_2 youTubePlayer, int state);

    void j(ne.a_2 youTubePlayer, float second);
}
