/*
 * Runs one page load as a BaseTask: onPreExecute tells the callback, doInBackground fills items
 * and returns "1" or "0", and onPostExecute shuts the executor down and passes both to the
 * callback. A subclass supplies the list, an item's category and the newest-first sort, and passes
 * its table names and listType to the constructor. kind picks the source: 1 favourites, 2 recently
 * watched, 3 recently added, and any other value, 0 included, a page of categoryId.
 */
package loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.DataSession;
import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.CategoryItem;
import app.util.BaseTask;
import app.util.PlayerUtils;

/**
 * Loads one page of a stored list (live channels, movies or series) for the list screens.
 * type 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the favourites
 * (favTable), 2 the recently watched (recentTable) and 3 the recently added items, all on page 1.
 * The callback gets onStart, then onResult("1", page) on the main thread ("0" when the list cannot
 * be read). Subclasses name the list, an item's category and the newest-first order.
 * Every list is ordered by name as the filter dialog saved it ("filter_order_" + listType); the
 * recently added list keeps only items of the categories shown without a password.
 */
public abstract class ListPageLoader extends BaseTask {

    public final int page;
    public final String categoryId;
    public final ResultCallback callback;
    public final ArrayList items = new ArrayList();
    private final Context owner;
    private final int kind;
    private final String favTable, recentTable;
    // 1 live, 2 movie, 3 series: the filter dialog's type and the index of the list in LISTS.
    private final int listType;
    /**
     * Indexed by listType, so "movie" is LISTS[2]; index 0 holds the empty string.
     */
    public static final String[] LISTS = {"", "live", "movie", "series"};

    protected ListPageLoader(Context owner, int page, String categoryId, int kind, ResultCallback callback,
            String favTable, String recentTable, int listType) {
        this.owner = owner;
        this.page = page;
        this.categoryId = categoryId;
        this.kind = kind;
        this.callback = callback;
        this.favTable = favTable;
        this.recentTable = recentTable;
        this.listType = listType;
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
            LogoutTask store = new LogoutTask(owner, 1);
            // Favourites and recent lists are a single page: any page after 1 returns "1" with no
            // items.
            if (kind == 1 || kind == 2) {
                if (page == 1) {
                    DataSession session = new DataSession(owner);
                    try {
                        // order sorts the favourites list in place before it is copied into items,
                        // and the session is closed in finally even when that step throws.
                        items.addAll(order(store, listType, session.getFavorites(kind == 1 ? favTable : recentTable)));
                    } finally {
                        session.close();
                    }
                }
                return "1";
            }
            List all = all(store);
            if (kind == 3) {
                if (page == 1) {
                    Set shown = new HashSet();
                    // Only categories that the filter leaves visible and that
                    // PlayerUtils.isAdultContent does not flag count; items of any other category
                    // are dropped from this list.
                    for (Object c : categories(store, LISTS[listType])) {
                        if (!PlayerUtils.isAdultContent(((CategoryItem) c).name)) shown.add(((CategoryItem) c).id);
                    }
                    ArrayList newest = new ArrayList();
                    for (Object o : all) {
                        if (shown.contains(categoryOf(o))) newest.add(o);
                    }
                    newestFirst(newest);
                    // page(newest, 1) keeps the PAGE_SIZE newest items, and order may then re-sort
                    // them by name: of 200 movies, the newest 50 are kept and shown A to Z when
                    // order 1 is saved.
                    items.addAll(order(store, listType, PlaylistLoader.page(newest, 1)));
                }
                return "1";
            }
            ArrayList matching = new ArrayList();
            for (Object o : all) {
                if (categoryOf(o).equals(categoryId)) matching.add(o);
            }
            // Sorting before paging means page 2 holds entries 51 to 100 of the whole sorted
            // category, not a sort of one slice.
            items.addAll(PlaylistLoader.page(order(store, listType, matching), page));
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    /** Orders list by name as the filter dialog saved it for listType: 1 A to Z, 2 Z to A, 0 as it is. */
    public static List order(LogoutTask store, int listType, List list) {
        int order = store.prefs.getInt("filter_order_" + listType, 0);
        // order 1 multiplies by 1 (A to Z), and 2 or any larger value by -1 (Z to A); case is
        // ignored, so "apple" precedes "Banana" for 1. The list is sorted in place and returned as
        // the same object.
        if (order > 0) list.sort((a, b) -> (order == 1 ? 1 : -1)
                * PlaylistLoader.nameOf(a).compareToIgnoreCase(PlaylistLoader.nameOf(b)));
        return list;
    }

    /** The stored categories of list ("live", "movie" or "series") less those its category filter ("filter_" + list) hides. */
    public static List categories(LogoutTask store, String list) {
        List categories = store.getJsonList("json_" + list + "_cat");
        Set hidden = store.prefs.getStringSet("filter_" + list, Collections.emptySet());
        // removeIf edits the list that getJsonList returned; an unset filter gives an empty set
        // and hides nothing.
        categories.removeIf(c -> hidden.contains(((CategoryItem) c).id));
        return categories;
    }

    @Override
    public final void onPostExecute(Object result) {
        shutdownExecutor();
        callback.onResult((String) result, items);
    }
}
