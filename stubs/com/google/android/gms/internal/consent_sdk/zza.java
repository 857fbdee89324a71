// Stand-in for the UMP consent SDK's internal entry zza: zza(context).zzb() is the app's ConsentInformation (no consent service here).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class zza {
    private static zza instance;

    private final ConsentInformation consentInformation = new ConsentInformation();

    private zza() {
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public ConsentInformation zzb() {
        return consentInformation;
    }
}
