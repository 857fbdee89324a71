// Stand-in for a media3 session result task under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner (the int is the merged class's kind).
package k4;

public class p1_2 {
    public final int kind;

    public p1_2(int kind) {
        this.kind = kind;
    }
}
