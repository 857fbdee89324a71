// Stand-in for Firebase components' lazy set: sources wait in pending until values exists, then go straight in.
package components;

import java.util.HashSet;
import java.util.Set;

import inject.ValueSource;

public final class ListHolder {
    public Set<Object> values;
    public final Set<ValueSource> pending = new HashSet<>();
}
