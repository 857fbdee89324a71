// Bridge: se.x_2 is Picasso under the name the code uses (d = get, a = cancelExistingRequest, g = targetToAction, h = targetToDeferredRequestCreator); it wraps the real Picasso.
package se;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoAccess;

public final class x_2 {
    private static x_2 instance;

    public final Picasso real;
    /** Running requests by target, each seen as a b_2. */
    public final Map<Object, b_2> g;
    /** Deferred (fit) requests by image view. */
    public final Map<?, ?> h;

    public x_2(Picasso real) {
        this.real = real;
        // This is a read-only view rebuilt on each read, while Picasso's own targetToAction is a
        // mutable map.
        this.g = new AbstractMap<Object, b_2>() {
            @Override
            public Set<Entry<Object, b_2>> entrySet() {
                Set<Entry<Object, b_2>> entries = new LinkedHashSet<>();
                for (Map.Entry<Object, ?> entry : PicassoAccess.actions(x_2.this.real).entrySet()) {
                    entries.add(new SimpleImmutableEntry<>(entry.getKey(), new b_2(entry.getValue())));
                }
                return entries;
            }
        };
        this.h = PicassoAccess.deferred(real);
    }

    public static synchronized x_2 d() {
        Picasso picasso = Picasso.get();
        if (instance == null || instance.real != picasso) {
            instance = new x_2(picasso);
        }
        return instance;
    }

    public void a(Object target) {
        PicassoAccess.cancelExistingRequest(real, target);
    }
}
