/*
 * Runs as a BaseTask in three steps. onPreExecute tells the launcher that pairing has started.
 * doInBackground posts the prepared get_settings form and turns the answer into a result code.
 * onPostExecute then maps that code to the launcher's callbacks. The message field is written by
 * the background step and read only after it, so the refusal text reaches onError through the
 * task's own order. apply writes in three stages: the preference keys in one editor batch, then
 * the static AppConfig and UpdateHelper fields, then the DNS tables through a DataSession that is
 * closed even when a write throws.
 */
package loaders;

import android.content.SharedPreferences;

import java.util.ArrayList;

import ads.AdManager;
import ads.DataSession;
import app.config.AppConfig;
import app.model.DnsEntry;
import app.ui.callbacks.LauncherHolder;
import app.ui.callbacks.PlayerApiClient;
import app.util.BaseTask;
import app.util.PlayerUtils;
import cyrorio.player.activity.LauncherActivity;
import cyrorio.player.bypass.utils.HostSettings;
import cyrorio.player.utils.helper.UpdateHelper;
import hi.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the app's settings from the maker's panel ("get_settings") at launch and stores them where
 * the screens read them: the gates and options in the app's preferences, the ad, update and
 * notification settings in AppConfig, the DNS rows in the DNS tables. Then it tells the splash
 * screen: onConnected when the settings are in, onError with the panel's message when the panel
 * refuses the app, onError with no message when the panel cannot be reached or answers nothing
 * readable. A setting missing from the answer keeps its stored value.
 */
public final class ConfigLoader extends BaseTask {

    // Gates and options kept as booleans in the preferences; none that a settings screen owns
    // (the user's "splash_audio" stays the user's).
    public static final String[] BOOLEAN_KEYS = {
            "is_maintenance", "is_apk", "is_vpn", "is_oven", "is_xui", "is_xui_dns", "is_stream_dns", "is_download",
            "is_radio", "is_local_storage", "select_xui", "select_stream", "select_playlist",
            "select_device_id", "select_activation_code", "select_single"
    };
    /**
     * Read with getInt, so a numeric text such as "2" is accepted, but a non-numeric value throws
     * and the whole load ends as "0".
     */
    public static final String[] INT_KEYS = {"is_theme", "is_theme_epg"};
    /**
     * Read with getString, so a number sent by the panel, such as 5, is stored as the text "5".
     */
    public static final String[] STRING_KEYS = {"tmdb_key", "trial_note", "user_agent"};

    public final LauncherActivity activity;
    public final LauncherHolder holder;
    /**
     * Settings store whose editor receives the preference keys in apply.
     */
    public final PlayerApiClient store;
    /**
     * The request form is built once in the constructor, so every post by this task sends the same
     * fields.
     */
    public final MultipartBody body;
    /** The panel's message when it refuses the app. */
    public String message = "";

    public ConfigLoader(LauncherActivity activity, LauncherHolder holder) {
        this.activity = activity;
        this.holder = holder;
        this.store = new PlayerApiClient(activity, 21);
        this.body = new AdManager(activity).buildRequest("get_settings", "", "", "", "");
    }

    @Override
    public final void onPreExecute() {
        activity.onStartPairing();
    }

