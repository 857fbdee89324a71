// Stand-in for Guava's ImmutableList factories under the name the code uses.
package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static List of(Object element) {
        return Collections.singletonList(element);
    }

    public static List copyOf(Collection elements) {
        return Collections.unmodifiableList(new ArrayList<Object>(elements));
    }
}
