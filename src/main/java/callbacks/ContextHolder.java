package callbacks;

/**
 * R8 merged holder; kind picks the role. DispatchingCallback kind 1 keeps one built from its
 * context (kind 3); no method of it is called.
 */
public final class ContextHolder {
    public final int kind;
    public final Object a;

    public ContextHolder(Object a, int kind) {
        this.kind = kind;
        this.a = a;
    }
}
