/*
 * Runnable that drives LiveTvActivity reloads by mode. Mode 0 loads channels, mode 1 starts the
 * category load, and any other mode resets the paging state and plays the current selection.
 */
package app.ui.callbacks;

import app.ui.callbacks.LoadTask;
import cyrorio.player.activity.LiveTvActivity;

public final class LiveTvReloadTask implements Runnable {
    public final int mode;

    public final LiveTvActivity activity;

    public LiveTvReloadTask(LiveTvActivity liveTvActivity, int mode) {
        this.mode = mode;
        this.activity = liveTvActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        LiveTvActivity liveTvActivity = this.activity;
        switch (mode) {
            case 0:
                liveTvActivity.loadChannels();
                return;
            case 1:
                String pageType = liveTvActivity.pageType;
                // Load type 1 is used, or 4 on playlist pages; either result goes to
                // LiveTvLoadCallback mode 0, the category handler.
                int loadType = 1;
                if (pageType.equals("playlist")) {
                    loadType = 4;
                }
                new LoadTask(liveTvActivity, loadType, new LiveTvLoadCallback(liveTvActivity, 0)).start();
                return;
            default:
                Boolean bool = Boolean.FALSE;
                // All flags and page are reset before playCurrent runs, so it starts from page 1
                // with no end-of-list marker set.
                liveTvActivity.reloadPending = bool;
                liveTvActivity.initialLoaded = bool;
                liveTvActivity.isLoading = bool;
                liveTvActivity.page = 1;
                liveTvActivity.playCurrent();
                return;
        }
    }
}
