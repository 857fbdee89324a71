/*
 * Supplies ListPageLoader with the movie list, each movie's categoryId and a newest-first sort on
 * the added timestamp; the parent does all loading, paging and ordering.
 */
package loader;

import java.util.ArrayList;
import java.util.List;

import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.StreamItem;
import cyrorio.player.activity.MovieActivity;

/**
 * Loads one page of movies (StreamItem) from the stored movie list for the movie screen.
 * categoryType 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the
 * favourites, 2 the recently watched and 3 the recently added movies (newest "added" first), all on
 * page 1. The callback gets onStart, then onResult("1", page) on the main thread ("0" when the list
 * cannot be read).
 */
public final class MovieLoader extends ListPageLoader {

    public final MovieActivity activity;
    public final int categoryType;

    public MovieLoader(MovieActivity activity, int page, String categoryId, int categoryType, ResultCallback callback) {
        // listType 2 makes the parent read "filter_order_2" and the "movie" categories and filter.
        super(activity, page, categoryId, categoryType, callback, "fav_movie", "recent_movie", 2);
        this.activity = activity;
        this.categoryType = categoryType;
    }

    @Override
    protected List all(LogoutTask store) {
        return store.getMovies();
    }

    @Override
    protected String categoryOf(Object item) {
        return ((StreamItem) item).categoryId;
    }

    @Override
    protected void newestFirst(ArrayList list) {
        // Comparing b before a sorts in descending order: added "1700" comes before "1600", and
        // text that is not a number counts as 0 and sinks to the end.
        list.sort((a, b) -> Long.compare(number(((StreamItem) b).added), number(((StreamItem) a).added)));
    }

    /** A timestamp given as text; 0 when it is not a number. */
    public static long number(String text) {
        try {
            // trim allows surrounding spaces; null text throws inside the try and also gives 0.
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }
}
