// Stand-in for a media3 codec info under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package l2;

public class n_2 {
    public String b;

    public boolean c(Object format, boolean checkProfile) {
        return false;
    }

    public boolean d(Object format) {
        return false;
    }
}
