// Stand-in for Guava's ImmutableListMultimap under an odd name: header name to values; d gets the values of a name.
package r8;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class m0_2 {
    public final Keys x = new Keys();

    public l0_2 d(Object key) {
        List<Object> values = x.map.get(key);
        return values == null ? d1.y : l0_2.l(values);
    }

    public static final class Keys {
        public final LinkedHashMap<Object, List<Object>> map = new LinkedHashMap<>();

        public KeySet keySet() {
            return new KeySet(new ArrayList<>(map.keySet()));
        }
    }

    public static final class KeySet {
        public final List<Object> keys;

        public KeySet(List<Object> keys) {
            this.keys = keys;
        }

        /** iterator. */
        public Iterator<Object> i_3() {
            return keys.iterator();
        }
    }
}
