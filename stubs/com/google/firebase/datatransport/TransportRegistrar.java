// Stand-in for Firebase's TransportRegistrar: no data transport here, so its factories a(), b() and c() make nothing.
package com.google.firebase.datatransport;

import container.ComponentLookup;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentLookup container) {
        return null;
    }

    public static Object b(ComponentLookup container) {
        return null;
    }

    public static Object c(ComponentLookup container) {
        return null;
    }
}
