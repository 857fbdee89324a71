/*
 * Runnable posted to the main looper for a LiveTvFragment. Type 0 loads the current channel page.
 * Any other type clears the loading flags, rewinds paging to page 1 and re-checks the selected
 * category.
 */
package live.player;

public final class DelayedResetTask implements Runnable {
    public final int type;
    public final LiveTvFragment owner;

    public DelayedResetTask(LiveTvFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                owner.loadChannels();
                break;
            default:
                owner.isLoadingFirst = false;
                owner.isLoadingMore = false;
                owner.hasMore = false;
                owner.pageIndex = 1;
                owner.playSelected();
                break;
        }
    }

}
