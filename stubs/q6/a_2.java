// Stand-in for a library function object under an odd name, only held by util.checks.Checks.
package q6;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
