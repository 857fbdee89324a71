// Bridge: v.SimpleArrayMap is androidx.collection's SimpleArrayMap under the name the code uses.
package v;

@SuppressWarnings("rawtypes")
public class SimpleArrayMap extends androidx.collection.SimpleArrayMap {

    public SimpleArrayMap(int capacity) {
        super(capacity);
    }
}
