/*
 * Wraps one SQLite database whose tables are created from a fixed list of CREATE TABLE statements
 * on first open. Per-profile tables (favourites, recents, seek positions) are filtered by the
 * current profile id, read from the session object on every call, so switching profiles changes
 * what each query sees without reopening anything. Favourites and positions are written
 * delete-then-insert, so each key has at most one row and a re-added entry gets the newest id.
 * Lists are read back newest first by ordering on that id. Downloads, DNS lists and single streams
 * carry no profile id and are shared by all profiles.
 */
package ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.media.InstallerHelper;
import app.model.ChannelItem;
import app.model.DnsEntry;
import app.model.DownloadItem;
import app.model.SeriesItem;
import app.model.StreamItem;
import app.model.StreamItem2;
import app.model.UserProfile;
import app.ui.callbacks.PlayerApiClient;

/**
 * The app's SQLite store: saved profiles, favourites and recent lists per profile, playback
 * positions, saved single streams, the DNS lists and finished downloads. Rows of the signed-in
 * profile carry its id (sessionManager.getUserId()). Single streams are stored encrypted with
 * crypto.
 */
public final class DataSession extends SQLiteOpenHelper {
    public static final String DB_NAME = "streambox5.db";
    public static final int DB_VERSION = 1;

    /**
     * Run in order by onCreate; every per-profile table has a user_id column, which clearTable,
     * deleteUser and the favourite queries rely on.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, user_name TEXT, user_password TEXT, server TEXT, user_type TEXT)",
            "CREATE TABLE fav_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, name TEXT, stream_icon TEXT, category_id TEXT, epg_channel_id TEXT)",
            "CREATE TABLE recent_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, name TEXT, stream_icon TEXT, category_id TEXT, epg_channel_id TEXT)",
            "CREATE TABLE fav_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, name TEXT, stream_icon TEXT, rating TEXT, category_id TEXT, added TEXT)",
            "CREATE TABLE recent_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, name TEXT, stream_icon TEXT, rating TEXT, category_id TEXT, added TEXT)",
            "CREATE TABLE fav_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, series_id TEXT, name TEXT, cover TEXT, rating TEXT, category_id TEXT)",
            "CREATE TABLE recent_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, series_id TEXT, name TEXT, cover TEXT, rating TEXT, category_id TEXT)",
            "CREATE TABLE movie_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, title TEXT, seek_position INTEGER)",
            "CREATE TABLE epi_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, title TEXT, seek_position INTEGER)",
            "CREATE TABLE single (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, single_url TEXT)",
            "CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)",
            "CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)",
            "CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, container TEXT, file_path TEXT)"
    };

    public final SQLiteDatabase database;
    public final InstallerHelper crypto;
    public final PlayerApiClient sessionManager;

    public DataSession(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening the writable database here runs onCreate the first time, so every table exists
        // before any method below runs.
        this.database = getWritableDatabase();
        this.crypto = new InstallerHelper(context);
        this.sessionManager = new PlayerApiClient(context, 21);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; an existing file keeps the tables it
        // was made with.
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Read fresh on each call, so the rows touched follow whichever profile is signed in at that
     * moment.
     */
    private String userId() {
        return String.valueOf(sessionManager.getUserId());
    }

    /** The id column of a favourite or recent table: series_id for series, else stream_id. */
    private static String idColumn(String table) {
        // Relies on the table naming: fav_series and recent_series end in _series, and every other
        // favourite or recent table keys on stream_id.
        return table.endsWith("_series") ? "series_id" : "stream_id";
    }

    // ----- favourites and recent lists -----

