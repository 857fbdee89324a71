/*
 * Routes selection and refresh events back into FilterActivity. With action 1, a chosen position
 * reloads that category unless it is already selected. Any other action returns the item's stream
 * id to the caller and closes the activity. Refresh reloads the current category whatever the
 * action.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.dialog.ItemSelectionListener;
import cyrorio.player.activity.FilterActivity;
import app.model.ChannelItem;
import app.ui.CategorySelectListener;
import app.ui.PositionCallback;

public final class FilterSelectionListener implements ItemSelectionListener, CategorySelectListener, PositionCallback {
    /**
     * 1 for category taps; any other value for item picks.
     */
    public final int action;
    public final FilterActivity activity;

    public FilterSelectionListener(FilterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        int action = this.action;
        FilterActivity activity = this.activity;
        switch (action) {
            case 1:
                if (activity.selectedCategory != position) {
                    activity.loadCategory(position);
                }
                return;
            default:
                {
                    Intent intent = new Intent();
                    // position must be a valid index into activity.items.
                    intent.putExtra("stream_id", ((ChannelItem) activity.items.get(position)).streamId);
                    // -1 equals Activity.RESULT_OK, so the caller receives the intent carrying the
                    // stream id.
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
        }
    }

    @Override
    public void onRefresh() {
        FilterActivity activity = this.activity;
        activity.loadCategory(activity.selectedCategory);
    }
}
