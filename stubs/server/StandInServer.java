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
        for (File file : dir.listFiles((folder, fileName) -> fileName.endsWith(".json"))) {
            String text = Files.readString(file.toPath()).replace("${server}", base);
            data.put(file.getName().replace(".json", ""), new JSONObject(text));
        }
        JSONObject tmdb = data("tmdb").getJSONObject("images");
        for (String path : names(tmdb)) images.put(path, new int[]{tmdb.getJSONArray(path).getInt(0), tmdb.getJSONArray(path).getInt(1)});
        for (JSONObject channel : list(data("live"), "channels")) images.put("/" + channel.getString("logo"), new int[]{64, 64});
        executor = Executors.newCachedThreadPool(task -> { Thread thread = new Thread(task, "stand-in-server"); thread.setDaemon(true); return thread; });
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

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange.getRequestURI().getPath(), params(exchange), exchange);
        } catch (Exception e) {
            reply = text(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply route(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
        String[] parts = path.substring(1).split("/");
        switch (path) {
            case "/player_api.php": return playerApi(params);
            case "/get.php": return m3u(params);
            case "/public/api": return maker(params);
            case "/activecode": return activation(params.get("a"), params.get("m"));
            case "/activate1": return activation(null, params.get("m"));
            // The query here is the caller's loopback address, where ip-api.com reports the public
            // IP, and the other fields come fixed from the data file rather than from a lookup.
            case "/json": return json(200, new JSONObject(data("web").getJSONObject("country").toString())
                    .put("query", exchange.getRemoteAddress().getAddress().getHostAddress()));
            case "/streaming/timeshift.php": return timeshift(params.get("username"), params.get("password"), params.get("stream"), params.get("start"), params.get("duration"), "ts");
            default: break;
        }
        if (path.startsWith("/public/uploads/")) return upload(parts[2]);
        if (parts.length == 2 && parts[0].equals("public") && data("web").getJSONObject("pages").has(parts[1])) {
            return text(200, "text/html; charset=utf-8", Files.readString(new File(dir, data("web").getJSONObject("pages").getString(parts[1])).toPath()));
        }
        // Only the credits and images sub-resources are served; /3/movie/{id} itself, which TMDB
        // answers with movie details, falls through to the plain 404 here.
        if (path.startsWith("/3/movie/") && parts.length == 4) return tmdbApi(parts[2], parts[3], exchange.getRequestHeaders().getFirst("Authorization"));
        // The size segment, such as w1280, is ignored here, while TMDB's image server scales the
        // image to it.
        if (path.startsWith("/t/p/") && parts.length == 4) return image("/" + parts[3]);
        if (path.startsWith("/images/") && parts.length == 2) return image("/" + parts[1]);
        if (parts[0].equals("timeshift") && parts.length == 6) {
            String[] id = split(parts[5]);
            return timeshift(parts[1], parts[2], id[0], parts[4], parts[3], id[1]);
        }
        if ((parts[0].equals("live") || parts[0].equals("movie") || parts[0].equals("series")) && parts.length >= 4) {
            return stream(parts[0], parts[1], parts[2], parts[3], parts.length > 4 ? parts[4] : null);
        }
        if (parts.length >= 3 && account(parts[0], parts[1]) != null) {
            return stream("live", parts[0], parts[1], parts[2], parts.length > 3 ? parts[3] : null);
        }
        return text(404, "text/plain", "Not found");
    }

    // ----- the IPTV panel -----

    private static JSONObject account(String user, String pass) throws Exception {
        for (JSONObject account : list(data("accounts"), "accounts")) {
            if (account.getString("username").equals(user) && account.getString("password").equals(pass)) return account;
        }
        return null;
    }

    private static long expiry(JSONObject account) throws Exception {
        return day().parse(account.getString("exp_date")).getTime() / 1000L;
    }

    /** "Active", "Expired" or the stored status (e.g. "Disabled"). */
    private static String state(JSONObject account) throws Exception {
        if (!"Active".equals(account.getString("status"))) return account.getString("status");
        return expiry(account) * 1000L < System.currentTimeMillis() ? "Expired" : "Active";
    }

    private static JSONObject activeAccount(String user, String pass) throws Exception {
        JSONObject account = account(user, pass);
        return account != null && "Active".equals(state(account)) ? account : null;
    }

    private static Reply playerApi(Map<String, String> params) throws Exception {
        JSONObject account = account(params.get("username"), params.get("password"));
        String action = params.getOrDefault("action", "");
        if (account == null || !"Active".equals(state(account))) {
            JSONObject info = new JSONObject().put("auth", 0);
            if (account != null) info.put("status", state(account)).put("message", account.getString("message"));
            return json(action.isEmpty() ? 200 : 401, new JSONObject().put("user_info", info));
        }
        String id;
        switch (action) {
            case "": {
                long now = System.currentTimeMillis();
                JSONObject user = new JSONObject().put("username", account.getString("username")).put("password", account.getString("password"))
                        .put("message", account.getString("message")).put("auth", 1).put("status", "Active")
                        .put("exp_date", String.valueOf(expiry(account))).put("is_trial", account.getString("is_trial")).put("active_cons", "0")
                        .put("created_at", String.valueOf(day().parse(account.getString("created_at")).getTime() / 1000L))
                        .put("max_connections", account.getString("max_connections"))
                        .put("allowed_output_formats", account.getJSONArray("allowed_output_formats"));
                JSONObject serverInfo = new JSONObject().put("url", "127.0.0.1").put("port", String.valueOf(server.getAddress().getPort()))
                        .put("https_port", "").put("server_protocol", "http").put("rtmp_port", "")
                        .put("timezone", TimeZone.getDefault().getID()).put("timestamp_now", now / 1000L).put("time_now", time().format(new Date(now)));
                return json(200, new JSONObject().put("user_info", user).put("server_info", serverInfo));
            }
            case "get_live_categories": return json(200, data("live").getJSONArray("categories"));
            case "get_vod_categories": return json(200, data("vod").getJSONArray("categories"));
            case "get_series_categories": return json(200, data("series").getJSONArray("categories"));
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series": {
                boolean live = action.equals("get_live_streams"), vod = action.equals("get_vod_streams");
                JSONArray out = new JSONArray();
                for (JSONObject item : list(data(live ? "live" : vod ? "vod" : "series"), live ? "channels" : vod ? "movies" : "series")) {
                    if (params.containsKey("category_id") && !params.get("category_id").equals(item.getString("category_id"))) continue;
                    out.put((live ? liveEntry(item) : vod ? vodEntry(item) : seriesEntry(item)).put("num", out.length() + 1));
                }
                return json(200, out);
            }
            case "get_vod_info": {
                JSONObject movie = find(list(data("vod"), "movies"), "stream_id", params.get("vod_id"));
                if (movie == null) return json(404, new JSONObject().put("info", new JSONArray()).put("movie_data", new JSONArray()));
                int secs = movie.getInt("duration_secs");
                JSONObject info = new JSONObject().put("tmdb_id", movie.getString("tmdb_id")).put("name", movie.getString("name"))
                        .put("o_name", movie.getString("name")).put("cover_big", tmdbUrl("w600_and_h900_bestv2", movie.getString("poster")))
                        .put("movie_image", tmdbUrl("w600_and_h900_bestv2", movie.getString("poster"))).put("releasedate", movie.getString("releasedate"))
                        .put("episode_run_time", String.valueOf(secs / 60)).put("youtube_trailer", movie.getString("youtube_trailer"))
                        .put("director", movie.getString("director")).put("actors", movie.getString("cast")).put("cast", movie.getString("cast"))
                        .put("description", movie.getString("plot")).put("plot", movie.getString("plot")).put("age", "").put("country", "")
                        .put("genre", movie.getString("genre")).put("backdrop_path", backdrops(movie.getString("backdrop")))
                        .put("duration_secs", secs).put("duration", clock(secs)).put("bitrate", 0).put("rating", movie.getString("rating"));
                JSONObject movieData = new JSONObject().put("stream_id", movie.getInt("stream_id")).put("name", movie.getString("name"))
                        .put("added", movie.getString("added")).put("category_id", movie.getString("category_id"))
                        .put("category_ids", new JSONArray().put(movie.getInt("category_id")))
                        .put("container_extension", movie.getString("container_extension")).put("custom_sid", "").put("direct_source", "");
                return json(200, new JSONObject().put("info", info).put("movie_data", movieData));
            }
            case "get_series_info": {
                JSONObject series = find(list(data("series"), "series"), "series_id", params.get("series_id"));
                if (series == null) return json(404, new JSONObject().put("seasons", new JSONArray()).put("info", new JSONArray()).put("episodes", new JSONArray()));
                JSONArray seasons = new JSONArray();
                JSONObject episodes = new JSONObject();
                for (JSONObject season : list(series, "seasons")) {
                    int number = season.getInt("season_number");
                    JSONArray seasonEpisodes = new JSONArray();
                    for (JSONObject episode : list(season, "episodes")) {
                        JSONObject info = new JSONObject().put("movie_image", tmdbUrl("w600_and_h900_bestv2", series.getString("cover")))
                                .put("plot", episode.getString("plot")).put("duration_secs", episode.getInt("duration_secs"))
                                .put("duration", clock(episode.getInt("duration_secs"))).put("rating", episode.getString("rating")).put("releasedate", "");
                        seasonEpisodes.put(new JSONObject().put("id", episode.getString("id")).put("episode_num", seasonEpisodes.length() + 1)
                                .put("title", episode.getString("title")).put("container_extension", episode.getString("container_extension"))
                                .put("info", info).put("custom_sid", "").put("added", series.getString("last_modified"))
                                .put("season", number).put("direct_source", ""));
                    }
                    episodes.put(String.valueOf(number), seasonEpisodes);
                    seasons.put(new JSONObject().put("air_date", "").put("episode_count", seasonEpisodes.length()).put("id", number)
                            .put("name", season.getString("name")).put("overview", "").put("season_number", number)
                            .put("cover", tmdbUrl("w600_and_h900_bestv2", series.getString("cover"))).put("cover_big", tmdbUrl("w600_and_h900_bestv2", series.getString("cover"))));
                }
                JSONObject info = seriesEntry(series);
                info.remove("series_id");
                return json(200, new JSONObject().put("seasons", seasons).put("info", info).put("episodes", episodes));
            }
            case "get_short_epg":
            case "get_simple_data_table": {
                JSONObject channel = find(list(data("live"), "channels"), "stream_id", params.get("stream_id"));
                if (channel == null) return json(200, new JSONObject().put("epg_listings", new JSONArray()));
                boolean table = action.equals("get_simple_data_table");
                long now = System.currentTimeMillis() / 1000L;
                int archive = channel.getInt("tv_archive");
                long from = table ? now - Math.max(archive, 1) * 86400L : now;
                int limit = table ? Integer.MAX_VALUE : Integer.parseInt(params.getOrDefault("limit", "4"));
                JSONArray out = new JSONArray();
                for (JSONObject programme : programmes(channel, from, table ? now + 86400L : Long.MAX_VALUE, limit)) {
                    long start = programme.getLong("start_timestamp"), stop = programme.getLong("stop_timestamp");
                    if (table) {
                        programme.put("now_playing", start <= now && now < stop ? 1 : 0)
                                .put("has_archive", archive > 0 && stop <= now && start >= now - archive * 86400L ? 1 : 0);
                    }
                    out.put(programme);
                }
                return json(200, new JSONObject().put("epg_listings", out));
            }
            default:
                return json(400, new JSONObject().put("error", "Unknown action " + action));
        }
    }

    private static JSONObject liveEntry(JSONObject channel) throws Exception {
        return new JSONObject().put("name", channel.getString("name")).put("stream_type", channel.optString("stream_type", "live")).put("stream_id", channel.getInt("stream_id"))
                .put("stream_icon", base + "/images/" + channel.getString("logo")).put("epg_channel_id", channel.getString("epg_channel_id"))
                .put("added", channel.getString("added")).put("custom_sid", "").put("tv_archive", channel.getInt("tv_archive") > 0 ? 1 : 0)
                .put("direct_source", "").put("tv_archive_duration", channel.getInt("tv_archive")).put("category_id", channel.getString("category_id"))
                .put("category_ids", new JSONArray().put(channel.getInt("category_id"))).put("thumbnail", "");
    }

    private static JSONObject vodEntry(JSONObject movie) throws Exception {
        return new JSONObject().put("name", movie.getString("name")).put("stream_type", "movie").put("stream_id", movie.getInt("stream_id"))
                .put("stream_icon", tmdbUrl("w600_and_h900_bestv2", movie.getString("poster"))).put("rating", movie.getString("rating"))
                .put("rating_5based", Double.parseDouble(movie.getString("rating")) / 2).put("added", movie.getString("added"))
                .put("category_id", movie.getString("category_id")).put("category_ids", new JSONArray().put(movie.getInt("category_id")))
                .put("container_extension", movie.getString("container_extension")).put("custom_sid", "").put("direct_source", "");
    }

    private static JSONObject seriesEntry(JSONObject series) throws Exception {
        return new JSONObject().put("name", series.getString("name")).put("series_id", series.getInt("series_id"))
                .put("cover", tmdbUrl("w600_and_h900_bestv2", series.getString("cover"))).put("plot", series.getString("plot"))
                .put("cast", series.getString("cast")).put("director", series.getString("director")).put("genre", series.getString("genre"))
                .put("releaseDate", series.getString("releaseDate")).put("last_modified", series.getString("last_modified"))
                .put("rating", series.getString("rating")).put("rating_5based", Double.parseDouble(series.getString("rating")) / 2)
                .put("backdrop_path", backdrops(series.getString("backdrop"))).put("youtube_trailer", series.getString("youtube_trailer"))
                .put("episode_run_time", series.getString("episode_run_time")).put("category_id", series.getString("category_id"))
                .put("category_ids", new JSONArray().put(series.getInt("category_id")));
    }

    /** The channel's programmes, its "epg" list repeated back to back since 1970, that end after from and start before to. */
    private static List<JSONObject> programmes(JSONObject channel, long from, long to, int limit) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> epg = list(channel, "epg");
        long cycle = 0;
        for (JSONObject programme : epg) cycle += programme.getInt("minutes") * 60L;
        if (cycle == 0) return out;
        long start = from / cycle * cycle;
        for (int i = 0; start < to && out.size() < limit; i = (i + 1) % epg.size()) {
            JSONObject programme = epg.get(i);
            long stop = start + programme.getInt("minutes") * 60L;
            if (stop > from) {
                out.add(new JSONObject().put("id", channel.getInt("stream_id") + "" + start).put("epg_id", channel.getInt("stream_id"))
                        .put("title", b64(programme.getString("title"))).put("lang", "en")
                        .put("start", time().format(new Date(start * 1000L))).put("end", time().format(new Date(stop * 1000L)))
                        .put("description", b64(programme.getString("description"))).put("channel_id", channel.getString("epg_channel_id"))
                        .put("start_timestamp", String.valueOf(start)).put("stop_timestamp", String.valueOf(stop))
                        .put("stream_id", String.valueOf(channel.getInt("stream_id"))));
            }
            start = stop;
        }
        return out;
    }

    /** live / movie / series media: an HLS playlist of ADTS segments for .m3u8, else a WAV tone. */
    private static Reply stream(String kind, String user, String pass, String file, String segment) throws Exception {
        JSONObject account = activeAccount(user, pass);
        if (account == null) return text(403, "text/plain", "Access denied");
        String[] id = split(file);
        JSONObject item;
        String ext;
        if (kind.equals("live")) {
            item = find(list(data("live"), "channels"), "stream_id", id[0]);
            ext = segment != null ? "m3u8" : id[1];
            if (!account.getJSONArray("allowed_output_formats").toString().contains("\"" + ext + "\"")) return text(403, "text/plain", "Format not allowed");
        } else if (kind.equals("movie")) {
            item = find(list(data("vod"), "movies"), "stream_id", id[0]);
            ext = item == null ? "" : item.getString("container_extension");
        } else {
            item = null;
            ext = "";
            for (JSONObject series : list(data("series"), "series")) {
                for (JSONObject season : list(series, "seasons")) {
                    JSONObject episode = find(list(season, "episodes"), "id", id[0]);
                    if (episode != null) { item = episode; ext = episode.getString("container_extension"); }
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
        JSONObject channel = find(list(data("live"), "channels"), "stream_id", streamId);
        if (channel == null || channel.getInt("tv_archive") == 0 || start == null || duration == null) return text(404, "text/plain", "No archive");
        long from = new SimpleDateFormat(start.length() > 16 ? "yyyy-MM-dd:HH:mm:ss" : "yyyy-MM-dd:HH-mm", Locale.US).parse(start).getTime() / 1000L;
        long now = System.currentTimeMillis() / 1000L;
        int minutes = Integer.parseInt(duration);
        if (minutes <= 0 || from > now || from < now - channel.getInt("tv_archive") * 86400L) return text(404, "text/plain", "Outside the archive");
        return new Reply(200, "audio/wav", wav(Integer.parseInt(streamId) + (int) (from / 60), 2));
    }

    /** get.php: an M3U of every live channel, movie and episode, with this account's stream URLs. */
    private static Reply m3u(Map<String, String> params) throws Exception {
        String user = params.get("username"), pass = params.get("password");
        if (activeAccount(user, pass) == null) return text(401, "text/plain", "");
        boolean plus = "m3u_plus".equals(params.get("type"));
        String format = "m3u8".equals(params.get("output")) || "hls".equals(params.get("output")) ? "m3u8" : "ts";
        StringBuilder playlist = new StringBuilder("#EXTM3U\n");
        for (JSONObject channel : list(data("live"), "channels")) {
            entry(playlist, plus, channel.getString("epg_channel_id"), channel.getString("name"), base + "/images/" + channel.getString("logo"),
                    group(data("live"), channel), base + "/live/" + user + "/" + pass + "/" + channel.getInt("stream_id") + "." + format);
        }
        for (JSONObject movie : list(data("vod"), "movies")) {
            entry(playlist, plus, "", movie.getString("name"), tmdbUrl("w600_and_h900_bestv2", movie.getString("poster")), group(data("vod"), movie),
                    base + "/movie/" + user + "/" + pass + "/" + movie.getInt("stream_id") + "." + movie.getString("container_extension"));
        }
        for (JSONObject series : list(data("series"), "series")) {
            for (JSONObject season : list(series, "seasons")) {
                int number = 0;
                for (JSONObject episode : list(season, "episodes")) {
                    String name = String.format(Locale.US, "%s S%02d E%02d", series.getString("name"), season.getInt("season_number"), ++number);
                    entry(playlist, plus, "", name, tmdbUrl("w600_and_h900_bestv2", series.getString("cover")), group(data("series"), series),
                            base + "/series/" + user + "/" + pass + "/" + episode.getString("id") + "." + episode.getString("container_extension"));
                }
            }
        }
        return text(200, "audio/x-mpegurl", playlist.toString());
    }

    private static void entry(StringBuilder playlist, boolean plus, String tvgId, String name, String logo, String group, String url) {
        playlist.append("#EXTINF:-1");
        if (plus) playlist.append(" tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"").append(logo)
                .append("\" group-title=\"").append(group).append('"');
        playlist.append(',').append(name).append('\n').append(url).append('\n');
    }

    private static String group(JSONObject file, JSONObject item) throws Exception {
        JSONObject category = find(list(file, "categories"), "category_id", item.getString("category_id"));
        return category == null ? "" : category.getString("category_name");
    }

    // ----- the maker's panel -----

    private static Reply maker(Map<String, String> params) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject panel = data("maker");
        JSONObject request = params.containsKey("data") ? new JSONObject(new String(Base64.getMimeDecoder().decode(params.get("data")), StandardCharsets.UTF_8)) : new JSONObject();
        String helper = request.optString("helper_name");
        if (!panel.getString("application_id").equals(request.optString("application_id"))) {
            out.put(status("0", "Unknown application"));
        } else if (helper.equals("get_settings")) {
            out.put(panel.getJSONObject("settings"));
        } else if (helper.equals("get_device_user")) {
            for (JSONObject user : list(panel, "device_users")) {
                if (user.getString("device_id").equals(request.optString("device_id"))) out.put(user);
            }
            if (out.length() == 0) out.put(status("0", "No user is linked to this device"));
        } else if (helper.equals("get_activation_code")) {
            for (JSONObject activation : list(data("activation"), "codes")) {
                if (activation.getString("code").equals(request.optString("activation_code")) && !activation.optBoolean("revoked")) {
                    out.put(new JSONObject().put("id", activation.getString("code")).put("user_type", "xui").put("user_name", activation.getString("username"))
                            .put("user_password", activation.getString("password")).put("dns_base", activation.getString("url")).put("activation_code", activation.getString("code")));
                }
            }
            if (out.length() == 0) out.put(status("0", "Invalid activation code"));
        } else if (helper.equals("get_poster")) {
            for (JSONObject poster : list(panel, "posters")) {
                if (poster.getString("poster_type").equals(request.optString("poster_type"))) out.put(new JSONObject().put("poster_image", base + "/images" + poster.getString("image")));
            }
            if (out.length() == 0) out.put(status("0", "No posters"));
        } else if (helper.equals("post_report")) {
            if (request.optString("report_title").isEmpty() || request.optString("report_msg").isEmpty()) {
                out.put(status("0", "Title and message are required"));
            } else {
                reports.add(request);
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
        for (JSONObject entry : list(data("activation"), code != null ? "codes" : "devices")) {
            if (code != null ? entry.getString("code").equals(code) && !entry.optBoolean("revoked") : entry.getString("mac").equalsIgnoreCase(String.valueOf(mac))) found = entry;
        }
        if (found == null) return json(200, new JSONObject().put("status", 404).put("message", code != null ? "Invalid activation code" : "This device is not activated"));
        if (code != null && !found.getString("mac").isEmpty() && !found.getString("mac").equalsIgnoreCase(String.valueOf(mac))) {
            return json(200, new JSONObject().put("status", 403).put("message", "This code is linked to another device"));
        }
        JSONObject account = account(found.getString("username"), found.getString("password"));
        if (account == null || !"Active".equals(state(account))) {
            return json(200, new JSONObject().put("status", 410).put("message", "The account is " + (account == null ? "missing" : state(account))));
        }
        // activecode answers 100 on success (SignInCodeActivity), activate1 answers 200 (ActivationCodeTask mode 1).
        return json(200, new JSONObject().put("status", code != null ? 100 : 200).put("username", found.getString("username"))
                .put("password", found.getString("password")).put("url", found.getString("url")));
    }

    // ----- TMDB, images, uploads -----

    private static Reply tmdbApi(String id, String what, String auth) throws Exception {
        // Only a Bearer header is accepted here, while TMDB also takes the key as an api_key query
        // parameter.
        if (!("Bearer " + data("maker").getJSONObject("settings").getString("tmdb_key")).equals(auth)) {
            return json(401, new JSONObject().put("status_code", 7).put("status_message", "Invalid API key: You must be granted a valid key.").put("success", false));
        }
        JSONObject movie = data("tmdb").getJSONObject("movies").optJSONObject(id);
        if (movie == null || !(what.equals("credits") || what.equals("images"))) {
            return json(404, new JSONObject().put("status_code", 34).put("status_message", "The resource you requested could not be found.").put("success", false));
        }
        JSONObject out = new JSONObject().put("id", Integer.parseInt(id));
        // Crew is always empty here, while TMDB lists the film's crew.
        if (what.equals("credits")) return json(200, out.put("cast", movie.getJSONArray("cast")).put("crew", new JSONArray()));
        for (String kind : new String[]{"backdrops", "posters"}) {
            JSONArray items = new JSONArray();
            for (int i = 0; i < movie.getJSONArray(kind).length(); i++) {
                String path = movie.getJSONArray(kind).getString(i);
                int[] size = images.get(path);
                // Each entry here leaves out vote_count and always has a vote_average of 0, while
                // TMDB fills both from user votes.
                items.put(new JSONObject().put("aspect_ratio", size[0] / (double) size[1]).put("file_path", path)
                        .put("height", size[1]).put("width", size[0]).put("iso_639_1", JSONObject.NULL).put("vote_average", 0));
            }
            out.put(kind, items);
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
        int[] size = images.get(path);
        if (size == null) return text(404, "text/plain", "No such image");
        return new Reply(200, "image/png", png(Math.max(1, size[0] / 10), Math.max(1, size[1] / 10), path.hashCode() & 0xFFFFFF));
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
        ByteBuffer buffer = ByteBuffer.allocate(44 + len).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes()).putInt(36 + len).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(len);
        for (int i = 0; i < samples; i++) buffer.putShort((short) (Math.sin(i * 2 * Math.PI * hz / rate) * 8000));
        return buffer.array();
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
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                deflater.write(0);
                for (int x = 0; x < w; x++) { deflater.write(rgb >> 16); deflater.write(rgb >> 8); deflater.write(rgb); }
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
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        query(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            for (String part : body.split("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find() || name.start() > head) continue;
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            query(body, params);
        }
        return params;
    }

    private static void query(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static List<JSONObject> list(JSONObject object, String key) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = object.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) throws Exception {
        for (JSONObject item : items) if (item.get(key).toString().equals(value)) return item;
        return null;
    }

    private static List<String> names(JSONObject object) {
        List<String> out = new ArrayList<>();
        for (java.util.Iterator<String> it = object.keys(); it.hasNext(); ) out.add(it.next());
        return out;
    }

    /** "101.m3u8" -> {"101", "m3u8"}; no extension gives "ts", as panels serve it. */
    private static String[] split(String file) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? new String[]{file, "ts"} : new String[]{file.substring(0, dot), file.substring(dot + 1)};
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String clock(int secs) {
        return String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private static SimpleDateFormat time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    private static SimpleDateFormat day() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Reply json(int code, Object body) {
        return text(code, "application/json", body.toString());
    }

    private static Reply text(int code, String type, String body) {
        return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
