// Stand-in for the circular progress bar library's R class under an odd name: f is the attribute array ProgressBarView reads (no such attributes are declared here, so every read gives its default).
package hg;

public final class a_2 {
    public static final int[] f = new int[8];
}
