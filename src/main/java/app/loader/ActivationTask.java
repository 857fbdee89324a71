/*
 * Runs one multipart POST in the background and turns its JSON answer into callback results, in
 * BaseTask's order: onPreExecute, then doInBackground, then onPostExecute. doInBackground only
 * fills the answer fields, and onPostExecute reads them on the main thread, so those fields are
 * the hand-off between the two. Any failure in the request or in parsing becomes the result "0".
 * The executor is shut down after every delivery.
 */
package app.loader;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.image.ImageLoader;
import app.listener.ResponseCallback;
import app.model.Category;
import app.model.Episode;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.task.DispatchingCallback;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks.EpisodeSelectCallback;
import app.ui.callbacks.PlayerApiClient;
import app.util.BaseTask;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.bypass.utils.HostSettings;
import hi.MultipartBody;
import listeners.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One task class for three requests, fixed by the constructor:
 * mode 0 signs in on a panel: it posts the credentials body to the panel's player_api.php and
 * hands "1" (user_info.auth is 1) or "0" with the account, server and allowed formats to the
 * listener (a RequestListener, or a PlayerApiClient signing a saved user in again);
 * mode 1 loads get_series_info for DetailsSeriesActivity (callback.target) and fills its info,
 * season list and episodes;
 * mode 2 posts a request to the maker's panel and hands the answer's last "success" and "MSG"
 * to a ResponseCallback.
 * Callbacks run on the main thread.
 */
public final class ActivationTask extends BaseTask {

    /**
     * Set only by the chosen constructor, and every switch below keys on it.
     */
    public final int mode;
    /** The listener (modes 0 and 2) or the DispatchingCallback holding the activity (mode 1). */
    public final Object callback;
    public final String url;
    public final MultipartBody body;

    // Mode 0 answer.
    public UserInfo userInfo;
    public ServerInfo serverInfo;
    /**
     * Stays "" when the answer has no allowed_output_formats array.
     */
    public String formats = "";

    // Mode 1 answer.
    public JSONObject info;
    /**
     * addEpisodes fills it in the panel's order, and showSeriesInfo copies it into the activity's
     * list.
     */
    public final ArrayList episodes = new ArrayList();

    // Mode 2 answer; the defaults are what onResponse gets when the answer's array is empty.
    public String code = "0";
    public String message = "";

    public ActivationTask(RequestListener listener, String url, MultipartBody body) {
        this.mode = 0;
        this.callback = listener;
        this.url = url;
        this.body = body;
    }

    public ActivationTask(PlayerApiClient client, String url, MultipartBody body) {
        this.mode = 0;
        this.callback = client;
        this.url = url;
        this.body = body;
    }

    public ActivationTask(DetailsSeriesActivity activity, DispatchingCallback callback, MultipartBody body) {
        this.mode = 1;
        this.callback = callback;
        // Mode 1 takes its address from the session, not from the caller.
        this.url = activity.sessionManager.getApiUrl("player_api.php");
        this.body = body;
    }

