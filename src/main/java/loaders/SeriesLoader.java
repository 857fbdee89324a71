/*
 * Supplies ListPageLoader with the three series-specific parts it needs: the full list from the
 * store, an item's category id and the recently-updated order. Paging, favourites and the recent
 * list come from the parent, using the series keys passed in the constructor.
 */
package loaders;

import java.util.ArrayList;
import java.util.List;

import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.SeriesItem;
import cyrorio.player.activity.SeriesActivity;
import loader.ListPageLoader;
import loader.MovieLoader;

/**
 * Loads one page of series (SeriesItem) from the stored series list for the series screen.
 * sortMode 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the
 * favourites, 2 the recently watched and 3 the recently updated series (newest last_modified
 * first), all on page 1. The callback gets onStart, then onResult("1", page) on the main thread
 * ("0" when the list cannot be read).
 */
public final class SeriesLoader extends ListPageLoader {

    public final SeriesActivity activity;
    public final int sortMode;

    public SeriesLoader(SeriesActivity activity, int page, String categoryId, int sortMode, ResultCallback callback) {
        // fav_series and recent_series are the keys under which the parent finds the favourite and
        // recently watched series.
        super(activity, page, categoryId, sortMode, callback, "fav_series", "recent_series", 3);
        this.activity = activity;
        this.sortMode = sortMode;
    }

    @Override
    protected List all(LogoutTask store) {
        return store.getSeries();
    }

    @Override
    protected String categoryOf(Object item) {
        return ((SeriesItem) item).categoryId;
    }

    @Override
    protected void newestFirst(ArrayList list) {
        // b is compared before a, so the order is descending by MovieLoader.number of
        // lastModified: 1700 sorts ahead of 1600.
        list.sort((a, b) -> Long.compare(MovieLoader.number(((SeriesItem) b).lastModified),
                MovieLoader.number(((SeriesItem) a).lastModified)));
    }
}
