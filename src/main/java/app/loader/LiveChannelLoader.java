package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.DataSession;
import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.ChannelItem;
import app.util.BaseTask;
import loader.PlaylistLoader;

/**
 * Loads one page of live channels (ChannelItem) from the stored live list for the live screens.
 * type 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the favourites,
 * 2 the recently watched and 3 the recently added channels, all on page 1. The callback gets
 * onStart, then onResult("1", page) on the main thread ("0" when the list cannot be read).
 */
public final class LiveChannelLoader extends BaseTask {

    public final Context context;
    public final int page;
    public final String categoryId;
    public final int type;
    public final ResultCallback callback;
    public final ArrayList items = new ArrayList();

    public LiveChannelLoader(Context context, int page, String categoryId, int type, ResultCallback callback) {
        this.context = context;
        this.page = page;
        this.categoryId = categoryId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            if (type == 1 || type == 2) {
                if (page == 1) {
                    DataSession session = new DataSession(context);
                    try {
                        items.addAll(session.getFavorites(type == 1 ? "fav_live" : "recent_live"));
                    } finally {
                        session.close();
                    }
                }
                return "1";
            }
            List all = new LogoutTask(context, 1).getLiveStreams();
            if (type == 3) {
                // The panel lists channels in the order they were added, so the newest come last.
                if (page == 1) {
                    ArrayList newest = new ArrayList(all);
                    Collections.reverse(newest);
                    items.addAll(PlaylistLoader.page(newest, 1));
                }
                return "1";
            }
            ArrayList matching = new ArrayList();
            for (Object o : all) {
                if (((ChannelItem) o).categoryId.equals(categoryId)) matching.add(o);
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
