// Stand-in: d2.b_2 is an R8 merged listener-event class of media3's analytics under the name a library branch uses; a plain type with its kind.
package d2;

public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
