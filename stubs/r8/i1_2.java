// Stand-in for Guava's RegularImmutableMap under an odd name: g builds an unmodifiable map from alternating keys and values.
package r8;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class i1_2 {
    public static Map g(int size, Object[] alternatingKeysAndValues, Object builder) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            // Null keys or values go in as given, while Guava rejects them.
            map.put(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