    /** "1" settings stored, "2" refused by the panel (message set), "0" no readable answer. */
    @Override
    public final String doInBackground() {
        try {
            // The address passes through HostSettings.url before the post; any exception from here
            // to apply ends as "0".
            String response = PlayerUtils.postMultipart(HostSettings.url("https://panel.example/public/api"), body);
            // Only the first element of the top-level array is read; a missing key or an empty
            // array throws and gives "0".
            JSONArray array = new JSONObject(response).getJSONArray("CYRORIO");
            JSONObject settings = array.getJSONObject(0);
            // A missing success key counts as success; only a present value other than "1"
            // refuses, so "0" refuses and so does a boolean true, which optString turns into
            // "true".
            if (settings.has("success") && !"1".equals(settings.optString("success"))) {
                // Without MSG the message stays empty, so onError gets the same empty text as for
                // an unreachable panel.
                message = settings.optString("MSG", "");
                return "2";
            }
            // apply can throw partway, after some settings are already stored; the task then still
            // reports "0".
            apply(settings);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // shutdownExecutor runs before the finishing check, so it happens even when the launcher
        // is closing.
        shutdownExecutor();
        if (activity.isFinishing()) return;
        if ("1".equals(result)) {
            activity.onConnected();
        } else if ("2".equals(result)) {
            activity.onError(message);
        } else {
            // Every other result, including "0", reports an empty message.
            activity.onError("");
        }
    }

    /**
     * Each setting is written only when its key is present, so absent keys keep their stored
     * value. A present key with the wrong type throws and stops every later write.
     */
    public final void apply(JSONObject s) throws Exception {
        SharedPreferences.Editor editor = store.editor;
        for (String key : BOOLEAN_KEYS) {
            if (s.has(key)) editor.putBoolean(key, flag(s, key));
        }
        for (String key : INT_KEYS) {
            if (s.has(key)) editor.putInt(key, s.getInt(key));
        }
        for (String key : STRING_KEYS) {
            if (s.has(key)) editor.putString(key, s.getString(key));
        }
        // The preference batch is applied before the static fields, so a later throw still leaves
        // these preferences written.
        editor.apply();

        if (s.has("ads_enabled")) AppConfig.adsEnabled = flag(s, "ads_enabled");
        if (s.has("ad_network")) AppConfig.adNetwork = s.getString("ad_network");
        if (s.has("banner_id")) AppConfig.bannerAdUnitId = s.getString("banner_id");
        if (s.has("interstitial_enabled")) AppConfig.interstitialEnabled = flag(s, "interstitial_enabled");
        if (s.has("interstitial_id")) AppConfig.interstitialAdUnitId = s.getString("interstitial_id");
        // An interval below 1 would divide by zero in the interstitial count.
        if (s.has("interstitial_interval")) AppConfig.interstitialInterval = Math.max(1, s.getInt("interstitial_interval"));
        if (s.has("rewarded_id")) AppConfig.rewardedAdUnitId = s.getString("rewarded_id");
        if (s.has("reward_live")) AppConfig.rewardLive = flag(s, "reward_live");
        if (s.has("reward_movies")) AppConfig.rewardMovies = flag(s, "reward_movies");
        if (s.has("reward_series")) AppConfig.rewardSeries = flag(s, "reward_series");
        if (s.has("reward_epg")) AppConfig.rewardEpg = flag(s, "reward_epg");
        if (s.has("reward_catch_up")) AppConfig.rewardCatchUp = flag(s, "reward_catch_up");
        if (s.has("reward_player")) AppConfig.rewardPlayer = flag(s, "reward_player");
        if (s.has("banner_movie")) AppConfig.BANNER_MOVIE = flag(s, "banner_movie");
        if (s.has("banner_series")) AppConfig.BANNER_SERIES = flag(s, "banner_series");

        // The launcher offers the upgrade when force_update is on and version_code differs from
        // this build's version code.
        if (s.has("force_update")) AppConfig.forceUpdate = flag(s, "force_update");
        // Read as an int, so "12" works, but a non-numeric text throws.
        if (s.has("version_code")) AppConfig.minVersion = s.getInt("version_code");
        if (s.has("apk_url")) UpdateHelper.apkUrl = s.getString("apk_url");
        // Stored as given, with no lower bound, unlike interstitial_interval.
        if (s.has("live_timeout")) AppConfig.timeoutMinutes = s.getInt("live_timeout");

        // The whole list is replaced, not merged; an empty array clears the notifications.
        if (s.has("notifications")) {
            ArrayList list = new ArrayList();
            JSONArray array = s.getJSONArray("notifications");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // optString gives "" for a missing title, message or url, so an entry is never
                // dropped for a missing field.
                list.add(new Notification(o.optString("title"), o.optString("message"), o.optString("url")));
            }
            AppConfig.notifications = list;
        }
        // Kept only in AppConfig; the xui and stream lists below go to the DNS tables instead.
        if (s.has("dns_blacklist")) AppConfig.dnsBlacklist = dnsList(s.getJSONArray("dns_blacklist"));

        // The database session is opened only when at least one of the two tables is sent.
        if (s.has("xui_dns") || s.has("stream_dns")) {
            DataSession session = new DataSession(activity);
            try {
                // Each list goes to its own table; a key that is absent leaves its table
                // untouched.
                if (s.has("xui_dns")) session.setDnsList("tbl_dns_xui", dnsList(s.getJSONArray("xui_dns")));
                if (s.has("stream_dns")) session.setDnsList("tbl_dns_stream", dnsList(s.getJSONArray("stream_dns")));
            } finally {
                // Closed in finally, so a failing write still releases the session before the
                // exception reaches doInBackground.
                session.close();
            }
        }
    }

    /** true, 1, "1" and "true" count as on. */
    public static boolean flag(JSONObject s, String key) {
        // opt gives null for a missing key; String.valueOf turns that into "null", which counts as
        // off.
        Object value = s.opt(key);
        if (value instanceof Boolean) return (Boolean) value;
        // A number 1 becomes "1" and counts as on; 1.0 becomes "1.0" and 2 becomes "2", and both
        // count as off.
        String text = String.valueOf(value);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    public static ArrayList dnsList(JSONArray array) throws Exception {
        // A missing name or url becomes an empty string; an element that is not an object throws.
        ArrayList<DnsEntry> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(new DnsEntry(o.optString("name"), o.optString("url")));
        }
        return list;
    }

    /**
     * One entry of AppConfig.notifications: the list shows its title (toString), the notification
     * page its message or url.
     */
    public static final class Notification {
        public final String title;
        public final String message;
        public final String url;

        public Notification(String title, String message, String url) {
            this.title = title;
            this.message = message;
            this.url = url;
        }

        @Override
        public String toString() {
            return title;
        }
    }
}
