/*
 * Holds three unrelated roles, chosen by the kind passed to a constructor, and each instance uses
 * only the fields its kind fills. The settings store reads and writes one private preferences file
 * through a single editor and applies after each change, so every getter sees the last write at
 * once. The parental control kind first builds its own settings store. It reads the current
 * password through that store to decide whether the old-password field shows, then builds and
 * shows the dialog. The re-sign-in kind keeps the activity, welcome dialog and profile until the
 * panel answers, then writes the account through a fresh settings store and opens the home screen.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.media.InstallerHelper;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.model.UserProfile;
import app.theme.ThemeResolver;
import cyrorio.player.R;
import cyrorio.player.bypass.material.Toasty;

/**
 * One class serving several roles, picked by kind. Kind 21 is the app's settings store: it opens
 * the "APPLICATION_ID_sp_streambox5" preferences (preferences, with its editor) and keeps the
 * string cipher in delegate. Kind 12 opens the parental control dialog on the given activity
 * (delegate is a kind 21 store, dialog the dialog). Kind 0 signs a saved user in again: delegate
 * is the activity, dialog the welcome dialog and item the UserProfile.
 */
public final class PlayerApiClient {
    /**
     * Every settings-store instance opens this same file, so stores created in different places
     * read and write one shared set of values.
     */
    public static final String PREFS_NAME = "APPLICATION_ID_sp_streambox5";

    /**
     * Decides which fields were filled; methods of one kind cast or dereference that kind's
     * fields, so calling them on an instance of another kind throws.
     */
    public final int kind;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    /**
     * A cipher helper for the settings store, the settings store for the parental kind, or the
     * activity for the re-sign-in kind; each caller casts it to the type its kind implies.
     */
    public final Object delegate;
    public final Object dialog;
    public final Object item;

    /**
     * Every kind other than 12 falls to the default branch and becomes a settings store, so 21 is
     * only one of the values that reach it.
     */
    public PlayerApiClient(Context context, int kind) {
        this.kind = kind;
        this.item = null;
        switch (kind) {
            case 12: {
                this.preferences = null;
                this.editor = null;
                // delegate is assigned before the dialog is built because the Save listener
                // receives this object while the constructor is still running, and reaches the
                // store through it.
                PlayerApiClient store = new PlayerApiClient(context, 21);
                this.delegate = store;
                this.dialog = showParentalDialog(context, store);
                break;
            }
            default:
                // MODE_PRIVATE keeps the file private to this app.
                this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                // One editor serves every setter, and each setter applies at once, so writes are
                // visible to later reads immediately while the disk write happens asynchronously.
                this.editor = this.preferences.edit();
                this.delegate = new InstallerHelper(context);
                this.dialog = null;
        }
    }

    /**
     * Used for the re-sign-in kind; preferences stay unread here, and the settings store is
     * created only when the panel's answer arrives.
     */
    public PlayerApiClient(Context activity, Dialog dialog, UserProfile item, int kind) {
        this.kind = kind;
        this.preferences = null;
        this.editor = null;
        this.delegate = activity;
        this.dialog = dialog;
        this.item = item;
    }

    // ----- kind 21: the settings store -----

    /** The stored text under key, "" when there is none. */
    public final String getString(String key) {
        return preferences.getString(key, "");
    }

