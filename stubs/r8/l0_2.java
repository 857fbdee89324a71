// Stand-in for Guava's ImmutableList under an odd name: an unmodifiable random-access list (l = copyOf, r = of).
package r8;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

public abstract class l0_2<E> extends AbstractList<E> implements RandomAccess {

    /** copyOf: a Collection, an Iterable or an array. */
    public static l0_2 l(Object source) {
        if (source instanceof l0_2) {
            return (l0_2) source;
        }
        ArrayList<Object> items = new ArrayList<>();
        if (source instanceof Collection) {
            items.addAll((Collection) source);
        } else if (source instanceof Iterable) {
            for (Object item : (Iterable) source) {
                items.add(item);
            }
        } else if (source instanceof Object[]) {
            for (Object item : (Object[]) source) {
                items.add(item);
            }
        }
        // Null elements are kept here, while Guava's copyOf throws NullPointerException.
        return items.isEmpty() ? d1.y : new d1(items.toArray());
    }

    /** of(element). */
    public static l0_2 r(Object element) {
        return new d1(new Object[]{element});
    }

    @Override
    public j0_2<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public j0_2<E> listIterator(int index) {
        // The index is not range-checked here, while Guava throws IndexOutOfBoundsException at
        // once.
        return new j0_2<>(this, index);
    }
}
