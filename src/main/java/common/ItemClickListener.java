package common;

/**
 * Click host of a list adapter: the screen (target) and the list it shows (payload). The adapter's
 * click handler reads both; kind 14 is the movie details screen's cast list.
 */
public final class ItemClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
