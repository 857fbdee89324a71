package app.ui.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.DeferredTask;
import cyrorio.player.activity.FilterActivity;
import cyrorio.player.activity.FilterPlaylistActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.SeriesActivity;
import live.player.LiveTvFragment;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final int pageType;
    public int requestCount;
    public boolean canLoad;
    public int lastItemCount;
    public final GridLayoutManager layoutManager;
    public final Object target;
    public final int threshold;

    public PagingScrollListener(Object obj, GridLayoutManager gridLayoutManager, int i) {
        this.requestCount = 0;
        this.lastItemCount = 0;
        this.canLoad = true;
        this.pageType = i;
        this.target = obj;
        this.layoutManager = gridLayoutManager;
        // threshold is read from the layout manager's span count once, so later changes are not seen.
        this.threshold = gridLayoutManager.getSpanCount();
    }

    @Override // RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        GridLayoutManager gridLayoutManager = this.layoutManager;
        int itemCount = gridLayoutManager.getItemCount();
        int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
        // canLoad being true means a request was made and the list has not grown since. A larger
        // item count, or an empty list, clears canLoad and records the new count, so at most one
        // request is made each time the list grows. For example, with 20 items recorded, later
        // scrolls return early until the count rises above 20.
        if (this.canLoad && (itemCount > this.lastItemCount || itemCount == 0)) {
            this.canLoad = false;
            this.lastItemCount = itemCount;
        }
        // "Near the end" means the last visible position plus the span count is at least the item
        // count. With 3 spans and 40 items, a request happens once position 37 is visible, since
        // 40 > 37 + 3 is false.
        if (this.canLoad || itemCount > this.threshold + lastVisible) {
            return;
        }
        this.requestCount++;
        // pageType selects the screen that owns this listener
        switch (this.pageType) {
            // Cases 0 to 4 cast target to FilterActivity, FilterPlaylistActivity, LiveTvActivity,
            // MovieActivity and SeriesActivity, and any other value casts it to LiveTvFragment. A
            // target of the wrong type throws ClassCastException.
            case 0:
                FilterActivity filterActivity = (FilterActivity) this.target;
                // Null flags count as not FALSE here, so they block the request just as TRUE does.
                if (filterActivity.loadState == 0 && Boolean.FALSE.equals(filterActivity.firstLoad) && Boolean.FALSE.equals(filterActivity.pendingRefresh)) {
                    filterActivity.pendingRefresh = Boolean.TRUE;
                    // Each screen passes its own code to ActionRunnable, or to DeferredTask for
                    // the fragment. The zero-delay post runs the task on the main thread after the
                    // current scroll callback returns.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 0), 0L);
                    break;
                }
                break;
            case 1:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.target;
                if (Boolean.FALSE.equals(filterPlaylistActivity.hasSelection) && Boolean.FALSE.equals(filterPlaylistActivity.pendingRefresh)) {
                    filterPlaylistActivity.pendingRefresh = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 1), 0L);
                    break;
                }
                break;
            case 2:
                LiveTvActivity liveTvActivity = (LiveTvActivity) this.target;
                if (!liveTvActivity.isFinishing() && liveTvActivity.categoryType == 0 && Boolean.FALSE.equals(liveTvActivity.reloadPending) && Boolean.FALSE.equals(liveTvActivity.isLoading)) {
                    liveTvActivity.isLoading = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 3), 0L);
                    break;
                }
                break;
            case 3:
                MovieActivity movieActivity = (MovieActivity) this.target;
                if (!movieActivity.isFinishing() && movieActivity.categoryType == 0 && Boolean.FALSE.equals(movieActivity.reloadPending) && Boolean.FALSE.equals(movieActivity.isLoading)) {
                    movieActivity.isLoading = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 5), 0L);
                    break;
                }
                break;
            case 4:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                // For series, the flag this method sets to TRUE is hasMore, and a TRUE value there
                // blocks further requests.
                if (!seriesActivity.isFinishing() && seriesActivity.sortMode == 0 && Boolean.FALSE.equals(seriesActivity.categoryChanged) && Boolean.FALSE.equals(seriesActivity.hasMore)) {
                    seriesActivity.hasMore = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 13), 0L);
                    break;
                }
                break;
            default:
                LiveTvFragment liveTvFragment = (LiveTvFragment) this.target;
                if (liveTvFragment.getActivity() != null && liveTvFragment.selectedCategoryType == 0 && Boolean.FALSE.equals(liveTvFragment.isLoadingFirst) && Boolean.FALSE.equals(liveTvFragment.hasMore)) {
                    liveTvFragment.hasMore = Boolean.TRUE;
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 21), 0L);
                    break;
                }
                break;
        }
        // canLoad is set even when the screen refused the request. The next attempt therefore
        // waits until the item count grows past lastItemCount.
        this.canLoad = true;
    }
}
