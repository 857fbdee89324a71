/*
 * Gathers the live TV screen's callbacks in one class whose constructor mode only affects
 * onSelected. An OK result with data recreates the activity, and a picked position either goes to
 * the ad manager or switches category. An interstitial request records the index, copies the
 * activity's channels into the shared AppConfig list and opens the live player. Reload fetches
 * channels again, and refresh reselects the current category.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import events.AdListener;
import app.dialog.DialogCallback;
import app.dialog.ItemSelectionListener;
import app.ui.CategorySelectListener;
import app.ui.PositionCallback;
import app.config.AppConfig;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.activity.LiveTvActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Mode meanings in onSelected are the reverse of SeriesCallbacks. Here mode 0 forwards to
 * adManager and other modes switch category.
 */
public final class LiveTvCallbacks implements PositionCallback, CategorySelectListener, DialogCallback, ActivityResultCallback, AdListener, ItemSelectionListener {

    public final int mode;

    public final LiveTvActivity activity;

    public LiveTvCallbacks(LiveTvActivity liveTvActivity, int i) {
        this.mode = i;
        this.activity = liveTvActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Activity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK. Results without an Intent, or with any other code, leave the
        // screen untouched.
        if (((ActivityResult) obj).getResultCode() == -1) {
            if (((ActivityResult) obj).getData() != null) {
                activity.recreate();
                return;
            }
        }
    }

    @Override
    public final void onSelected(int i) {
        switch (this.mode) {
            case 0:
                this.activity.adManager.showInterstitialAd(i);
                return;
            default:
                LiveTvActivity liveTvActivity = this.activity;
                // A pick of the category already selected is ignored. onRefresh is the path that
                // reselects the same index.
                if (liveTvActivity.selectedIndex != i) {
                    liveTvActivity.selectCategory(i);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onInterstitialRequested(int i) {
        // Publishes the index and a copy of the activity's current channels through static
        // AppConfig fields before starting ExoPlayerLiveActivity. Clearing first means the shared
        // list holds only this screen's channels, not those from an earlier launch.
        AppConfig.channelIndex = i;
        ArrayList arrayList = AppConfig.channels;
        if (!arrayList.isEmpty()) {
            arrayList.clear();
        }
        LiveTvActivity liveTvActivity = this.activity;
        arrayList.addAll(liveTvActivity.channels);
        liveTvActivity.startActivity(new Intent(liveTvActivity, ExoPlayerLiveActivity.class));
    }

    @Override
    public final void onReload() {
        this.activity.loadChannels();
    }

    @Override
    public final void onRefresh() {
        LiveTvActivity liveTvActivity = this.activity;
        liveTvActivity.selectCategory(liveTvActivity.selectedIndex);
    }
}
