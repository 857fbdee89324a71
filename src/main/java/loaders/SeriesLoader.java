package loaders;

import java.util.ArrayList;
import java.util.List;

import ads.DataSession;
import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.SeriesItem;
import app.util.BaseTask;
import cyrorio.player.activity.SeriesActivity;
import loader.MovieLoader;
import loader.PlaylistLoader;

/**
 * Loads one page of series (SeriesItem) from the stored series list for the series screen.
 * sortMode 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the
 * favourites, 2 the recently watched and 3 the recently updated series (newest last_modified
 * first), all on page 1. The callback gets onStart, then onResult("1", page) on the main thread
 * ("0" when the list cannot be read).
 */
public final class SeriesLoader extends BaseTask {

    public final SeriesActivity activity;
    public final int page;
    public final String categoryId;
    public final int sortMode;
    public final ResultCallback callback;
    public final ArrayList items = new ArrayList();

    public SeriesLoader(SeriesActivity activity, int page, String categoryId, int sortMode, ResultCallback callback) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.sortMode = sortMode;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            if (sortMode == 1 || sortMode == 2) {
                if (page == 1) {
                    DataSession session = new DataSession(activity);
                    try {
                        items.addAll(session.getFavorites(sortMode == 1 ? "fav_series" : "recent_series"));
                    } finally {
                        session.close();
                    }
                }
                return "1";
            }
            List all = new LogoutTask(activity, 1).getSeriesCategories();
            if (sortMode == 3) {
                if (page == 1) {
                    ArrayList newest = new ArrayList(all);
                    newest.sort((a, b) -> Long.compare(MovieLoader.number(((SeriesItem) b).lastModified),
                            MovieLoader.number(((SeriesItem) a).lastModified)));
                    items.addAll(PlaylistLoader.page(newest, 1));
                }
                return "1";
            }
            ArrayList matching = new ArrayList();
            for (Object o : all) {
                if (((SeriesItem) o).categoryId.equals(categoryId)) matching.add(o);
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
}
