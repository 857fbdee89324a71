// Stand-in for FirebaseMessaging: no messaging service here, so asking for the token a() always fails.
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
