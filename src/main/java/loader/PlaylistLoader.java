/*
 * Keeps no playlist of its own: every read takes the text stored under KEY, parses it again and
 * keeps either the live or the movie entries. doInBackground narrows these to the group, sorts
 * them with ListPageLoader.order and cuts out the requested page. The static text helpers and
 * page, groupOf and nameOf are also used by the other loaders.
 */
package loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.LogoutTask;
import app.listener.ResultCallback;
import app.model.ChannelItem;
import app.model.SeriesItem;
import app.model.StreamItem;
import app.util.BaseTask;
import cyrorio.player.activity.FilterPlaylistActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.MovieActivity;

/**
 * Loads one page of the signed-in M3U playlist for a group (the category name): live entries for
 * the live and filter screens, movie entries for the movie screen. The playlist text is kept under
 * "m3u_playlist" by the playlist load (LoadTask). Live entries come as ChannelItem and movies as
 * StreamItem, each with its stream url as id and its group-title as category. The callback gets
 * onStart, then onResult("1", page) on the main thread; an empty page ends the paging.
 */
public final class PlaylistLoader extends BaseTask {

    public static final String KEY = "m3u_playlist";
    public static final int PAGE_SIZE = 50;
    public static final String NO_GROUP = "Uncategorized";

    /** 0 live entries, 1 movie entries. */
    public final int mode;
    public final Context context;
    public final int page;
    public final String group;
    public final ResultCallback callback;
    public final ArrayList items = new ArrayList();

    public PlaylistLoader(LiveTvActivity activity, int page, String group, ResultCallback callback) {
        this(activity, page, group, callback, 0);
    }

    public PlaylistLoader(MovieActivity activity, int page, String group, ResultCallback callback) {
        this(activity, page, group, callback, 1);
    }

    public PlaylistLoader(FilterPlaylistActivity activity, int page, String group, ResultCallback callback) {
        this(activity, page, group, callback, 0);
    }

