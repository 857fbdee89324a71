// Stand-in for UMP's ConsentInformation: no consent service here, so the status stays UNKNOWN (0), no ads may be requested, and every update request fails.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public int getConsentStatus() {
        return 0;
    }

    public boolean canRequestAds() {
        return false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Always fails, at once and on the calling thread; the success listener is never called.
        onFailure.onConsentInfoUpdateFailure(new FormError(2, "No consent service here."));
    }
}
