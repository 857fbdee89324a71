/*
 * Click handler for the search screen: mode 0 closes it and any other mode runs activity.search().
 */
package app.ui.callbacks;

import android.view.View;

import cyrorio.player.activity.SearchActivity;

public final class SearchClickListener
        implements View.OnClickListener {

    public final SearchActivity activity;
    public final int mode;

    public SearchClickListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int mode = this.mode;

        SearchActivity activity = this.activity;

        switch (mode) {

            case 0:
                if (SearchActivity.ZERO == 0) {
                }
                activity.finish();
                return;

            default:
                if (SearchActivity.ZERO == 0) {
                }
                activity.search();
        }
    }
}
