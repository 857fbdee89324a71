/*
 * Runs the User Messaging Platform consent flow for one activity and then starts the ads.
 * requestConsent is the only entry point. Both of its callbacks end in startAds, which decides
 * from the stored consent status whether ads may start.
 */
package consent;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ads.InitializationListener;

/**
 * The ads start on a phone or tablet: asks for the user's consent status, shows the consent form
 * when one is required, and starts the Mobile Ads SDK once ads may be requested. If the update
 * fails, ads start only when an earlier consent allows them.
 */
public final class ConsentManager {

    public final Activity activity;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public final void requestConsent() {
        Activity activity = this.activity;
        // This ConsentInformation is captured by both callbacks, so startAds reads the status
        // after the update or the form has finished.
        ConsentInformation consentInformation = zza.zza(activity).zzb();
        // On success the form is shown only if one is required, and its dismissal starts the ads
        // with or without an error. On failure the status still holds any consent the user gave
        // earlier.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> startAds(consentInformation)),
                formError -> startAds(consentInformation));
    }

    private void startAds(ConsentInformation consentInformation) {
        // When ads may not be requested, the Mobile Ads SDK is not initialized by this call.
        if (consentInformation.canRequestAds()) {
            MobileAds.initialize(this.activity, new InitializationListener());
        }
    }
}
