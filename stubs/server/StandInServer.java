// Stand-in server for the services the app calls (IPTV panel, maker's panel, activation service, TMDB, country lookup, downloads, web pages): one loopback com.sun.net.httpserver that answers from the data files in stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cyrorio.player.bypass.utils.HostSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * start() serves on a free port of 127.0.0.1, points every fixed host of the app at it through
 * HostSettings and returns the base URL; stop() ends both. Data: accounts, live, vod, series
 * (the IPTV panel), maker (the maker's panel), activation, tmdb and web (country, uploads,
 * pages) .json; "${server}" in them stands for the base URL. The maker's panel answers
 * helper_name get_settings (the app settings), get_device_user, get_activation_code, get_poster,
 * post_report (kept in reports) and always refuses get_trial / add_trial.
 */
public final class StandInServer {
    public static final String[] HOSTS = {"panel.example", "activation.example", "downloads.example",
            "media-portal.example", "portal.example", "ip-api.com", "image.tmdb.org", "api.themoviedb.org"};
    /** Problem reports received by post_report. */
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    private static final Map<String, JSONObject> data = new ConcurrentHashMap<>();
    private static final Map<String, int[]> images = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static String base;
    private static File dir;

    private record Reply(int code, String type, byte[] body) {}

    public static synchronized String start() throws Exception {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        dir = new File(System.getProperty("standin.data", "stubs/server/data"));
        for (File f : dir.listFiles((d, n) -> n.endsWith(".json"))) {
            String text = Files.readString(f.toPath()).replace("${server}", base);
            data.put(f.getName().replace(".json", ""), new JSONObject(text));
        }
        JSONObject tmdb = data("tmdb").getJSONObject("images");
        for (String path : names(tmdb)) images.put(path, new int[]{tmdb.getJSONArray(path).getInt(0), tmdb.getJSONArray(path).getInt(1)});
        for (JSONObject ch : list(data("live"), "channels")) images.put("/" + ch.getString("logo"), new int[]{64, 64});
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", StandInServer::handle);
        server.start();
        for (String host : HOSTS) HostSettings.set(host, base);
        return base;
    }

