/*
 * loadAd returns at once and hands the outcome to a new InterstitialLoadCallback; nothing in this
 * holder sets loadedAd. The context given at construction is used only for that load call.
 */
package preload;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialLoadCallback;

import app.config.AppConfig;

/**
 * The preloaded interstitial. loadedAd is shared by all screens; AdManager shows it and clears it,
 * then asks for the next one with loadAd().
 */
public final class InterstitialHolder {

    /**
     * Static, so one preloaded ad outlives any single holder or screen.
     */
    public static InterstitialAd loadedAd;

    public final Context context;

    public InterstitialHolder(Context context) {
        this.context = context;
    }

    /**
     * The same request as the screens make: "npa" = "1" asks for non-personalized ads.
     */
    public final void loadAd() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // The unit id is read at call time, so it reflects whatever the settings load last stored
        // in AppConfig.
        InterstitialAd.load(this.context, AppConfig.interstitialAdUnitId, request, new InterstitialLoadCallback());
    }
}
