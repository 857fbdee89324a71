package androidx.emoji2.text;

/**
 * R8 merged holder; kind picks the role. DispatchingCallback kind 1 keeps one built from its
 * context (kind 3); no method of it is called.
 */
public final class o_2 {
    public final int kind;
    public final Object a;

    public o_2(Object a, int kind) {
        this.kind = kind;
        this.a = a;
    }
}
