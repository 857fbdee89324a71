// Stand-in for a YouTube player library callback under an odd name (the YouTube player is not rebuilt).
package re;

public interface b_2 {
    void a();
}
