package loader;

import java.util.ArrayList;
import java.util.List;

import ads.DataSession;
import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.StreamItem;
import app.util.BaseTask;
import cyrorio.player.activity.MovieActivity;

/**
 * Loads one page of movies (StreamItem) from the stored movie list for the movie screen.
 * categoryType 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the
 * favourites, 2 the recently watched and 3 the recently added movies (newest "added" first), all on
 * page 1. The callback gets onStart, then onResult("1", page) on the main thread ("0" when the list
 * cannot be read).
 */
public final class MovieLoader extends BaseTask {

    public final MovieActivity activity;
    public final int page;
    public final String categoryId;
    public final int categoryType;
    public final ResultCallback callback;
    public final ArrayList items = new ArrayList();

    public MovieLoader(MovieActivity activity, int page, String categoryId, int categoryType, ResultCallback callback) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            if (categoryType == 1 || categoryType == 2) {
                if (page == 1) {
                    DataSession session = new DataSession(activity);
                    try {
                        items.addAll(session.getFavorites(categoryType == 1 ? "fav_movie" : "recent_movie"));
                    } finally {
                        session.close();
                    }
                }
                return "1";
            }
            List all = new LogoutTask(activity, 1).getMovieCategories();
            if (categoryType == 3) {
                if (page == 1) {
                    ArrayList newest = new ArrayList(all);
                    newest.sort((a, b) -> Long.compare(number(((StreamItem) b).added), number(((StreamItem) a).added)));
                    items.addAll(PlaylistLoader.page(newest, 1));
                }
                return "1";
            }
            ArrayList matching = new ArrayList();
            for (Object o : all) {
                if (((StreamItem) o).categoryId.equals(categoryId)) matching.add(o);
            }
            items.addAll(PlaylistLoader.page(matching, page));
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        shutdownExecutor();
        callback.onResult((String) result, items);
    }

    /** A timestamp given as text; 0 when it is not a number. */
    public static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }
}