    public final boolean isFavorite(String table, String id) {
        // Only existence matters, so only the id column is fetched.
        try (Cursor c = database.query(table, new String[]{"id"}, "user_id=? AND " + idColumn(table) + "=?",
                new String[]{userId(), id}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /**
     * Adds a ChannelItem, StreamItem or SeriesItem to table. An entry already there is moved to
     * the top. With limit above 0 only the newest limit entries are kept.
     */
    public final void addFavorite(String table, Object item, int limit) {
        ContentValues values = new ContentValues();
        values.put("user_id", sessionManager.getUserId());
        String id;
        // The item's type must match the table's columns; anything that is neither ChannelItem nor
        // StreamItem is cast to SeriesItem, so any other type throws ClassCastException.
        if (item instanceof ChannelItem) {
            ChannelItem c = (ChannelItem) item;
            id = c.streamId;
            values.put("stream_id", c.streamId);
            values.put("name", c.name);
            values.put("stream_icon", c.logo);
            values.put("category_id", c.categoryId);
            values.put("epg_channel_id", c.epgChannelId);
        } else if (item instanceof StreamItem) {
            StreamItem s = (StreamItem) item;
            id = s.id;
            values.put("stream_id", s.id);
            values.put("name", s.name);
            values.put("stream_icon", s.icon);
            values.put("rating", s.rating);
            values.put("category_id", s.categoryId);
            values.put("added", s.added);
        } else {
            SeriesItem s = (SeriesItem) item;
            id = s.id;
            values.put("series_id", s.id);
            values.put("name", s.name);
            values.put("cover", s.cover);
            values.put("rating", s.rating);
            values.put("category_id", s.categoryId);
        }
        // Deleting the old row first means the new insert gets a higher AUTOINCREMENT id, which is
        // what puts a re-added entry at the top.
        database.delete(table, "user_id=? AND " + idColumn(table) + "=?", new String[]{userId(), id});
        database.insert(table, null, values);
        if (limit > 0) {
            // Keeps this profile's newest limit rows by id. E.g. with ids 1 to 5 and limit 3, the
            // subquery yields 5, 4, 3 and rows 1 and 2 are deleted. Other profiles' rows are never
            // touched.
            database.delete(table, "user_id=? AND id NOT IN (SELECT id FROM " + table
                    + " WHERE user_id=? ORDER BY id DESC LIMIT ?)", new String[]{userId(), userId(), String.valueOf(limit)});
        }
    }

    /** The entries of a favourite or recent table, newest first, as the models addFavorite takes. */
    public final ArrayList getFavorites(String table) {
        ArrayList list = new ArrayList();
        // Ordering by id DESC gives newest first because addFavorite always re-inserts.
        try (Cursor c = database.query(table, null, "user_id=?", new String[]{userId()}, null, null, "id DESC")) {
            while (c.moveToNext()) {
                // The table suffix picks the model, mirroring the columns each table family has.
                if (table.endsWith("_live")) {
                    list.add(new ChannelItem(text(c, "stream_id"), text(c, "name"), text(c, "stream_icon"),
                            text(c, "category_id"), text(c, "epg_channel_id")));
                } else if (table.endsWith("_movie")) {
                    list.add(new StreamItem(text(c, "name"), text(c, "stream_id"), text(c, "stream_icon"),
                            text(c, "rating"), text(c, "category_id"), text(c, "added")));
                } else {
                    list.add(new SeriesItem(text(c, "name"), text(c, "series_id"), text(c, "cover"),
                            text(c, "rating"), text(c, "category_id")));
                }
            }
        }
        return list;
    }

    /** Removes the signed-in profile's rows of a favourite, recent or position table. */
    public final void clearTable(String table) {
        // Only this profile's rows are removed; the same table keeps every other profile's
        // entries.
        database.delete(table, "user_id=?", new String[]{userId()});
    }

    // ----- playback positions ("movie_seek", "epi_seek") -----

    public final boolean hasSeek(String table, String id, String title) {
        // A position is keyed by profile, stream id and title together, so the same stream under
        // two titles keeps two positions.
        try (Cursor c = database.query(table, new String[]{"id"}, "user_id=? AND stream_id=? AND title=?",
                new String[]{userId(), id, title}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** The saved position, 0 when there is none. */
    public final long getSeekPosition(String table, String id, String title) {
        try (Cursor c = database.query(table, new String[]{"seek_position"}, "user_id=? AND stream_id=? AND title=?",
                new String[]{userId(), id, title}, null, null, null)) {
            // No row gives 0, so a missing position cannot be told from one saved at 0 without
            // hasSeek.
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    public final void saveSeekPosition(String table, String id, String title, long position) {
        // Delete then insert keeps a single row per profile, stream and title.
        database.delete(table, "user_id=? AND stream_id=? AND title=?", new String[]{userId(), id, title});
        ContentValues values = new ContentValues();
        values.put("user_id", sessionManager.getUserId());
        values.put("stream_id", id);
        values.put("title", title);
        values.put("seek_position", position);
        database.insert(table, null, values);
    }

    // ----- downloads -----

    /** Whether this stream was already downloaded in this container. */
    public final Boolean isInDownloads(String streamId, String container) {
        // Not filtered by profile: a download counts for every profile on the device.
        try (Cursor c = database.query("downloads", new String[]{"id"}, "stream_id=? AND container=?",
                new String[]{streamId, container}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public final void addDownload(DownloadItem item, String container, String filePath) {
        ContentValues values = new ContentValues();
        values.put("stream_id", item.streamId);
        values.put("name", item.name);
        values.put("stream_icon", item.imageUrl);
        values.put("container", container);
        values.put("file_path", filePath);
        // Inserts unconditionally, so the same stream and container can be stored twice unless
        // isInDownloads is checked first.
        database.insert("downloads", null, values);
    }

    /** The finished downloads, newest first; url is the file path. */
    public final ArrayList getDownloads() {
        ArrayList list = new ArrayList();
        try (Cursor c = database.query("downloads", null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                // Constructor order is name, stream id, icon, file path, container.
                list.add(new DownloadItem(text(c, "name"), text(c, "stream_id"), text(c, "stream_icon"),
                        text(c, "file_path"), text(c, "container")));
            }
        }
        return list;
    }

    // ----- DNS lists ("tbl_dns_xui", "tbl_dns_stream") -----

    public final List getDnsList(String table) {
        ArrayList<DnsEntry> list = new ArrayList<>();
        // Ordered by id, which is insertion order, so entries come back in the order setDnsList
        // received them.
        try (Cursor c = database.query(table, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new DnsEntry(text(c, "name"), text(c, "url")));
            }
        }
        return list;
    }

    /** Replaces the entries of a DNS table. */
    public final void setDnsList(String table, List<DnsEntry> entries) {
        // Every row is removed first, so an empty list leaves the table empty.
        database.delete(table, null, null);
        for (DnsEntry entry : entries) {
            ContentValues values = new ContentValues();
            values.put("name", entry.name);
            values.put("url", entry.url);
            database.insert(table, null, values);
        }
    }

    // ----- saved profiles -----

    /**
     * Stores the profile, or finds the one already saved with the same type, server and user, and
     * returns its id as text.
     */
    public final String saveProfile(UserProfile profile) {
        String[] match = {profile.type, profile.server, profile.user};
        // The match ignores name and password; those are what an existing row gets updated with.
        try (Cursor c = database.query("users", new String[]{"id"}, "user_type=? AND server=? AND user_name=?",
                match, null, null, null)) {
            if (c.moveToFirst()) {
                long id = c.getLong(0);
                ContentValues values = new ContentValues();
                values.put("any_name", profile.name);
                values.put("user_password", profile.password);
                database.update("users", values, "id=?", new String[]{String.valueOf(id)});
                // The try block closes the cursor even on this early return.
                return String.valueOf(id);
            }
        }
        ContentValues values = new ContentValues();
        values.put("any_name", profile.name);
        values.put("user_name", profile.user);
        values.put("user_password", profile.password);
        values.put("server", profile.server);
        values.put("user_type", profile.type);
        // insert returns the new row id, or -1 on failure, which comes back as the text -1.
        return String.valueOf(database.insert("users", null, values));
    }

    public final ArrayList getUsers() {
        ArrayList list = new ArrayList();
        try (Cursor c = database.query("users", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // The id column is read as text, matching the string id that saveProfile returns
                // and deleteUser takes.
                list.add(new UserProfile(text(c, "id"), text(c, "any_name"), text(c, "user_name"),
                        text(c, "user_password"), text(c, "server"), text(c, "user_type")));
            }
        }
        return list;
    }

    /** Removes a saved profile with its favourites, recent lists and positions. */
    public final void deleteUser(String id) {
        database.delete("users", "id=?", new String[]{id});
        // Downloads, DNS lists and single streams have no user_id and stay untouched.
        String[] tables = {"fav_live", "recent_live", "fav_movie", "recent_movie", "fav_series", "recent_series", "movie_seek", "epi_seek"};
        for (String table : tables) {
            database.delete(table, "user_id=?", new String[]{id});
        }
    }

    // ----- single streams -----

    /** The saved single streams, decrypted, in the order they were added. */
    public final ArrayList getSingles() {
        ArrayList list = new ArrayList();
        try (Cursor c = database.query("single", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // Rows that cannot be decrypted come back with an empty name or url instead of
                // failing the whole list.
                list.add(new StreamItem2(plain(text(c, "any_name")), plain(text(c, "single_url"))));
            }
        }
        return list;
    }

    /** Removes the saved single streams with this name and url. */
    public final void deleteSingle(StreamItem2 item) {
        ArrayList<String> ids = new ArrayList<>();
        // Every row is decrypted and compared, because the match is on the plain values. Ids are
        // collected first and deleted only after the cursor closes. All matching rows go, so
        // duplicates are removed together.
        try (Cursor c = database.query("single", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (item.name.equals(plain(text(c, "any_name"))) && item.url.equals(plain(text(c, "single_url")))) {
                    ids.add(text(c, "id"));
                }
            }
        }
        for (String id : ids) {
            database.delete("single", "id=?", new String[]{id});
        }
    }

    /** The decrypted text, "" when the cipher cannot read it. */
    private String plain(String stored) {
        try {
            // Any exception from decryption, not only a wrong key, yields the empty string.
            return crypto.decrypt(stored);
        } catch (Exception e) {
            return "";
        }
    }

    private static String text(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column the query did not
        // return; SQL NULL becomes the empty string.
        String value = c.getString(c.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }
}