    public static synchronized void stop() {
        HostSettings.clear();
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** A data file as loaded (e.g. "maker"); a test may change it while the server runs. */
    public static JSONObject data(String name) {
        return data.get(name);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            r = route(ex.getRequestURI().getPath(), params(ex), ex);
        } catch (Exception e) {
            r = text(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(r.body);
        }
    }

    private static Reply route(String path, Map<String, String> p, HttpExchange ex) throws Exception {
        String[] seg = path.substring(1).split("/");
        switch (path) {
            case "/player_api.php": return playerApi(p);
            case "/get.php": return m3u(p);
            case "/public/api": return maker(p);
            case "/activecode": return activation(p.get("a"), p.get("m"));
            case "/activate1": return activation(null, p.get("m"));
            case "/json": return json(200, new JSONObject(data("web").getJSONObject("country").toString())
                    .put("query", ex.getRemoteAddress().getAddress().getHostAddress()));
            case "/streaming/timeshift.php": return timeshift(p.get("username"), p.get("password"), p.get("stream"), p.get("start"), p.get("duration"), "ts");
            default: break;
        }
        if (path.startsWith("/public/uploads/")) return upload(seg[2]);
        if (seg.length == 2 && seg[0].equals("public") && data("web").getJSONObject("pages").has(seg[1])) {
            return text(200, "text/html; charset=utf-8", Files.readString(new File(dir, data("web").getJSONObject("pages").getString(seg[1])).toPath()));
        }
        if (path.startsWith("/3/movie/") && seg.length == 4) return tmdbApi(seg[2], seg[3], ex.getRequestHeaders().getFirst("Authorization"));
        if (path.startsWith("/t/p/") && seg.length == 4) return image("/" + seg[3]);
        if (path.startsWith("/images/") && seg.length == 2) return image("/" + seg[1]);
        if (seg[0].equals("timeshift") && seg.length == 6) {
            String[] id = split(seg[5]);
            return timeshift(seg[1], seg[2], id[0], seg[4], seg[3], id[1]);
        }
        if ((seg[0].equals("live") || seg[0].equals("movie") || seg[0].equals("series")) && seg.length >= 4) {
            return stream(seg[0], seg[1], seg[2], seg[3], seg.length > 4 ? seg[4] : null);
        }
        if (seg.length >= 3 && account(seg[0], seg[1]) != null) {
            return stream("live", seg[0], seg[1], seg[2], seg.length > 3 ? seg[3] : null);
        }
        return text(404, "text/plain", "Not found");
    }

    // ----- the IPTV panel -----

    private static JSONObject account(String user, String pass) throws Exception {
        for (JSONObject a : list(data("accounts"), "accounts")) {
            if (a.getString("username").equals(user) && a.getString("password").equals(pass)) return a;
        }
        return null;
    }

    private static long expiry(JSONObject a) throws Exception {
        return day().parse(a.getString("exp_date")).getTime() / 1000L;
    }

    /** "Active", "Expired" or the stored status (e.g. "Disabled"). */
    private static String state(JSONObject a) throws Exception {
        if (!"Active".equals(a.getString("status"))) return a.getString("status");
        return expiry(a) * 1000L < System.currentTimeMillis() ? "Expired" : "Active";
    }

    private static JSONObject activeAccount(String user, String pass) throws Exception {
        JSONObject a = account(user, pass);
        return a != null && "Active".equals(state(a)) ? a : null;
    }

    private static Reply playerApi(Map<String, String> p) throws Exception {
        JSONObject a = account(p.get("username"), p.get("password"));
        String action = p.getOrDefault("action", "");
        if (a == null || !"Active".equals(state(a))) {
            JSONObject info = new JSONObject().put("auth", 0);
            if (a != null) info.put("status", state(a)).put("message", a.getString("message"));
            return json(action.isEmpty() ? 200 : 401, new JSONObject().put("user_info", info));
        }
        String id;
        switch (action) {
            case "": {
                long now = System.currentTimeMillis();
                JSONObject user = new JSONObject().put("username", a.getString("username")).put("password", a.getString("password"))
                        .put("message", a.getString("message")).put("auth", 1).put("status", "Active")
                        .put("exp_date", String.valueOf(expiry(a))).put("is_trial", a.getString("is_trial")).put("active_cons", "0")
                        .put("created_at", String.valueOf(day().parse(a.getString("created_at")).getTime() / 1000L))
                        .put("max_connections", a.getString("max_connections"))
                        .put("allowed_output_formats", a.getJSONArray("allowed_output_formats"));
                JSONObject srv = new JSONObject().put("url", "127.0.0.1").put("port", String.valueOf(server.getAddress().getPort()))
                        .put("https_port", "").put("server_protocol", "http").put("rtmp_port", "")
                        .put("timezone", TimeZone.getDefault().getID()).put("timestamp_now", now / 1000L).put("time_now", time().format(new Date(now)));
                return json(200, new JSONObject().put("user_info", user).put("server_info", srv));
            }
            case "get_live_categories": return json(200, data("live").getJSONArray("categories"));
            case "get_vod_categories": return json(200, data("vod").getJSONArray("categories"));
            case "get_series_categories": return json(200, data("series").getJSONArray("categories"));
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series": {
                boolean live = action.equals("get_live_streams"), vod = action.equals("get_vod_streams");
                JSONArray out = new JSONArray();
                for (JSONObject o : list(data(live ? "live" : vod ? "vod" : "series"), live ? "channels" : vod ? "movies" : "series")) {
                    if (p.containsKey("category_id") && !p.get("category_id").equals(o.getString("category_id"))) continue;
                    out.put((live ? liveEntry(o) : vod ? vodEntry(o) : seriesEntry(o)).put("num", out.length() + 1));
                }
                return json(200, out);
            }
            case "get_vod_info": {
                JSONObject m = find(list(data("vod"), "movies"), "stream_id", p.get("vod_id"));
                if (m == null) return json(404, new JSONObject().put("info", new JSONArray()).put("movie_data", new JSONArray()));
                int secs = m.getInt("duration_secs");
                JSONObject info = new JSONObject().put("tmdb_id", m.getString("tmdb_id")).put("name", m.getString("name"))
                        .put("o_name", m.getString("name")).put("cover_big", tmdbUrl("w600_and_h900_bestv2", m.getString("poster")))
                        .put("movie_image", tmdbUrl("w600_and_h900_bestv2", m.getString("poster"))).put("releasedate", m.getString("releasedate"))
                        .put("episode_run_time", String.valueOf(secs / 60)).put("youtube_trailer", m.getString("youtube_trailer"))
                        .put("director", m.getString("director")).put("actors", m.getString("cast")).put("cast", m.getString("cast"))
                        .put("description", m.getString("plot")).put("plot", m.getString("plot")).put("age", "").put("country", "")
                        .put("genre", m.getString("genre")).put("backdrop_path", backdrops(m.getString("backdrop")))
                        .put("duration_secs", secs).put("duration", clock(secs)).put("bitrate", 0).put("rating", m.getString("rating"));
                JSONObject movie = new JSONObject().put("stream_id", m.getInt("stream_id")).put("name", m.getString("name"))
                        .put("added", m.getString("added")).put("category_id", m.getString("category_id"))
                        .put("category_ids", new JSONArray().put(m.getInt("category_id")))
                        .put("container_extension", m.getString("container_extension")).put("custom_sid", "").put("direct_source", "");
                return json(200, new JSONObject().put("info", info).put("movie_data", movie));
            }
            case "get_series_info": {
                JSONObject s = find(list(data("series"), "series"), "series_id", p.get("series_id"));
                if (s == null) return json(404, new JSONObject().put("seasons", new JSONArray()).put("info", new JSONArray()).put("episodes", new JSONArray()));
                JSONArray seasons = new JSONArray();
                JSONObject episodes = new JSONObject();
                for (JSONObject season : list(s, "seasons")) {
                    int n = season.getInt("season_number");
                    JSONArray eps = new JSONArray();
                    for (JSONObject e : list(season, "episodes")) {
                        JSONObject info = new JSONObject().put("movie_image", tmdbUrl("w600_and_h900_bestv2", s.getString("cover")))
                                .put("plot", e.getString("plot")).put("duration_secs", e.getInt("duration_secs"))
                                .put("duration", clock(e.getInt("duration_secs"))).put("rating", e.getString("rating")).put("releasedate", "");
                        eps.put(new JSONObject().put("id", e.getString("id")).put("episode_num", eps.length() + 1)
                                .put("title", e.getString("title")).put("container_extension", e.getString("container_extension"))
                                .put("info", info).put("custom_sid", "").put("added", s.getString("last_modified"))
                                .put("season", n).put("direct_source", ""));
                    }
                    episodes.put(String.valueOf(n), eps);
                    seasons.put(new JSONObject().put("air_date", "").put("episode_count", eps.length()).put("id", n)
                            .put("name", season.getString("name")).put("overview", "").put("season_number", n)
                            .put("cover", tmdbUrl("w600_and_h900_bestv2", s.getString("cover"))).put("cover_big", tmdbUrl("w600_and_h900_bestv2", s.getString("cover"))));
                }
                JSONObject info = seriesEntry(s);
                info.remove("series_id");
                return json(200, new JSONObject().put("seasons", seasons).put("info", info).put("episodes", episodes));
            }
            case "get_short_epg":
            case "get_simple_data_table": {
                JSONObject ch = find(list(data("live"), "channels"), "stream_id", p.get("stream_id"));
                if (ch == null) return json(200, new JSONObject().put("epg_listings", new JSONArray()));
                boolean table = action.equals("get_simple_data_table");
                long now = System.currentTimeMillis() / 1000L;
                int archive = ch.getInt("tv_archive");
                long from = table ? now - Math.max(archive, 1) * 86400L : now;
                int limit = table ? Integer.MAX_VALUE : Integer.parseInt(p.getOrDefault("limit", "4"));
                JSONArray out = new JSONArray();
                for (JSONObject e : programmes(ch, from, table ? now + 86400L : Long.MAX_VALUE, limit)) {
                    long start = e.getLong("start_timestamp"), stop = e.getLong("stop_timestamp");
                    if (table) {
                        e.put("now_playing", start <= now && now < stop ? 1 : 0)
                                .put("has_archive", archive > 0 && stop <= now && start >= now - archive * 86400L ? 1 : 0);
                    }
                    out.put(e);
                }
                return json(200, new JSONObject().put("epg_listings", out));
            }
            default:
                return json(400, new JSONObject().put("error", "Unknown action " + action));
        }
    }

