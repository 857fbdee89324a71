// Stand-in for FirebaseInstallationsRegistrar: no Firebase installations service here, so its factory a() makes nothing.
package com.google.firebase.installations;

import container.ComponentLookup;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(ComponentLookup container) {
        return null;
    }
}
