// Stand-in for the YouTube player library's YouTubePlayer under an odd name (the YouTube player is not rebuilt).
package ne;

public interface a_2 {
}