    private static JSONObject liveEntry(JSONObject c) throws Exception {
        return new JSONObject().put("name", c.getString("name")).put("stream_type", c.optString("stream_type", "live")).put("stream_id", c.getInt("stream_id"))
                .put("stream_icon", base + "/images/" + c.getString("logo")).put("epg_channel_id", c.getString("epg_channel_id"))
                .put("added", c.getString("added")).put("custom_sid", "").put("tv_archive", c.getInt("tv_archive") > 0 ? 1 : 0)
                .put("direct_source", "").put("tv_archive_duration", c.getInt("tv_archive")).put("category_id", c.getString("category_id"))
                .put("category_ids", new JSONArray().put(c.getInt("category_id"))).put("thumbnail", "");
    }

    private static JSONObject vodEntry(JSONObject m) throws Exception {
        return new JSONObject().put("name", m.getString("name")).put("stream_type", "movie").put("stream_id", m.getInt("stream_id"))
                .put("stream_icon", tmdbUrl("w600_and_h900_bestv2", m.getString("poster"))).put("rating", m.getString("rating"))
                .put("rating_5based", Double.parseDouble(m.getString("rating")) / 2).put("added", m.getString("added"))
                .put("category_id", m.getString("category_id")).put("category_ids", new JSONArray().put(m.getInt("category_id")))
                .put("container_extension", m.getString("container_extension")).put("custom_sid", "").put("direct_source", "");
    }

