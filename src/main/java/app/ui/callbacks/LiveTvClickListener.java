/*
 * Click handler for the live TV screen, where mode selects one action: closing the screen, showing
 * the filter dialog, opening search, or (any mode above 2) opening the category filter screen for
 * a result. Each action works from the activity passed in, using its pageType or resultLauncher
 * where needed.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.FilterCategoriesActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.SearchActivity;

public final class LiveTvClickListener implements View.OnClickListener {
    public final int mode;

    public final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity liveTvActivity, int mode) {
        this.mode = mode;
        this.activity = liveTvActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LiveTvActivity liveTvActivity = this.activity;
        switch (mode) {
            case 0: {
                liveTvActivity.finish();
                return;
            }
            case 1: {
                // A LiveTvCallbacks with mode 5, bound to this activity, is handed to the dialog
                // as its callback.
                DialogHelper.showFilterDialog(liveTvActivity, 1, new LiveTvCallbacks(liveTvActivity, 5));
                return;
            }
            case 2: {
                Intent intent = new Intent(liveTvActivity, SearchActivity.class);
                // Playlist pages search under the "LivePlaylist" page key; every other pageType
                // uses "Live".
                if (liveTvActivity.pageType.equals("playlist")) {
                    intent.putExtra("page", "LivePlaylist");
                } else {
                    intent.putExtra("page", "Live");
                }
                liveTvActivity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(liveTvActivity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "live");
                // Launched through resultLauncher rather than startActivity, so the outcome
                // returns to the activity's registered result callback.
                liveTvActivity.resultLauncher.launch(intent);
                return;
            }
        }
    }
}
