/*
 * Reads and writes one private SharedPreferences file that holds the panel's lists as raw JSON
 * text, parsing them into models on every read rather than keeping parsed copies. Each getter
 * calls readArray, which turns a missing, empty or malformed value into an empty array, so a fresh
 * or cleared cache simply yields empty lists. saveAll writes a loaded playlist back into the same
 * file as M3U text. execute removes only the keys in CACHE_KEYS, leaving other settings such as
 * the category order and the saved playlist in place.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.CategoryItem;
import app.model.ChannelItem;
import app.model.SeriesItem;
import app.model.StreamItem;
import loader.PlaylistLoader;

/**
 * The cache of the panel's lists, kept as the JSON the panel sent ("json_live", "json_movie",
 * "json_series" and their "_cat" category lists) with their sizes and the last update time, in the
 * app's preferences. It reads them back as models. execute() drops the whole cache at logout.
 */
public final class LogoutTask {
    public static final String PREFS_NAME = "APPLICATION_ID_sp_streambox5";
    /**
     * The category-order flag and PlaylistLoader.KEY are not listed, so they survive execute.
     */
    private static final String[] CACHE_KEYS = {
            "json_live", "json_live_cat", "json_movie", "json_movie_cat", "json_series", "json_series_cat",
            "live_size_all", "movie_size_all", "series_size_all", "update_date"
    };

    public final int kind;
    public final SharedPreferences prefs;

    public LogoutTask(Context context, int kind) {
        this.kind = kind;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** A null value removes the key. */
    public final void putString(String key, String value) {
        // apply writes in the background, while the new value is visible to reads on prefs at
        // once.
        prefs.edit().putString(key, value).apply();
    }

    public final void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public final int getLiveSize() {
        // 0 when nothing has been stored yet, or after execute removed it.
        return prefs.getInt("live_size_all", 0);
    }

    public final int getMovieSize() {
        return prefs.getInt("movie_size_all", 0);
    }

    public final int getSeriesSize() {
        return prefs.getInt("series_size_all", 0);
    }

    /** Whether category lists are shown in reverse order. */
    public final boolean isReverse() {
        return prefs.getBoolean("is_cat_reverse", false);
    }

    public final void setReverse(boolean reverse) {
        prefs.edit().putBoolean("is_cat_reverse", reverse).apply();
    }

    /** The categories stored under key ("json_live_cat", "json_movie_cat" or "json_series_cat"). */
    public final List getJsonList(String key) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        JSONArray array = readArray(key);
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for an element that is not an object, so such elements are
            // skipped; optString turns missing fields into empty strings.
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(new CategoryItem(json.optString("category_id"), json.optString("category_name")));
            }
        }
        return list;
    }

    /** Every stored live channel. */
    public final List getLiveStreams() {
        ArrayList<ChannelItem> list = new ArrayList<>();
        JSONArray array = readArray("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                ChannelItem item = new ChannelItem(json.optString("stream_id"), json.optString("name"), json.optString("stream_icon"),
                        json.optString("category_id"), json.optString("epg_channel_id"));
                // added is set after construction because the constructor takes no such value;
                // getRadios leaves it unset.
                item.added = json.optString("added");
                list.add(item);
            }
        }
        return list;
    }

    /** The stored live channels of the category categoryId, in stored order. */
    public final List getPrograms(String categoryId) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        // Parses the whole live list again on every call; the filter is an exact, case-sensitive
        // match on category id.
        for (Object o : getLiveStreams()) {
            ChannelItem item = (ChannelItem) o;
            // categoryId comes from optString and is never null here, so equals cannot throw.
            if (item.categoryId.equals(categoryId)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The stored live channels the panel marks as radio (stream_type "radio_streams"), in stored order. */
    public final List getRadios() {
        ArrayList<ChannelItem> list = new ArrayList<>();
        JSONArray array = readArray("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries with any other stream_type, or none, are left out.
            if (json != null && "radio_streams".equals(json.optString("stream_type"))) {
                list.add(new ChannelItem(json.optString("stream_id"), json.optString("name"), json.optString("stream_icon"),
                        json.optString("category_id"), json.optString("epg_channel_id")));
            }
        }
        return list;
    }

    /** Every stored movie. */
    public final List getMovies() {
        ArrayList<StreamItem> list = new ArrayList<>();
        JSONArray array = readArray("json_movie");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(new StreamItem(json.optString("name"), json.optString("stream_id"), json.optString("stream_icon"),
                        json.optString("rating"), json.optString("category_id"), json.optString("added")));
            }
        }
        return list;
    }

    /** Every stored series. */
    public final List getSeries() {
        ArrayList<SeriesItem> list = new ArrayList<>();
        JSONArray array = readArray("json_series");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                SeriesItem item = new SeriesItem(json.optString("name"), json.optString("series_id"), json.optString("cover"),
                        json.optString("rating"), json.optString("category_id"));
                // lastModified is read from last_modified, which the constructor does not take.
                item.lastModified = json.optString("last_modified");
                list.add(item);
            }
        }
        return list;
    }

    /** The stored series whose name contains query, ignoring case, in stored order. */
    public final List<SeriesItem> search(String query) {
        ArrayList<SeriesItem> found = new ArrayList<>();
        // Both sides are lowered with the default locale; an empty query matches every series,
        // since every name contains the empty string.
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        for (Object o : getSeries()) {
            SeriesItem item = (SeriesItem) o;
            if (item.name.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * Keeps the entries of a loaded M3U playlist (ChannelItem and StreamItem) as the signed-in
     * playlist that PlaylistLoader reads, one #EXTINF line with its url line each.
     */
    public final void saveAll(ArrayList entries) {
        // The text starts with the #EXTM3U header and gets two lines per entry.
        StringBuilder text = new StringBuilder("#EXTM3U\n");
        for (Object o : entries) {
            String url;
            String name;
            String logo;
            String group;
            // Only ChannelItem supplies a tvg-id; StreamItem entries keep it empty.
            String tvgId = "";
            if (o instanceof ChannelItem) {
                ChannelItem item = (ChannelItem) o;
                // For playlist channels the url is kept in streamId, just as StreamItem keeps it
                // in id.
                url = item.streamId;
                name = item.name;
                logo = item.logo;
                group = item.categoryId;
                tvgId = item.epgChannelId;
            } else {
                StreamItem item = (StreamItem) o;
                url = item.id;
                name = item.name;
                logo = item.icon;
                group = item.categoryId;
            }
            // E.g. a channel named News with logo l.png, group 2, tvg-id n1 and url u1 gives the
            // line #EXTINF:-1 tvg-id="n1" tvg-logo="l.png" group-title="2",News and then the line
            // u1.
            text.append("#EXTINF:-1 tvg-id=\"").append(tvgId).append("\" tvg-logo=\"").append(logo)
                    .append("\" group-title=\"").append(group).append("\",").append(name).append('\n')
                    .append(url).append('\n');
        }
        // The whole playlist is one preference string, replaced on each call.
        putString(PlaylistLoader.KEY, text.toString());
    }

    /** Drops the cached lists, their sizes and the update time. */
    public final void execute() {
        // One editor for all keys, so the removals are committed together in a single apply.
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : CACHE_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    private JSONArray readArray(String key) {
        String json = prefs.getString(key, "");
        // A missing key returns the empty default, handled the same as a stored empty value.
        if (json == null || json.isEmpty()) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
