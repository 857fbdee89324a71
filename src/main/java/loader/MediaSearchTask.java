/*
 * Runs a name search as a BaseTask. onPreExecute notifies the callback, and doInBackground picks
 * one source list and keeps the entries whose names contain the query. onPostExecute shuts the
 * executor down and passes the status and matches to the callback. The constructor used fixes mode
 * for the task's life.
 */
package loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.ChannelItem;
import app.model.StreamItem;
import app.util.BaseTask;
import cyrorio.player.activity.SearchActivity;

/**
 * Searches live channels (ChannelItem) or, with the byte marker, movies (StreamItem) by name for
 * the search screen: in the signed-in M3U playlist when playlist is TRUE, otherwise in the stored
 * panel lists. At most MAX_RESULTS matches, in stored order. The callback gets onStart, then
 * onResult("1", matches) on the main thread ("0" when the lists cannot be read).
 */
public final class MediaSearchTask extends BaseTask {

    public static final int MAX_RESULTS = 50;

    /** 0 live channels, 1 movies. */
    public final int mode;
    public final SearchActivity activity;
    public final Boolean playlist;
    public final String query;
    public final ResultCallback callback;
    public final ArrayList items = new ArrayList();

    public MediaSearchTask(SearchActivity activity, Boolean playlist, String query, ResultCallback callback) {
        this.mode = 0;
        this.activity = activity;
        this.playlist = playlist;
        this.query = query;
        this.callback = callback;
    }

    /**
     * The byte argument is never read; passing one only selects this movie constructor.
     */
    public MediaSearchTask(SearchActivity activity, Boolean playlist, String query, ResultCallback callback, byte movies) {
        this.mode = 1;
        this.activity = activity;
        this.playlist = playlist;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            List all;
            // Boolean.TRUE.equals treats a null playlist as false, so the stored panel lists are
            // searched.
            if (Boolean.TRUE.equals(playlist)) {
                all = PlaylistLoader.read(activity, mode == 1);
            } else if (mode == 1) {
                all = new LogoutTask(activity, 1).getMovies();
            } else {
                all = new LogoutTask(activity, 1).getLiveStreams();
            }
            // Trimmed and lowercased once; a null or blank query becomes "", which every non-null
            // name contains, so the first MAX_RESULTS entries return. " News " matches "World news
            // 24".
            String q = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
            for (Object o : all) {
                // Anything that is not a ChannelItem is cast to StreamItem, so the source lists
                // must hold only these two types.
                String name = o instanceof ChannelItem ? ((ChannelItem) o).name : ((StreamItem) o).name;
                if (name != null && name.toLowerCase(Locale.getDefault()).contains(q)) {
                    items.add(o);
                    // Stops at the MAX_RESULTS-th match, so later entries are never scanned.
                    if (items.size() >= MAX_RESULTS) break;
                }
            }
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
