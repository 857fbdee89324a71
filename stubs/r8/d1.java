// Stand-in for Guava's RegularImmutableList under an odd name: an unmodifiable list over an array; y is the empty list.
package r8;

public final class d1<E> extends l0_2<E> {
    public static final d1 y = new d1(new Object[0]);

    public final Object[] items;

    public d1(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
