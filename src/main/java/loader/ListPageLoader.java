package loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ads.DataSession;
import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.util.BaseTask;

/**
 * Loads one page of a stored list (live channels, movies or series) for the list screens.
 * type 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the favourites
 * (favTable), 2 the recently watched (recentTable) and 3 the recently added items, all on page 1.
 * The callback gets onStart, then onResult("1", page) on the main thread ("0" when the list cannot
 * be read). Subclasses name the list, an item's category and the newest-first order.
 */
public abstract class ListPageLoader extends BaseTask {

    public final int page;
    public final String categoryId;
    public final ResultCallback callback;
    public final ArrayList items = new ArrayList();
    private final Context owner;
    private final int kind;
    private final String favTable, recentTable;

    protected ListPageLoader(Context owner, int page, String categoryId, int kind, ResultCallback callback,
            String favTable, String recentTable) {
        this.owner = owner;
        this.page = page;
        this.categoryId = categoryId;
        this.kind = kind;
        this.callback = callback;
        this.favTable = favTable;
        this.recentTable = recentTable;
    }

    /** The whole stored list. */
    protected abstract List all(LogoutTask store);

    /** The categoryId of one item of the list. */
    protected abstract String categoryOf(Object item);

    /** Puts the newest items of the list first. */
    protected abstract void newestFirst(ArrayList list);

    @Override
    public final void onPreExecute() {
        callback.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            if (kind == 1 || kind == 2) {
                if (page == 1) {
                    DataSession session = new DataSession(owner);
                    try {
                        items.addAll(session.getFavorites(kind == 1 ? favTable : recentTable));
                    } finally {
                        session.close();
                    }
                }
                return "1";
            }
            List all = all(new LogoutTask(owner, 1));
            if (kind == 3) {
                if (page == 1) {
                    ArrayList newest = new ArrayList(all);
                    newestFirst(newest);
                    items.addAll(PlaylistLoader.page(newest, 1));
                }
                return "1";
            }
            ArrayList matching = new ArrayList();
            for (Object o : all) {
                if (categoryOf(o).equals(categoryId)) matching.add(o);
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