    private static JSONObject seriesEntry(JSONObject s) throws Exception {
        return new JSONObject().put("name", s.getString("name")).put("series_id", s.getInt("series_id"))
                .put("cover", tmdbUrl("w600_and_h900_bestv2", s.getString("cover"))).put("plot", s.getString("plot"))
                .put("cast", s.getString("cast")).put("director", s.getString("director")).put("genre", s.getString("genre"))
                .put("releaseDate", s.getString("releaseDate")).put("last_modified", s.getString("last_modified"))
                .put("rating", s.getString("rating")).put("rating_5based", Double.parseDouble(s.getString("rating")) / 2)
                .put("backdrop_path", backdrops(s.getString("backdrop"))).put("youtube_trailer", s.getString("youtube_trailer"))
                .put("episode_run_time", s.getString("episode_run_time")).put("category_id", s.getString("category_id"))
                .put("category_ids", new JSONArray().put(s.getInt("category_id")));
    }

    /** The channel's programmes, its "epg" list repeated back to back since 1970, that end after from and start before to. */
    private static List<JSONObject> programmes(JSONObject ch, long from, long to, int limit) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> epg = list(ch, "epg");
        long cycle = 0;
        for (JSONObject e : epg) cycle += e.getInt("minutes") * 60L;
        if (cycle == 0) return out;
        long start = from / cycle * cycle;
        for (int i = 0; start < to && out.size() < limit; i = (i + 1) % epg.size()) {
            JSONObject e = epg.get(i);
            long stop = start + e.getInt("minutes") * 60L;
            if (stop > from) {
                out.add(new JSONObject().put("id", ch.getInt("stream_id") + "" + start).put("epg_id", ch.getInt("stream_id"))
                        .put("title", b64(e.getString("title"))).put("lang", "en")
                        .put("start", time().format(new Date(start * 1000L))).put("end", time().format(new Date(stop * 1000L)))
                        .put("description", b64(e.getString("description"))).put("channel_id", ch.getString("epg_channel_id"))
                        .put("start_timestamp", String.valueOf(start)).put("stop_timestamp", String.valueOf(stop))
                        .put("stream_id", String.valueOf(ch.getInt("stream_id"))));
            }
            start = stop;
        }
        return out;
    }

    /** live / movie / series media: an HLS playlist of ADTS segments for .m3u8, else a WAV tone. */
    private static Reply stream(String kind, String user, String pass, String file, String segment) throws Exception {
        JSONObject a = activeAccount(user, pass);
        if (a == null) return text(403, "text/plain", "Access denied");
        String[] id = split(file);
        JSONObject item;
        String ext;
        if (kind.equals("live")) {
            item = find(list(data("live"), "channels"), "stream_id", id[0]);
            ext = segment != null ? "m3u8" : id[1];
            if (!a.getJSONArray("allowed_output_formats").toString().contains("\"" + ext + "\"")) return text(403, "text/plain", "Format not allowed");
        } else if (kind.equals("movie")) {
            item = find(list(data("vod"), "movies"), "stream_id", id[0]);
            ext = item == null ? "" : item.getString("container_extension");
        } else {
            item = null;
            ext = "";
            for (JSONObject s : list(data("series"), "series")) {
                for (JSONObject season : list(s, "seasons")) {
                    JSONObject e = find(list(season, "episodes"), "id", id[0]);
                    if (e != null) { item = e; ext = e.getString("container_extension"); }
                }
            }
        }
        if (item == null || (segment == null && !ext.equals(id[1]) && !id[1].equals("m3u8"))) return text(404, "text/plain", "No such stream");
        int seed = Integer.parseInt(id[0]);
        if (segment != null) return new Reply(200, "audio/aac", adts(43, seed));
        if (id[1].equals("m3u8")) {
            return text(200, "application/vnd.apple.mpegurl", String.join("\n", "#EXTM3U", "#EXT-X-VERSION:3",
                    "#EXT-X-TARGETDURATION:1", "#EXT-X-MEDIA-SEQUENCE:0", "#EXTINF:1.0,", id[0] + "/0.aac", "#EXTINF:1.0,", id[0] + "/1.aac",
                    "#EXT-X-ENDLIST", ""));
        }
        return new Reply(200, "audio/wav", wav(seed, 2));
    }

    /** Archive playback: start is "yyyy-MM-dd:HH:mm:ss" (or "yyyy-MM-dd:HH-mm"), duration in minutes. */
    private static Reply timeshift(String user, String pass, String streamId, String start, String duration, String ext) throws Exception {
        if (activeAccount(user, pass) == null) return text(403, "text/plain", "Access denied");
        JSONObject ch = find(list(data("live"), "channels"), "stream_id", streamId);
        if (ch == null || ch.getInt("tv_archive") == 0 || start == null || duration == null) return text(404, "text/plain", "No archive");
        long from = new SimpleDateFormat(start.length() > 16 ? "yyyy-MM-dd:HH:mm:ss" : "yyyy-MM-dd:HH-mm", Locale.US).parse(start).getTime() / 1000L;
        long now = System.currentTimeMillis() / 1000L;
        int minutes = Integer.parseInt(duration);
        if (minutes <= 0 || from > now || from < now - ch.getInt("tv_archive") * 86400L) return text(404, "text/plain", "Outside the archive");
        return new Reply(200, "audio/wav", wav(Integer.parseInt(streamId) + (int) (from / 60), 2));
    }

    /** get.php: an M3U of every live channel, movie and episode, with this account's stream URLs. */
    private static Reply m3u(Map<String, String> p) throws Exception {
        String user = p.get("username"), pass = p.get("password");
        if (activeAccount(user, pass) == null) return text(401, "text/plain", "");
        boolean plus = "m3u_plus".equals(p.get("type"));
        String out = "m3u8".equals(p.get("output")) || "hls".equals(p.get("output")) ? "m3u8" : "ts";
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (JSONObject c : list(data("live"), "channels")) {
            entry(b, plus, c.getString("epg_channel_id"), c.getString("name"), base + "/images/" + c.getString("logo"),
                    group(data("live"), c), base + "/live/" + user + "/" + pass + "/" + c.getInt("stream_id") + "." + out);
        }
        for (JSONObject m : list(data("vod"), "movies")) {
            entry(b, plus, "", m.getString("name"), tmdbUrl("w600_and_h900_bestv2", m.getString("poster")), group(data("vod"), m),
                    base + "/movie/" + user + "/" + pass + "/" + m.getInt("stream_id") + "." + m.getString("container_extension"));
        }
        for (JSONObject s : list(data("series"), "series")) {
            for (JSONObject season : list(s, "seasons")) {
                int n = 0;
                for (JSONObject e : list(season, "episodes")) {
                    String name = String.format(Locale.US, "%s S%02d E%02d", s.getString("name"), season.getInt("season_number"), ++n);
                    entry(b, plus, "", name, tmdbUrl("w600_and_h900_bestv2", s.getString("cover")), group(data("series"), s),
                            base + "/series/" + user + "/" + pass + "/" + e.getString("id") + "." + e.getString("container_extension"));
                }
            }
        }
        return text(200, "audio/x-mpegurl", b.toString());
    }

    private static void entry(StringBuilder b, boolean plus, String tvgId, String name, String logo, String group, String url) {
        b.append("#EXTINF:-1");
        if (plus) b.append(" tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"").append(logo)
                .append("\" group-title=\"").append(group).append('"');
        b.append(',').append(name).append('\n').append(url).append('\n');
    }

    private static String group(JSONObject file, JSONObject item) throws Exception {
        JSONObject c = find(list(file, "categories"), "category_id", item.getString("category_id"));
        return c == null ? "" : c.getString("category_name");
    }

    // ----- the maker's panel -----

    private static Reply maker(Map<String, String> p) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject m = data("maker");
        JSONObject q = p.containsKey("data") ? new JSONObject(new String(Base64.getMimeDecoder().decode(p.get("data")), StandardCharsets.UTF_8)) : new JSONObject();
        String helper = q.optString("helper_name");
        if (!m.getString("application_id").equals(q.optString("application_id"))) {
            out.put(status("0", "Unknown application"));
        } else if (helper.equals("get_settings")) {
            out.put(m.getJSONObject("settings"));
        } else if (helper.equals("get_device_user")) {
            for (JSONObject u : list(m, "device_users")) {
                if (u.getString("device_id").equals(q.optString("device_id"))) out.put(u);
            }
            if (out.length() == 0) out.put(status("0", "No user is linked to this device"));
        } else if (helper.equals("get_activation_code")) {
            for (JSONObject c : list(data("activation"), "codes")) {
                if (c.getString("code").equals(q.optString("activation_code")) && !c.optBoolean("revoked")) {
                    out.put(new JSONObject().put("id", c.getString("code")).put("user_type", "xui").put("user_name", c.getString("username"))
                            .put("user_password", c.getString("password")).put("dns_base", c.getString("url")).put("activation_code", c.getString("code")));
                }
            }
            if (out.length() == 0) out.put(status("0", "Invalid activation code"));
        } else if (helper.equals("get_poster")) {
            for (JSONObject poster : list(m, "posters")) {
                if (poster.getString("poster_type").equals(q.optString("poster_type"))) out.put(new JSONObject().put("poster_image", base + "/images" + poster.getString("image")));
            }
            if (out.length() == 0) out.put(status("0", "No posters"));
        } else if (helper.equals("post_report")) {
            if (q.optString("report_title").isEmpty() || q.optString("report_msg").isEmpty()) {
                out.put(status("0", "Title and message are required"));
            } else {
                reports.add(q);
                out.put(status("1", "Report sent successfully"));
            }
        } else if (helper.equals("get_trial") || helper.equals("add_trial")) {
            out.put(status("0", "Trial accounts are not available"));
        } else {
            out.put(status("0", "Unknown request"));
        }
        return json(200, new JSONObject().put("CYRORIO", out));
    }

    private static JSONObject status(String success, String msg) throws Exception {
        return new JSONObject().put("success", success).put("MSG", msg);
    }

    // ----- the activation service -----

    /** By code (activecode, where a code tied to a device needs that device) or by device alone (activate1). */
    private static Reply activation(String code, String mac) throws Exception {
        JSONObject found = null;
        for (JSONObject c : list(data("activation"), code != null ? "codes" : "devices")) {
            if (code != null ? c.getString("code").equals(code) && !c.optBoolean("revoked") : c.getString("mac").equalsIgnoreCase(String.valueOf(mac))) found = c;
        }
        if (found == null) return json(200, new JSONObject().put("status", 404).put("message", code != null ? "Invalid activation code" : "This device is not activated"));
        if (code != null && !found.getString("mac").isEmpty() && !found.getString("mac").equalsIgnoreCase(String.valueOf(mac))) {
            return json(200, new JSONObject().put("status", 403).put("message", "This code is linked to another device"));
        }
        JSONObject a = account(found.getString("username"), found.getString("password"));
        if (a == null || !"Active".equals(state(a))) {
            return json(200, new JSONObject().put("status", 410).put("message", "The account is " + (a == null ? "missing" : state(a))));
        }
        // activecode answers 100 on success (SignInCodeActivity), activate1 answers 200 (ActivationCodeTask mode 1).
        return json(200, new JSONObject().put("status", code != null ? 100 : 200).put("username", found.getString("username"))
                .put("password", found.getString("password")).put("url", found.getString("url")));
    }

    // ----- TMDB, images, uploads -----

    private static Reply tmdbApi(String id, String what, String auth) throws Exception {
        if (!("Bearer " + data("maker").getJSONObject("settings").getString("tmdb_key")).equals(auth)) {
            return json(401, new JSONObject().put("status_code", 7).put("status_message", "Invalid API key: You must be granted a valid key.").put("success", false));
        }
        JSONObject m = data("tmdb").getJSONObject("movies").optJSONObject(id);
        if (m == null || !(what.equals("credits") || what.equals("images"))) {
            return json(404, new JSONObject().put("status_code", 34).put("status_message", "The resource you requested could not be found.").put("success", false));
        }
        JSONObject out = new JSONObject().put("id", Integer.parseInt(id));
        if (what.equals("credits")) return json(200, out.put("cast", m.getJSONArray("cast")).put("crew", new JSONArray()));
        for (String kind : new String[]{"backdrops", "posters"}) {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < m.getJSONArray(kind).length(); i++) {
                String path = m.getJSONArray(kind).getString(i);
                int[] wh = images.get(path);
                arr.put(new JSONObject().put("aspect_ratio", wh[0] / (double) wh[1]).put("file_path", path)
                        .put("height", wh[1]).put("width", wh[0]).put("iso_639_1", JSONObject.NULL).put("vote_average", 0));
            }
            out.put(kind, arr);
        }
        return json(200, out);
    }

    private static String tmdbUrl(String size, String path) {
        return path.isEmpty() ? "" : base + "/t/p/" + size + path;
    }

    private static JSONArray backdrops(String path) {
        return path.isEmpty() ? new JSONArray() : new JSONArray().put(tmdbUrl("w1280", path));
    }

    /** A known image as a small one-colour PNG, a tenth of its listed size. */
    private static Reply image(String path) throws IOException {
        int[] wh = images.get(path);
        if (wh == null) return text(404, "text/plain", "No such image");
        return new Reply(200, "image/png", png(Math.max(1, wh[0] / 10), Math.max(1, wh[1] / 10), path.hashCode() & 0xFFFFFF));
    }

    private static Reply upload(String name) throws Exception {
        JSONObject uploads = data("web").getJSONObject("uploads");
        if (!uploads.has(name)) return text(404, "text/plain", "No such file");
        byte[] body = new byte[uploads.getInt(name)];
        new Random(name.hashCode()).nextBytes(body);
        return new Reply(200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream", body);
    }

    // ----- media made at request time -----

    /** 8 kHz mono 16-bit PCM, a sine tone whose pitch follows seed. */
    private static byte[] wav(int seed, int seconds) {
        int rate = 8000, samples = rate * seconds, len = samples * 2;
        double hz = 220 + Math.floorMod(seed, 20) * 20;
        ByteBuffer b = ByteBuffer.allocate(44 + len).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + len).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(len);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(i * 2 * Math.PI * hz / rate) * 8000));
        return b.array();
    }

    /** ADTS frames (AAC-LC, 44.1 kHz, mono), 43 of them make one second; payload bytes follow seed. */
    private static byte[] adts(int frames, int seed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int payload = 200, len = 7 + payload;
        for (int f = 0; f < frames; f++) {
            out.write(0xFF); out.write(0xF1); out.write((1 << 6) | (4 << 2)); out.write((1 << 6) | (len >> 11));
            out.write((len >> 3) & 0xFF); out.write(((len & 7) << 5) | 0x1F); out.write(0xFC);
            for (int i = 0; i < payload; i++) out.write(seed & 0xFF);
        }
        return out.toByteArray();
    }

    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes());
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ----- helpers -----

    /** Query parameters plus the form fields of a multipart or urlencoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        query(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            for (String part : body.split("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find() || name.start() > head) continue;
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            query(body, p);
        }
        return p;
    }

    private static void query(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static List<JSONObject> list(JSONObject o, String key) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray arr = o.getJSONArray(key);
        for (int i = 0; i < arr.length(); i++) out.add(arr.getJSONObject(i));
        return out;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) throws Exception {
        for (JSONObject o : items) if (o.get(key).toString().equals(value)) return o;
        return null;
    }

    private static List<String> names(JSONObject o) {
        List<String> out = new ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) out.add(it.next());
        return out;
    }

    /** "101.m3u8" -> {"101", "m3u8"}; no extension gives "ts", as panels serve it. */
    private static String[] split(String file) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? new String[]{file, "ts"} : new String[]{file.substring(0, dot), file.substring(dot + 1)};
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String clock(int secs) {
        return String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private static SimpleDateFormat time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    private static SimpleDateFormat day() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static Reply json(int code, Object body) {
        return text(code, "application/json", body.toString());
    }

    private static Reply text(int code, String type, String body) {
        return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