    /** Stores the current date and time under key, e.g. "date_tv" once the live list is in. */
    public final void setCurrentDate(String key) {
        // Day first, a 24-hour clock and no seconds, in the device locale; readers get this text
        // back, not a timestamp.
        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Calendar.getInstance().getTime());
        editor.putString(key, now);
        editor.apply();
    }

    /** "one_ui", "stream", "playlist", "single_stream", "videos", or "" before any sign-in. */
    public final String getLoginType() {
        return preferences.getString("login_type", "");
    }

    public final void setLoginType(String loginType) {
        editor.putString("login_type", loginType);
        editor.apply();
    }

    public final String getUsername() {
        return preferences.getString("username", "");
    }

    public final String getPassword() {
        return preferences.getString("password", "");
    }

    /** The panel address with path appended; the address ends with "/". */
    public final String getApiUrl(String path) {
        // The path is appended as is, so a path without a leading slash joins with a single
        // separator, because saveAccount always stores the address with a trailing slash.
        return preferences.getString("server_url", "") + path;
    }

    /**
     * Keeps the panel's account answer: the credentials and account state that the profile
     * screen shows, and the panel address built from server_info.
     */
    public final void saveAccount(UserInfo userInfo, ServerInfo serverInfo) {
        // These overwrite any earlier sign-in's values, and clearLogin leaves them stored.
        editor.putString("username", userInfo.username);
        editor.putString("password", userInfo.password);
        editor.putString("message", userInfo.message);
        editor.putString("status", userInfo.status);
        editor.putString("exp_date", userInfo.expDate);
        editor.putString("active_cons", userInfo.activeCons);
        editor.putString("max_connections", userInfo.maxConnections);
        String url = serverInfo.url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String protocol = serverInfo.serverProtocol == null || serverInfo.serverProtocol.isEmpty() ? "http" : serverInfo.serverProtocol;
            String port = "https".equals(protocol) ? serverInfo.httpsPort : serverInfo.port;
            url = protocol + "://" + url + (port == null || port.isEmpty() ? "" : ":" + port);
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        editor.putString("server_url", url);
        editor.apply();
    }

    /** Keeps the id of the signed-in profile, as DataSession.serialize returns it. */
    public final void savePlaylist(String userId) {
        // Stored as text; getUserId parses it back into a number.
        editor.putString("user_id", userId);
        editor.apply();
    }

    /** The id of the signed-in profile; favourites, recent lists and positions are kept per id. */
    public final int getUserId() {
        // A missing key reads as "0" and a non-numeric value is also turned into 0, so 0 stands
        // for no usable id.
        try {
            return Integer.parseInt(preferences.getString("user_id", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void setCurrentName(String name) {
        editor.putString("current_name", name);
        editor.apply();
    }

    /** The name given to the signed-in profile. */
    public final String getProfileName() {
        return preferences.getString("current_name", "");
    }

    /** Live stream format: 1 is ".ts", anything else ".m3u8". */
    public final void setStreamFormat(int format) {
        // Stored as an int, unlike most settings here; onSignInResult passes 0, 1 or 2.
        editor.putInt("live_format", format);
        editor.apply();
    }

    public final boolean isLoggedIn() {
        return preferences.getBoolean("islogged", false);
    }

    /** Signs out: no automatic sign-in, and the download dates go with the cached lists. */
    public final void clearLogin() {
        // Only the two flags and the list dates change; credentials, server_url and user_id stay
        // in the file.
        editor.putBoolean("islogged", false);
        editor.putBoolean("autologin", false);
        editor.remove("date_tv");
        editor.remove("date_movies");
        editor.remove("date_series");
        editor.apply();
    }

    /** Adds categoryId to the string set stored under key ("filter_live", "filter_movie", "filter_series"). */
    public final void addFilter(String key, String categoryId) {
        // The set from getStringSet is copied before it is changed, because that instance must not
        // be modified. Adding an id already present, or removing one that is absent, writes back
        // an equal set.
        Set<String> filtered = new HashSet<>(preferences.getStringSet(key, Collections.emptySet()));
        filtered.add(categoryId);
        editor.putStringSet(key, filtered);
        editor.apply();
    }

    /** Removes categoryId from the string set stored under key. */
    public final void removeFilter(String key, String categoryId) {
        Set<String> filtered = new HashSet<>(preferences.getStringSet(key, Collections.emptySet()));
        filtered.remove(categoryId);
        editor.putStringSet(key, filtered);
        editor.apply();
    }

    /**
     * Both shimmer switches read true until the key is written.
     */
    public final Boolean isShimmeringHome() {
        return preferences.getBoolean("shimmer_home", true);
    }

    public final Boolean isShimmeringDetails() {
        return preferences.getBoolean("shimmer_details", true);
    }

    public final int getBlurRadius() {
        // 10 when the key has never been written.
        return preferences.getInt("blur_radius", 10);
    }

    /** Whether the app settings from the maker's panel allow downloads. */
    public final boolean isDownloadAllowed() {
        return preferences.getBoolean("is_download", true);
    }

    /** Downloads allowed by the app settings and switched on in the UI settings. */
    public final boolean isDownloadEnabled() {
        // Both flags default to true, so downloads count as enabled until either one is written
        // false.
        return isDownloadAllowed() && preferences.getBoolean("ui_download", true);
    }

    public final Boolean isRadioEnabled() {
        return preferences.getBoolean("is_radio", true);
    }

    public final boolean isTwentyFourHour() {
        // false when unset, so getTimeFormat reports 12-hour until time_format is written true.
        return preferences.getBoolean("time_format", false);
    }

    /** True for 12-hour times, as FormatUtils.getTimestamp takes it. */
    public final boolean getTimeFormat() {
        return !isTwentyFourHour();
    }

    public final String getUserAgent() {
        // Unset gives "" rather than null.
        return preferences.getString("user_agent", "");
    }

    /** The parental control password, "" while none is set. It is stored encrypted. */
    public final String getAdultPassword() {
        // A missing key returns before any decryption is tried.
        String stored = preferences.getString("adult_password", "");
        if (stored.isEmpty()) {
            return "";
        }
        try {
            // Decrypts through the InstallerHelper kept in delegate, so this works only on a
            // settings-store instance.
            return ((InstallerHelper) delegate).decrypt(stored);
        } catch (Exception e) {
            // A value the cipher cannot read counts as no password.
            return "";
        }
    }

    // ----- kind 12: the parental control dialog -----

    /**
     * Old, new and confirm fields under the dialog message; the old one shows only when a
     * password is already set. Save is checked by SettingsClickListener.
     */
    private Dialog showParentalDialog(Context context, PlayerApiClient store) {
        Dialog d = new Dialog(context);
        // The no-title feature has to be requested before setContentView; the window rejects it
        // afterwards.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_app);
        ((TextView) d.findViewById(R.id.tv_dialog_title)).setText(context.getString(R.string.parental_control));
        ((TextView) d.findViewById(R.id.tv_dialog_msg)).setText("Set the password that unlocks adult content");
        // The shared dialog layout's subtitle and icon are hidden because this dialog uses only
        // the title and message.
        d.findViewById(R.id.tv_dialog_title_sub).setVisibility(View.GONE);
        d.findViewById(R.id.iv_dialog_icon).setVisibility(View.GONE);
        EditText oldPass = passwordField(context, "Old password");
        EditText newPass = passwordField(context, "New password");
        EditText confirm = passwordField(context, "Confirm password");
        // With no password set there is nothing to confirm against, so the old field is still
        // added but stays GONE, leaving new and confirm visible.
        if (store.getAdultPassword().isEmpty()) {
            oldPass.setVisibility(View.GONE);
        }
        View message = d.findViewById(R.id.tv_dialog_msg);
        ViewGroup parent = (ViewGroup) message.getParent();
        // The fields go right after the message in its parent, in the order old, new, confirm;
        // with the message at index 1 they land at 2, 3 and 4.
        int at = parent.indexOfChild(message) + 1;
        parent.addView(oldPass, at);
        parent.addView(newPass, at + 1);
        parent.addView(confirm, at + 2);
        TextView yes = d.findViewById(R.id.tv_dialog_yes);
        yes.setText("Save");
        // The listener gets this object, whose delegate already holds the settings store, together
        // with the three fields it checks on Save.
        yes.setOnClickListener(new SettingsClickListener(this, oldPass, newPass, confirm, 3));
        TextView no = d.findViewById(R.id.tv_dialog_no);
        no.setText(context.getString(R.string.cancel));
        no.setOnClickListener(v -> d.dismiss());
        d.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> d.dismiss());
        // Showing a window on a finishing activity can throw, so the dialog is left unshown there;
        // a non-activity Context always shows it. The dialog is returned either way.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            d.show();
        }
        return d;
    }

    private static EditText passwordField(Context context, String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        // The password variation masks the typed characters.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    public final void showError(EditText field, int message) {
        // message is a string resource id; focusing the field makes its error popup visible.
        field.setError(field.getContext().getString(message));
        field.requestFocus();
    }

    // ----- kind 0: signing a saved user in again -----

    public final void onStart() {
        ((Dialog) dialog).show();
    }

    /**
     * The panel's answer for the saved profile: on "1" the account is stored as for a new
     * sign-in and the home opens; otherwise the login error is shown.
     */
    public final void onSignInResult(String success, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        // delegate holds the activity passed to the four-argument constructor.
        Activity activity = (Activity) delegate;
        // On a finishing activity nothing happens at all, not even closing the welcome dialog.
        if (activity.isFinishing()) {
            return;
        }
        Dialog welcome = (Dialog) dialog;
        // The welcome dialog is closed on either outcome before the answer is acted on.
        if (welcome.isShowing()) {
            welcome.dismiss();
        }
        // Anything other than exactly "1", including null, counts as a failed sign-in.
        if (!"1".equals(success)) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), Toasty.ERROR);
            return;
        }
        UserProfile profile = (UserProfile) item;
        // A fresh store on the same preferences file, since this instance has no preferences of
        // its own.
        PlayerApiClient store = new PlayerApiClient(activity, 21);
        store.savePlaylist(profile.id);
        store.saveAccount(userInfo, serverInfo);
        // Profile type "xui" maps to login type "one_ui"; any other type, including null, gives
        // "stream".
        store.setLoginType("xui".equals(profile.type) ? "one_ui" : "stream");
        // Null or empty formats gives 0, text containing "m3u8" gives 2, anything else 1. For
        // example, ["m3u8","ts"] gives 2, which setStreamFormat then treats as .m3u8.
        store.setStreamFormat(formats == null || formats.isEmpty() ? 0 : formats.contains("m3u8") ? 2 : 1);
        store.setCurrentName(profile.name);
        // These flags go through the store's shared editor and are committed together by the
        // single apply below.
        store.editor.putBoolean("first_open", false);
        store.editor.putBoolean("islogged", true);
        store.editor.putBoolean("autologin", true);
        store.editor.apply();
        // Runs only after every value above has been applied, so the home screen reads the new
        // account.
        ThemeResolver.goHome(activity);
    }

    // ----- library branch (event upload scheduling): no scheduler here -----

    public final void applyEntry(e7.i_2 event, int attemptNumber, boolean force) {
    }
}