    /**
     * mode is set only through the three public constructors: 0 for the live and filter screens, 1
     * for the movie screen.
     */
    private PlaylistLoader(Context context, int page, String group, ResultCallback callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.page = page;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            ArrayList matching = new ArrayList();
            for (Object entry : read(context, mode == 1)) {
                // A null group takes every entry; otherwise the match is exact, case included, and
                // entries that had no group-title match NO_GROUP.
                if (group == null || group.equals(groupOf(entry))) {
                    matching.add(entry);
                }
            }
            // mode + 1 maps live entries to listType 1 and movies to 2, the keys under which order
            // reads the saved name order.
            items.addAll(page(ListPageLoader.order(new LogoutTask(context, 1), mode + 1, matching), page));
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

    // ----- the stored playlist -----

    /** The stored playlist's movie entries (movies true) or live entries. */
    public static ArrayList read(Context context, boolean movies) {
        ArrayList list = new ArrayList();
        for (Object entry : parse(new LogoutTask(context, 1).getString(KEY, ""))) {
            // Keeps StreamItem entries when movies is true and ChannelItem entries otherwise;
            // parse creates no other type.
            if ((entry instanceof StreamItem) == movies) list.add(entry);
        }
        return list;
    }

    /** The group-title of a parsed entry. */
    public static String groupOf(Object entry) {
        return entry instanceof ChannelItem ? ((ChannelItem) entry).categoryId : ((StreamItem) entry).categoryId;
    }

    public static String nameOf(Object entry) {
        return entry instanceof ChannelItem ? ((ChannelItem) entry).name
                : entry instanceof SeriesItem ? ((SeriesItem) entry).name : ((StreamItem) entry).name;
    }

    /** The entries of the 1-based page, empty past the end. */
    public static List page(List all, int page) {
        // Page 1 starts at 0 and page 3 at 100; with 120 entries page 3 holds 20 and page 4 is
        // empty, and a page of 0 or below reads as page 1.
        int start = Math.max(0, (page - 1) * PAGE_SIZE);
        if (start >= all.size()) return new ArrayList();
        // Copies the subList view into a new list, so later changes to all do not reach the page.
        return new ArrayList(all.subList(start, Math.min(all.size(), start + PAGE_SIZE)));
    }

    /**
     * The entries of an M3U text, in order: each "#EXTINF" line with the url line after it. A url
     * that names a video file (or a /movie/ or /series/ path) is a movie (StreamItem), any other a
     * live channel (ChannelItem, tvg-id as EPG id). Lines that are neither are skipped.
     */
    public static ArrayList parse(String text) {
        ArrayList list = new ArrayList();
        // Null or empty text gives an empty list, so an unset KEY reads as no entries.
        if (text == null || text.isEmpty()) return list;
        String info = null;
        for (String raw : text.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXTINF")) {
                info = line;
                continue;
            }
            // Other directives, such as the #EXTM3U header, are skipped without clearing info, so
            // an #EXTINF still pairs with the url after them.
            if (line.startsWith("#")) continue;
            String name = "";
            String logo = "";
            String group = "";
            String tvgId = "";
            if (info != null) {
                int comma = titleComma(info);
                // For #EXTINF:-1 group-title="A, B",Channel One, the quoted comma is passed over
                // and the title is "Channel One".
                name = comma >= 0 ? info.substring(comma + 1).trim() : "";
                logo = attribute(info, "tvg-logo");
                group = attribute(info, "group-title");
                tvgId = attribute(info, "tvg-id");
                if (name.isEmpty()) name = attribute(info, "tvg-name");
            }
            // The name falls back from the title to tvg-name and then to the url itself, which
            // also covers a url with no #EXTINF before it.
            if (name.isEmpty()) name = line;
            if (group.isEmpty()) group = NO_GROUP;
            if (isMovie(line)) {
                list.add(new StreamItem(name, line, logo, "", group, ""));
            } else {
                list.add(new ChannelItem(line, name, logo, group, tvgId));
            }
            // Each #EXTINF applies to one url only; a second #EXTINF before any url replaces the
            // first.
            info = null;
        }
        return list;
    }

    /** The distinct group-titles of entries, in the order they first appear. */
    public static ArrayList groups(List entries) {
        ArrayList<String> names = new ArrayList<>();
        for (Object entry : entries) {
            String group = groupOf(entry);
            // contains keeps first-seen order and drops repeats.
            if (!names.contains(group)) names.add(group);
        }
        return names;
    }

    public static boolean isMovie(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        // The query string is cut off first, so ".../film.mkv?token=x" still counts as a movie.
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        // Checks run on the lowercased path, so "/Movie/" and ".MP4" match too, while a
        // "/live/1.ts" url stays live.
        if (path.contains("/movie/") || path.contains("/series/")) return true;
        String[] videos = {".mp4", ".mkv", ".avi", ".mov", ".m4v", ".webm", ".wmv", ".flv", ".mpg", ".mpeg"};
        for (String extension : videos) {
            if (path.endsWith(extension)) return true;
        }
        return false;
    }

    /** The value of key="value" in an #EXTINF line, "" when absent. */
    public static String attribute(String info, String key) {
        String marker = key + "=\"";
        int start = info.indexOf(marker);
        if (start < 0) return "";
        start += marker.length();
        // Reads up to the next quote; only the first occurrence of the key is read, and an
        // unclosed value gives "".
        int end = info.indexOf('"', start);
        return end < 0 ? "" : info.substring(start, end).trim();
    }

    /** The comma before the title: the first one outside quotes. */
    private static int titleComma(String info) {
        boolean quoted = false;
        for (int i = 0; i < info.length(); i++) {
            char c = info.charAt(i);
            // Each quote flips quoted, so commas inside attribute values are passed over.
            if (c == '"') quoted = !quoted;
            else if (c == ',' && !quoted) return i;
        }
        return -1;
    }
}
