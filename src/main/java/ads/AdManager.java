/*
 * Queues a media download with a background service, builds an encoded multipart form for helper
 * requests, and decides whether to show banner, interstitial and rewarded ads, all from the one
 * Context it holds. Every ad method checks the device type, connectivity, the AppConfig flags and
 * the consent status before touching the preloaded ad slots. When no ad is shown, the caller's
 * continuation (the listener or an AppCallbacks) runs at once. When an ad is shown, the
 * full-screen callback classes run that continuation after the ad ends. Showing an ad casts the
 * context to Activity, so it must be one.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.consent_sdk.zza;

import hi.MediaType;
import hi.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import cyrorio.player.R;
import cyrorio.player.activity.DownloadService;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.EncrypterUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import reward.RewardListener;

import params.ParamsBuilder;

import events.AdListener;

import app.model.DownloadItem;

import zi.ByteString;

import app.dispatch.AppCallbacks;

import app.util.PlayerUtils;

import app.config.AppConfig;

import preload.InterstitialHolder;
import preload.RewardedHolder;

public final class AdManager {

    /**
     * Read by RewardedCallback when a rewarded ad is dismissed: the task runs then only if this is
     * true by that time. It starts false, and RewardListener is handed this manager when the ad is
     * shown.
     */
    public boolean callbackEnabled = false;

    public final Context context;

    /**
     * Must be set before showInterstitialAd is called, because every path of that method calls
     * onInterstitialRequested on it; the one-argument constructor leaves it null.
     */
    public AdListener listener;

    public AdManager(Context context) {
        this.context = context;
    }

    public final void startDownload(DownloadItem item) {
        StringBuilder builder = new StringBuilder();
        Context context = this.context;
        // getExternalFilesDir returns null when shared storage is unavailable; requireNonNull
        // turns that into an immediate NullPointerException instead of a bogus path.
        File externalFilesDir = context.getExternalFilesDir("");
        Objects.requireNonNull(externalFilesDir);
        File file = new File(builder.append(externalFilesDir.getAbsolutePath()).append(File.separator).append("/temp").toString());
        // If the temp directory neither exists nor can be created, the method returns without a
        // toast or any download.
        if (file.exists() || file.mkdirs()) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The name is a random number from 0 to 999998 followed by five timestamp digits,
            // dropping the last digit. For a timestamp string ending "9876543" the digits are
            // "87654", so a random 42 gives "4287654" before the extension.
            StringBuilder nameBuilder = new StringBuilder(PlayerUtils.random.nextInt(999999) + timestamp.substring(timestamp.length() - 6, timestamp.length() - 1));
            String format = item.format;
            File outputFile = new File(file, nameBuilder.append(PlayerUtils.normalizeExtension(format)).toString());
            // A null answer from isInDownloads counts as already downloaded, because only
            // Boolean.FALSE takes the download path.
            if (Boolean.FALSE.equals(new DataSession(context).isInDownloads(item.streamId, PlayerUtils.normalizeExtension(format)))) {
                if (DownloadService.instance == null) {
                    DownloadService.instance = new DownloadService();
                }
                if (DownloadService.instance != null) {
                    Intent intent = new Intent(context, DownloadService.class);
                    // An empty queue sends START and a non-empty one sends ADD, so the service can
                    // tell a fresh run from an addition to a running one.
                    intent.setAction(Boolean.FALSE.equals(Boolean.valueOf(!DownloadService.queue.isEmpty())) ? "com.mydownload.action.START" : "com.mydownload.action.ADD");
                    intent.putExtra("downloadUrl", item.url);
                    intent.putExtra("file_path", file.toString());
                    intent.putExtra("file_name", outputFile.getName());
                    intent.putExtra("file_container", PlayerUtils.normalizeExtension(format));
                    intent.putExtra("item", item);
                    context.startService(intent);
                    return;
                }
                return;
            }
            Toast.makeText(context, context.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * The helper name chooses which arguments are sent, and title and userPass fill different
     * fields for different helpers. An unknown helper name sends only helper_name and
     * application_id.
     */
    public final MultipartBody buildRequest(String str, String title, String msg, String userName, String userPass) {
        ParamsBuilder baseParamsQb = new ParamsBuilder();
        baseParamsQb.reset("helper_name", str);
        baseParamsQb.reset("application_id", this.context.getPackageName());
        if ("post_report".equals(str)) {
            baseParamsQb.reset("user_name", userName);
            baseParamsQb.reset("user_pass", userPass);
            baseParamsQb.reset("report_title", title);
            baseParamsQb.reset("report_msg", msg);
        } else {
            if ("get_device_user".equals(str)) {
                baseParamsQb.reset("device_id", userPass);
            } else if ("get_activation_code".equals(str)) {
                baseParamsQb.reset("activation_code", userPass);
            } else if ("get_poster".equals(str)) {
                baseParamsQb.reset("poster_type", title);
            } else if ("get_trial".equals(str) || "add_trial".equals(str)) {
                baseParamsQb.reset("device_id", title);
            }
        }
        y9.d_2 multipart = new y9.d_2(27);
        multipart.F(MultipartBody.FORM);
        // All parameters travel Base64-encoded by EncrypterUtils inside a single form field named
        // "data".
        multipart.g("data", EncrypterUtils.toBase64(baseParamsQb.toString()));
        ArrayList parts = (ArrayList) multipart.w;
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        return new MultipartBody((ByteString) multipart.u, (MediaType) multipart.v, ii.e_2.j(parts));
    }

    public final void showBannerAd(LinearLayout container, Boolean isBottomBanner) {
        Context context = this.context;
        if (DeviceUtils.isTvBox(context) || !NetworkUtils.isConnected(context)) {
            return;
        }
        if (!Boolean.TRUE.equals(AppConfig.adsEnabled)) {
            return;
        }
        int consentStatus = zza.zza(context).zzb().getConsentStatus();
        if (consentStatus == 3 || consentStatus == 1 || consentStatus == 0) {
            // Only bottom banners on the admob network are loaded; any other combination leaves
            // the container untouched.
            if (Boolean.TRUE.equals(isBottomBanner) && "admob".equals(AppConfig.adNetwork)) {
                Bundle bundle = new Bundle();
                AdView adView = new AdView(context);
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
                adView.setAdUnitId(AppConfig.bannerAdUnitId);
                adView.setAdSize(AdSize.BANNER);
                container.addView(adView);
                adView.loadAd(request);
            }
        }
    }

    public final void showInterstitialAd(int id) {
        Context context = this.context;
        if (!DeviceUtils.isTvBox(context) && NetworkUtils.isConnected(context)) {
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled) && Boolean.TRUE.equals(AppConfig.adsEnabled)) {
                int consentStatus = zza.zza(context).zzb().getConsentStatus();
                // The counter advances only after the consent check passes, because of
                // short-circuiting, and it is static, so it is shared by all managers. With an
                // interval of 3, eligible calls 1 and 2 skip and call 3 shows. The interval must
                // not be zero, or the modulo throws.
                if (!(consentStatus == 3 || consentStatus == 1 || consentStatus == 0) || (AppConfig.interstitialCounter = AppConfig.interstitialCounter + 1) % AppConfig.interstitialInterval != 0) {
                    this.listener.onInterstitialRequested(id);
                    return;
                }
                if (!"admob".equals(AppConfig.adNetwork)) {
                    this.listener.onInterstitialRequested(id);
                    return;
                }
                // loadedAd is a static slot shared by every holder, so a fresh holder here still
                // sees an ad that was preloaded earlier.
                InterstitialHolder holder = new InterstitialHolder(context);
                if (InterstitialHolder.loadedAd != null) {
                    // Here the listener is not called directly; InterstitialCallback calls it once
                    // the ad is dismissed or fails to show.
                    InterstitialHolder.loadedAd.setFullScreenContentCallback(new InterstitialCallback(this, holder, id));
                    InterstitialHolder.loadedAd.show((Activity) context);
                    return;
                } else {
                    // With nothing preloaded, this call misses its ad: a load starts for a later
                    // call and the caller continues at once.
                    InterstitialHolder.loadedAd = null;
                    holder.loadAd();
                    this.listener.onInterstitialRequested(id);
                    return;
                }
            }
        }
        this.listener.onInterstitialRequested(id);
    }

    public final void showRewardedAd(Boolean callbackEnabled, Boolean isForSettings, AppCallbacks runnable) {
        Context context = this.context;
        // The parameter callbackEnabled shadows the field and only gates showing; whenever a gate
        // fails, the task still runs immediately.
        if (DeviceUtils.isTvBox(context) || !NetworkUtils.isConnected(context) || !callbackEnabled.booleanValue() || !Boolean.TRUE.equals(AppConfig.adsEnabled)) {
            runnable.runTask();
            return;
        }
        int consentStatus = zza.zza(context).zzb().getConsentStatus();
        if (consentStatus == 3 || consentStatus == 1 || consentStatus == 0) {
            boolean forSettings = isForSettings;
            if (!"admob".equals(AppConfig.adNetwork)) {
                runnable.runTask();
                return;
            }
            RewardedHolder holder = new RewardedHolder(context);
            RewardedAd rewardedAd = RewardedHolder.loadedAd;
            if (rewardedAd != null) {
                // The task runs later from RewardedCallback rather than here.
                rewardedAd.setFullScreenContentCallback(new RewardedCallback(this, holder, runnable, forSettings));
                RewardedHolder.loadedAd.show((Activity) context, new RewardListener(this, 14));
                return;
            } else {
                // Nothing is ready, so a load starts for the next request and the task proceeds
                // without an ad.
                RewardedHolder.loadedAd = null;
                holder.loadAd();
                runnable.runTask();
                return;
            }
        }
        runnable.runTask();
    }

    public AdManager(Context context, AdListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
