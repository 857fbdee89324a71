// Stand-in for Guava's Lists.transform under the name the code uses: a list with each element mapped.
package collect;

import function.Transformer;

import java.util.ArrayList;
import java.util.List;

public final class ListViews {
    public static List transform(List source, Transformer function) {
        ArrayList<Object> result = new ArrayList<>(source.size());
        for (Object element : source) {
            result.add(function.apply(element));
        }
        return result;
    }
}
