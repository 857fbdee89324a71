// Stand-in for Guava's ImmutableList.Builder under an odd name: a adds, g builds.
package r8;

import java.util.ArrayList;

public final class i0_2 {
    public final ArrayList<Object> items;

    public i0_2(int expectedSize) {
        this.items = new ArrayList<>(expectedSize);
    }

    public i0_2 a(Object element) {
        // Null is accepted here, while Guava's builder throws NullPointerException.
        items.add(element);
        return this;
    }

    public d1 g() {
        return items.isEmpty() ? d1.y : new d1(items.toArray());
    }
}
