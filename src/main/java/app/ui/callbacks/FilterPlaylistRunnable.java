package app.ui.callbacks;

import app.dialog.DialogHelper;
import cyrorio.player.activity.FilterPlaylistActivity;
import app.util.PlayerUtils;
import app.model.CategoryItem;

/**
 * Mode 0 resets paging and loads the category at index, and any other mode only selects it. The
 * index must be valid in categoryList.
 */
public final class FilterPlaylistRunnable implements Runnable {

    public final int mode;

    public final FilterPlaylistActivity activity;

    public final int index;

    public FilterPlaylistRunnable(FilterPlaylistActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0: {
                if (!activity.items.isEmpty()) {
                    activity.items.clear();
                }
                // Paging returns to page 1 with the flags cleared, so the new category starts from
                // an empty list instead of appending to the old one; pendingRefresh stays set until
                // page 1 arrives, so the grid's scroll listener starts no second load meanwhile.
                Boolean reset = Boolean.FALSE;
                activity.pendingRefresh = Boolean.TRUE;
                activity.hasSelection = reset;
                activity.firstLoad = reset;
                activity.page = 1;
                // Adult categories ask for the parental password before loading
                if (PlayerUtils.isAdultContent(((CategoryItem) activity.categories.get(index)).name)) {
                    // For adult categories, loading waits on the password dialog and its callback
                    // instead of running here.
                    DialogHelper.showPasswordDialog(activity, new PlayerApiClient(activity, 21),
                            new FilterPlaylistCallbacks(activity, 0));
                } else {
                    activity.loadPlaylists();
                }
                break;
            }

            default:
                activity.selectCategory(index);
                break;
        }
    }
}
