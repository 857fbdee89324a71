/*
 * Handles clicks on the series screen's controls, with the constructor's mode picking the action.
 * The actions are: open the filter dialog, open search on the Series page, launch category
 * filtering for a result, or close the screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.FilterCategoriesActivity;
import cyrorio.player.activity.SearchActivity;
import cyrorio.player.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity seriesActivity, int i) {
        this.mode = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void onClick(View view) {
        SeriesActivity seriesActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Filter dialog type 3 reports to SeriesCallbacks mode 4. Being non-zero, that
                // mode passes picks to adManager.showInterstitialAd.
                DialogHelper.showFilterDialog(seriesActivity, 3, new SeriesCallbacks(seriesActivity, 4));
                return;
            case 1:
                seriesActivity.getClass();
                seriesActivity.startActivity(new Intent(seriesActivity, SearchActivity.class).putExtra("page", "Series"));
                return;
            case 2:
                Intent intent = new Intent(seriesActivity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "series");
                // Launched through resultLauncher instead of startActivity, so the outcome comes
                // back to the activity's registered result callback.
                seriesActivity.resultLauncher.launch(intent);
                return;
            // Every mode other than 0, 1 and 2 finishes the activity.
            default:
                seriesActivity.finish();
                return;
        }
    }
}
