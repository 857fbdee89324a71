/*
 * Supplies the live-channel specifics to ListPageLoader, which does the paging, filtering and
 * callback calls. It hands over the stored live list, tells the superclass how to read a channel's
 * category, and orders channels newest first. The favourite and recent keys are passed to the
 * superclass.
 */
package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.ChannelItem;
import loader.ListPageLoader;
import loader.MovieLoader;

/**
 * Loads one page of live channels (ChannelItem) from the stored live list for the live screens.
 * type 0 is a panel category (categoryId), paged by PlaylistLoader.PAGE_SIZE; 1 the favourites,
 * 2 the recently watched and 3 the recently added channels (newest "added" first), all on page 1.
 * The callback gets onStart, then onResult("1", page) on the main thread ("0" when the list cannot
 * be read).
 */
public final class LiveChannelLoader extends ListPageLoader {

    public final Context context;
    public final int type;

    public LiveChannelLoader(Context context, int page, String categoryId, int type, ResultCallback callback) {
        // fav_live and recent_live select the stored favourites and recently watched channels used
        // for types 1 and 2.
        super(context, page, categoryId, type, callback, "fav_live", "recent_live", 1);
        this.context = context;
        this.type = type;
    }

    @Override
    protected List all(LogoutTask store) {
        return store.getLiveStreams();
    }

    @Override
    protected String categoryOf(Object item) {
        return ((ChannelItem) item).categoryId;
    }

    @Override
    protected void newestFirst(ArrayList list) {
        // Compares b before a, so larger added numbers come first.
        list.sort((a, b) -> Long.compare(MovieLoader.number(((ChannelItem) b).added),
                MovieLoader.number(((ChannelItem) a).added)));
    }
}