    public ActivationTask(ResponseCallback callback, MultipartBody body) {
        this.mode = 2;
        this.callback = callback;
        this.url = HostSettings.url("https://panel.example/public/api");
        this.body = body;
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                // callback is typed Object, so instanceof picks the cast: the PlayerApiClient
                // constructor stores a client, the other mode 0 constructor a RequestListener.
                if (callback instanceof PlayerApiClient) {
                    ((PlayerApiClient) callback).onStart();
                } else {
                    ((RequestListener) callback).onStart();
                }
                break;
            case 1: {
                DetailsSeriesActivity activity = (DetailsSeriesActivity) ((DispatchingCallback) callback).target;
                activity.findViewById(R.id.pb_trailer).setVisibility(View.VISIBLE);
                // Boolean.TRUE.equals treats a null setting as false, so the progress dialog is
                // used.
                if (Boolean.TRUE.equals(activity.sessionManager.isShimmeringDetails())) {
                    activity.shimmerLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.progressDialog.show();
                }
                break;
            }
            default:
                ((ResponseCallback) callback).onStart();
        }
    }

    @Override
    public final String doInBackground() {
        switch (mode) {
            case 0:
                return signIn();
            case 1:
                return loadSeriesInfo();
            default:
                try {
                    // Every entry of the answer's CYRORIO array overwrites code and message, so
                    // only the last entry reaches onResponse. Example: entries with success "0"
                    // then "1" give code "1".
                    JSONArray array = new JSONObject(PlayerUtils.postMultipart(url, body)).getJSONArray("CYRORIO");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        code = entry.getString("success");
                        message = entry.getString("MSG");
                    }
                    // "1" only says the answer parsed; whether the panel accepted the request is
                    // carried in code.
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        String result = (String) o;
        switch (mode) {
            case 0:
                if (callback instanceof PlayerApiClient) {
                    ((PlayerApiClient) callback).onSignInResult(result, userInfo, serverInfo, formats);
                } else {
                    ((RequestListener) callback).onSignInResult(result, userInfo, serverInfo, formats);
                }
                break;
            case 1:
                // showSeriesInfo does not read result, so after a failure whatever was parsed
                // before it is still shown.
                showSeriesInfo(result);
                break;
            default:
                ((ResponseCallback) callback).onResponse(result, code, message);
        }
        shutdownExecutor();
    }

    /** The panel address of a typed or stored server url: "player_api.php" after a single "/". */
    public static String apiUrl(String server) {
        String base = server == null ? "" : server.replace(" ", "");
        if (base.contains("player_api.php")) return base;
        return (base.endsWith("/") ? base : base + "/") + "player_api.php";
    }

    private String signIn() {
        try {
            // The mode 0 url may be a bare server address, so apiUrl completes it here.
            JSONObject root = new JSONObject(PlayerUtils.postMultipart(apiUrl(url), body));
            JSONObject user = root.getJSONObject("user_info");
            // A missing user_info or server_info throws before userInfo is built, so
            // onSignInResult then gets null account and server objects.
            JSONObject server = root.getJSONObject("server_info");
            userInfo = new UserInfo(text(user, "username"), text(user, "password"), text(user, "message"),
                    text(user, "status"), text(user, "exp_date"), text(user, "is_trial"),
                    text(user, "active_cons"), text(user, "max_connections"));
            serverInfo = new ServerInfo(text(server, "url"), text(server, "port"), text(server, "https_port"),
                    text(server, "server_protocol"), text(server, "timezone"));
            // Example: ["m3u8","ts"] becomes "m3u8,ts", and an empty array gives "".
            JSONArray allowed = user.optJSONArray("allowed_output_formats");
            if (allowed != null) {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < allowed.length(); i++) {
                    if (i > 0) joined.append(",");
                    joined.append(allowed.optString(i));
                }
                formats = joined.toString();
            }
            // A missing or non-1 auth gives "0", but userInfo, serverInfo and formats are still
            // filled for the callback.
            return user.optInt("auth", 0) == 1 ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    private String loadSeriesInfo() {
        try {
            JSONObject root = new JSONObject(PlayerUtils.postMultipart(url, body));
            // info is null when the answer has no info object, and showSeriesInfo then keeps the
            // activity's current name, cover and rating.
            info = root.optJSONObject("info");
            Object all = root.opt("episodes");
            // The panel groups episodes by season, as an object keyed by season number or as an
            // array of season arrays.
            if (all instanceof JSONObject) {
                JSONObject bySeason = (JSONObject) all;
                Iterator<String> keys = bySeason.keys();
                while (keys.hasNext()) {
                    String season = keys.next();
                    addEpisodes(bySeason.getJSONArray(season), season);
                }
            } else if (all instanceof JSONArray) {
                JSONArray seasons = (JSONArray) all;
                for (int i = 0; i < seasons.length(); i++) {
                    // The array form has no season key, so the season comes from each episode's
                    // own season field, or is "" when it has none.
                    addEpisodes(seasons.getJSONArray(i), "");
                }
            }
            // An episodes value that is missing or of another type adds nothing and still returns
            // "1".
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    private void addEpisodes(JSONArray list, String season) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject episode = list.optJSONObject(i);
            // Entries that are not objects are skipped instead of failing the whole load.
            if (episode == null) continue;
            JSONObject details = episode.optJSONObject("info");
            if (details == null) details = new JSONObject();
            // An episode's own season field takes precedence over the key it was grouped under.
            String seasonNumber = episode.has("season") ? text(episode, "season") : season;
            episodes.add(new Episode(text(episode, "id"), text(episode, "title"), text(episode, "container_extension"), seasonNumber,
                    text(details, "plot"), text(details, "duration"), text(details, "rating"), text(details, "movie_image")));
        }
    }

    private void showSeriesInfo(String result) {
        DetailsSeriesActivity activity = (DetailsSeriesActivity) ((DispatchingCallback) callback).target;
        // A closed screen gets no updates, but the executor is still shut down by onPostExecute.
        if (activity.isFinishing()) return;
        activity.hideLoading();
        activity.findViewById(R.id.pb_trailer).setVisibility(View.GONE);
        if (info != null) {
            String name = text(info, "name");
            if (!name.isEmpty()) activity.seriesName = name;
            String cover = text(info, "cover");
            if (!cover.isEmpty()) activity.seriesCover = cover;
            activity.adapterTag = text(info, "youtube_trailer");
            activity.directed.setText(text(info, "director"));
            String released = text(info, "releaseDate");
            // releaseDate is preferred, and release_date is used only when releaseDate is empty or
            // missing.
            activity.release.setText(released.isEmpty() ? text(info, "release_date") : released);
            activity.genre.setText(text(info, "genre"));
            activity.plot.setText(text(info, "plot"));
            String rating = text(info, "rating_5based");
            if (!rating.isEmpty()) activity.seriesRating = rating;
        }
        // This runs even when info is null, so the title falls back to the name the activity
        // already held.
        activity.adapterLabel = activity.seriesName;
        activity.pageTitle.setText(activity.seriesName);
        PlayerUtils.setStarRating(activity.seriesRating, activity.star1, activity.star2, activity.star3, activity.star4, activity.star5);
        if (activity.seriesCover != null && !activity.seriesCover.isEmpty()) {
            ImageLoader.getInstance().load(activity.seriesCover).placeholder(R.drawable.bg_card_item_load)
                    .error(R.drawable.bg_card_item_load).into(activity.seriesPoster, null);
        }
        InfoTask.backdrop(activity, info, activity.seriesCover, 1);
        try {
            // If the favourite lookup throws, the icon keeps its current image.
            activity.favIcon.setImageResource(activity.repository.isFavorite("fav_series", activity.seriesId)
                    ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        } catch (Exception ignored) {
        }
        // The list is replaced, not appended to, so loading again does not duplicate episodes.
        if (!activity.episodes.isEmpty()) activity.episodes.clear();
        activity.episodes.addAll(episodes);
        // The seasons, in the episodes' order, are the season list's rows (ActionClickListener2 24
        // reads the tapped season from activity.items); the first one is shown.
        activity.items.clear();
        for (Object item : episodes) {
            String season = ((Episode) item).season;
            // A linear search keeps seasons in order of first appearance and drops repeats.
            // Example: episodes in seasons 1, 1, 2 give the rows 1 and 2.
            if (activity.items.stream().noneMatch(c -> ((Category) c).id.equals(season))) {
                activity.items.add(new Category(season, "Season " + season));
            }
        }
        // With no episodes, seasonFilter keeps its previous value.
        if (!activity.items.isEmpty()) activity.seasonFilter = ((Category) activity.items.get(0)).id;
        RecyclerView seasons = activity.findViewById(R.id.rv_seasons);
        seasons.setLayoutManager(new LinearLayoutManager(activity));
        seasons.setAdapter(new MultiTypeAdapter(activity, activity.items, new EpisodeSelectCallback(activity)));
        // Runs last, after episodes, items and seasonFilter are all set.
        activity.refreshEpisodes();
    }

    /** The text of key, "" when it is missing or null. */
    public static String text(JSONObject json, String key) {
        // The isNull check stops a JSON null from coming back as the text "null", which optString
        // would return for it.
        if (json == null || !json.has(key) || json.isNull(key)) return "";
        return json.optString(key, "");
    }
}
