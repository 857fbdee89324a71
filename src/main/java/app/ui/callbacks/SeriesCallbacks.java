/*
 * Gathers the series screen's callbacks, and the constructor's mode changes only onSelected. OK
 * results carrying data recreate the activity, and picks either switch category in mode 0 or go to
 * the ad manager. An interstitial request opens DetailsSeriesActivity for the item at that
 * position, passing its id, name, rating and cover as extras. onReload loads series again, and
 * onRefresh reselects the current category.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import events.AdListener;
import app.dialog.DialogCallback;
import app.dialog.ItemSelectionListener;
import app.ui.SeriesCallback;
import app.ui.CategorySelectListener;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.activity.SeriesActivity;
import app.model.SeriesItem;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SeriesCallbacks implements CategorySelectListener, DialogCallback, ActivityResultCallback, AdListener, ItemSelectionListener, SeriesCallback {

    public final int mode;

    public final SeriesActivity activity;

    public SeriesCallbacks(SeriesActivity seriesActivity, int i) {
        this.mode = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Activity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK. Results without an Intent, or with any other code, leave the
        // screen as it is.
        if (((ActivityResult) obj).getResultCode() == -1) {
            if (((ActivityResult) obj).getData() != null) {
                activity.recreate();
                return;
            }
        }
    }

    @Override
    public final void onInterstitialRequested(int i) {
        SeriesActivity seriesActivity = this.activity;
        Intent intent = new Intent(seriesActivity, DetailsSeriesActivity.class);
        // The position indexes seriesActivity.items directly, so it must be within that list or
        // get throws IndexOutOfBoundsException. The item is looked up again for each extra.
        intent.putExtra("series_id", ((SeriesItem) seriesActivity.items.get(i)).id);
        intent.putExtra("series_name", ((SeriesItem) seriesActivity.items.get(i)).name);
        intent.putExtra("series_rating", ((SeriesItem) seriesActivity.items.get(i)).rating);
        intent.putExtra("series_cover", ((SeriesItem) seriesActivity.items.get(i)).cover);
        seriesActivity.startActivity(intent);
    }

    @Override
    public final void onSelected(int i) {
        switch (this.mode) {
            case 0:
                SeriesActivity seriesActivity = this.activity;
                // A pick of the index already selected does nothing. onRefresh is what forces a
                // reselect.
                if (seriesActivity.selectedIndex != i) {
                    seriesActivity.selectCategory(i);
                    return;
                }
                return;
            // Any non-zero mode passes the index to adManager.showInterstitialAd.
            default:
                this.activity.adManager.showInterstitialAd(i);
                return;
        }
    }

    @Override
    public final void onReload() {
        this.activity.loadSeries();
    }

    @Override
    public final void onRefresh() {
        SeriesActivity seriesActivity = this.activity;
        seriesActivity.selectCategory(seriesActivity.selectedIndex);
    }
}
