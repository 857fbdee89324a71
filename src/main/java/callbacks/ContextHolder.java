/*
 * Holds a kind tag and an untyped context, both fixed at construction; it has no behaviour of its
 * own.
 */
package callbacks;

/**
 * R8 merged holder; kind picks the role. DispatchingCallback kind 1 keeps one built from its
 * context (kind 3); no method of it is called.
 */
public final class ContextHolder {
    public final int kind;
    public final Object context;

    public ContextHolder(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
