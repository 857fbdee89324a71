/*
 * Drives the settings hub and the screens it opens in Robolectric against StandInServer, which
 * setUp starts and tearDown stops around every test. Each test first calls signIn to write the
 * preferences a signed-in session carries, because the screens build themselves from them: a
 * "playlist" login type hides tiles that a "stream" one shows. Helpers lay out a RecyclerView to
 * reach its rows, search a dialog's view tree for fields, and idle the paused main looper so
 * posted work runs before any assertion. Saved values are read back through SharedPreferences or a
 * new PlayerApiClient, so a pass shows the value persisted, not only the widget state.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConfig;
import app.dialog.DialogCallback;
import app.dialog.DialogHelper;
import app.ui.callbacks.PlayerApiClient;
import ads.DataSession;
import app.model.ChannelItem;
import cyrorio.player.activity.*;
import cyrorio.player.bypass.theme.ThemeEngine;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import loaders.ConfigLoader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/** The settings hub and the screens it opens, parental control, speed test, notifications, report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Base URL from StandInServer.start, with no trailing slash: signIn appends "/" to it, and the
     * terms check expects base + "/public/terms".
     */
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        base = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** The prefs a panel sign-in leaves (DispatchingCallback / ActivationCallback). */
    private PlayerApiClient signIn(String type) {
        // Built with the same arguments as the new PlayerApiClient(app, 21) instances that later
        // read the saved values back.
        PlayerApiClient p = new PlayerApiClient(app, 21);
        p.savePlaylist("1");
        // server_url keeps a trailing slash after base, and these puts stay pending on p.editor
        // until the apply at the end.
        p.editor.putString("username", "demo").putString("password", "demo123").putString("server_url", base + "/")
                .putString("status", "Active");
        // The login type decides which hub tiles appear: "stream" shows stream format, automation
        // and profile, and "playlist" hides them.
        p.setLoginType(type);
        // SettingFormatActivity shows format 2 as its third button, rd_3, when it first opens.
        p.setStreamFormat(2);
        p.setCurrentName("demo");
        // first_open false and islogged true mark a finished sign-in; apply writes the whole
        // batch, and the in-memory values are visible at once to readers of the same preferences.
        p.editor.putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true).apply();
        return p;
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().visible().get();
    }

    /** Lays the list out and returns the row whose text view (textId) reads title, as its clickable view rowId. */
    private static View row(RecyclerView rv, int textId, int rowId, String title) {
        // A RecyclerView binds only the rows that fit its bounds, so it is measured and laid out
        // exactly 1920 by 20000 pixels, which is tall enough to bind every row; without this
        // layout getChildCount stays 0 in a test.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // Returns the first bound row whose title matches exactly, or null when none does; the
            // assertNotNull on the cache row counts on that null.
            if (title.equals(((TextView) c.findViewById(textId)).getText().toString())) return c.findViewById(rowId);
        }
        return null;
    }

    private static List<String> titles(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 20000);
        List<String> out = new ArrayList<>();
        // Reads each bound row's tv_setting text in layout order, so the list holds the hub's tile
        // titles as they are shown.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_setting)).getText().toString());
        return out;
    }

    /**
     * Searches depth-first, the view itself first and then each child in index order, and gives
     * the first view that passes p, or null.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static EditText field(Dialog d, String hint) {
        // With a null hint the first EditText in the dialog matches; String.valueOf turns a
        // missing hint into "null", so such a field never equals a given hint.
        return (EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText && (hint == null || hint.equals(String.valueOf(((EditText) v).getHint()))));
    }

    private void tap(SettingActivity s, int title) {
        // Finds the hub row by its localized title and clicks it; idling then runs what the click
        // posted, such as a started activity or a shown dialog.
        row(s.settingsList, R.id.tv_setting, R.id.rl_setting, s.getString(title)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then, so work
        // posted with a delay, as after a save, has run.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // Every tile of a "stream" sign-in opens its screen or system setting; terms and about open.
    @Test
    public void hubTilesOpenTheirScreens() throws Exception {
        signIn("stream");
        SettingActivity s = open(SettingActivity.class);
        // Each pair holds a title resource and what its tap must start: an activity class, matched
        // to the intent's component, or an action string for a system settings screen.
        Object[][] tiles = {
                {R.string.general_setting, SettingGeneralActivity.class}, {R.string.ui, SettingUIActivity.class},
                {R.string.stream_format, SettingFormatActivity.class}, {R.string.multiple_screen, SettingMultiScreenActivity.class},
                {R.string.clear_data, SettingClearDataActivity.class}, {R.string.automation, SettingAutomationActivity.class},
                {R.string.player_setting, SettingPlayerActivity.class}, {R.string.time_format, SettingTimeFormatActivity.class},
                {R.string.wifi_setting, "android.settings.WIFI_SETTINGS"},
                {R.string.post_notification, "android.settings.APP_NOTIFICATION_SETTINGS"},
                {R.string.notifications, NotificationsActivity.class}, {R.string.profile, ProfileActivity.class},
                {R.string.speed_test, NetworkSpeedActivity.class}, {R.string.privacy_policy, WebActivity.class},
                {R.string.about, AboutUsActivity.class}, {R.string.terms_and_conditions, WebActivity.class}};
        // Declared outside the loop so the last intent, from the terms tile, can be opened
        // afterwards.
        Intent next = null;
        for (Object[] t : tiles) {
            tap(s, (Integer) t[0]);
            // getNextStartedActivity consumes the intent, so each tap is checked against its own
            // start and an earlier one can't match.
            next = shadowOf(app).getNextStartedActivity();
            assertNotNull(s.getString((Integer) t[0]), next);
            assertEquals(t[1] instanceof Class ? ((Class<?>) t[1]).getName() : t[1],
                    t[1] instanceof Class ? next.getComponent().getClassName() : next.getAction());
        }
        WebActivity web = Screens.open(next);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals(base + "/public/terms", url);
        // A real request to that URL must answer 200, so the page exists on StandInServer and not
        // only in the intent.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        assertTrue(Screens.texts(web).contains(s.getString(R.string.terms_and_conditions)));
        assertTrue(Screens.texts(open(AboutUsActivity.class)).contains(s.getString(R.string.app_name)));

        // A playlist sign-in has no stream format, automation or profile tiles.
        signIn("playlist");
        List<String> playlist = titles(open(SettingActivity.class).settingsList);
        assertTrue(playlist.contains(s.getString(R.string.multiple_screen)));
        assertFalse(playlist.contains(s.getString(R.string.stream_format)) || playlist.contains(s.getString(R.string.automation))
                || playlist.contains(s.getString(R.string.profile)));
    }

    // Each settings screen saves, and the value is read back where the app reads it.
    @Test
    public void settingScreensSaveAndReadBack() {
        PlayerApiClient p = signIn("stream");
        SharedPreferences prefs = p.preferences;

        SettingFormatActivity format = open(SettingFormatActivity.class);
        // The sign-in saved format 2, which shows as rd_3: button n stands for value n − 1.
        assertEquals(R.id.rd_3, ((RadioGroup) format.findViewById(R.id.rg)).getCheckedRadioButtonId());
        format.findViewById(R.id.rd_2).performClick();
        format.findViewById(R.id.ll_btn_save).performClick();
        // Saving posts delayed work, and 600 ms of looper time lets it finish before the
        // preference and the tv_save label are read.
        idle(600);
        // rd_2 is stored as 1, which fits the n − 1 rule seen on first open.
        assertEquals(1, prefs.getInt("live_format", 0));
        assertEquals(View.VISIBLE, format.findViewById(R.id.tv_save).getVisibility());
        // A fresh screen checks rd_2 again, so the screen restores its choice from the saved
        // value.
        assertEquals(R.id.rd_2, ((RadioGroup) open(SettingFormatActivity.class).findViewById(R.id.rg)).getCheckedRadioButtonId());

        SettingTimeFormatActivity time = open(SettingTimeFormatActivity.class);
        time.findViewById(R.id.rd_2).performClick();
        time.findViewById(R.id.ll_btn_save).performClick();
        // No idle comes before this read, so the time-format save takes effect within the click;
        // the second button leaves getTimeFormat false.
        assertFalse(new PlayerApiClient(app, 21).getTimeFormat());

        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        player.findViewById(R.id.rd_2).performClick();
        player.findViewById(R.id.ll_btn_save).performClick();
        // The default is true, so false can only come from the save.
        assertFalse(prefs.getBoolean("hardware_decoding", true));

        SettingMultiScreenActivity multi = open(SettingMultiScreenActivity.class);
        multi.findViewById(R.id.btn_select).performClick();
        // DialogHelper.dialog holds the dialog that btn_select just showed, and the option is
        // found by its content description "Screen 2".
        find(DialogHelper.dialog.getWindow().getDecorView(), v -> "Screen 2".equals(String.valueOf(v.getContentDescription()))).performClick();
        ((CheckBox) multi.findViewById(R.id.cbox_screen)).setChecked(false);
        multi.findViewById(R.id.ll_btn_save).performClick();
        idle(600);
        // The default 5 differs from the expected 2, so the check fails unless the choice was
        // written.
        assertEquals(2, prefs.getInt("screen_data", 5));
        assertFalse(prefs.getBoolean("is_screen", true));
        MultipleScreenActivity screens = open(MultipleScreenActivity.class);
        // Opened after the save, the multi-screen view must show its second frame and hide the
        // bottom bar, following screen_data 2 and is_screen false.
        assertEquals(View.VISIBLE, screens.findViewById(R.id.fl_screen_tow).getVisibility());
        assertEquals(View.GONE, screens.findViewById(R.id.ll_screen_bottom).getVisibility());
        assertTrue(screens.streamUrl("101").endsWith("101.ts"));

        SettingGeneralActivity general = open(SettingGeneralActivity.class);
        ((EditText) general.findViewById(R.id.et_agent)).setText("TestAgent/1");
        ((CheckBox) general.findViewById(R.id.cbox_splash_audio)).setChecked(false);
        general.findViewById(R.id.ll_btn_save).performClick();
        idle(600);
        // A new client reads the agent back from storage, not from the screen.
        assertEquals("TestAgent/1", new PlayerApiClient(app, 21).getUserAgent());
        assertFalse(prefs.getBoolean("splash_audio", true));

        SettingAutomationActivity auto = open(SettingAutomationActivity.class);
        ((CheckBox) auto.findViewById(R.id.cbox_auto_update_live)).setChecked(false);
        auto.findViewById(R.id.ll_btn_save).performClick();
        idle(600);
        assertFalse(prefs.getBoolean("auto_update_live", true));

        SettingUIActivity ui = open(SettingUIActivity.class);
        ui.findViewById(R.id.ll_blur_radius).performClick();
        // The blur-radius picker is the latest dialog shown; clicking the item at index 4 must
        // give a radius of 20.
        AlertDialog blur = (AlertDialog) ShadowDialog.getLatestDialog();
        blur.getListView().performItemClick(null, 4, 4);
        ((CheckBox) ui.findViewById(R.id.cbox_card_title)).setChecked(false);
        ui.findViewById(R.id.ll_btn_save).performClick();
        idle(600);
        assertEquals(20, new PlayerApiClient(app, 21).getBlurRadius());
        assertFalse(prefs.getBoolean("ui_card_title", true));
        // The dark theme applies on its tap, with no save click, and new ThemeEngine instances
        // must read dark mode on and theme page 1, so the choice is stored.
        ui.findViewById(R.id.tv_dark).performClick();
        assertTrue(new ThemeEngine(app).isDarkMode());
        assertEquals(1, new ThemeEngine(app).getThemePage());
    }

    // The cache size is shown and cleared; the recent channels go.
    @Test
    public void clearDataClearsCacheAndRecentLists() throws Exception {
        signIn("stream");
        // 3 << 20 is 3,145,728 bytes, a 3 MB file in the cache dir, so the shown size can't read
        // "0 MB".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk.bin"))) { out.write(new byte[3 << 20]); }
        // Stores one recent live channel so that clearing the channels has something to remove.
        DataSession db = new DataSession(app);
        db.addFavorite("recent_live", new ChannelItem("101", "News One", "", "1", "news1"), 20);
        SettingClearDataActivity c = open(SettingClearDataActivity.class);
        String cache = c.getString(R.string.clear_cache);
        // The cache row's title is the clear_cache text, a space and cacheSize, so finding the row
        // proves the size is shown.
        assertNotNull(row(c.recyclerView, R.id.tv_clear, R.id.rl_clear, cache + " " + c.cacheSize));
        assertFalse(c.cacheSize.equals("0 MB"));
        // Clearing the channels runs posted work, and 600 ms of looper time lets it land before
        // the store is read.
        row(c.recyclerView, R.id.tv_clear, R.id.rl_clear, c.getString(R.string.clear_channels)).performClick();
        idle(600);
        assertTrue(db.getFavorites("recent_live").isEmpty());
        // The title is rebuilt from the current cacheSize, which still holds the size from before
        // the clear.
        row(c.recyclerView, R.id.tv_clear, R.id.rl_clear, cache + " " + c.cacheSize).performClick();
        // The test polls, with a 5000 ms limit, until the file is gone and the size reads "0 MB",
        // since the delete need not finish within the click.
        assertTrue(Screens.runUntil(() -> !new File(app.getCacheDir(), "junk.bin").exists() && c.cacheSize.equals("0 MB"), 5000));
    }

    /**
     * Taps the parental control tile and returns the dialog it shows, failing at once if that
     * dialog is not showing.
     */
    private Dialog parentalDialog(SettingActivity s) {
        tap(s, R.string.parental_control);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    // The parental tile sets the adult password; the unlock dialog accepts it, refuses another.
    @Test
    public void parentalPasswordSetAndChecked() {
        signIn("stream");
        SettingActivity s = open(SettingActivity.class);
        Dialog d = parentalDialog(s);
        // Robolectric gives each test fresh preferences, so no adult password exists yet and the
        // old-password field stays hidden.
        assertEquals(View.GONE, field(d, "Old password").getVisibility());
        field(d, "New password").setText("4321");
        field(d, "Confirm password").setText("4321");
        d.findViewById(R.id.tv_dialog_yes).performClick();
        assertFalse(d.isShowing());
        // The raw adult_password preference differs from the typed text while getAdultPassword
        // returns that text, so the value is kept in another form and turned back on read.
        assertFalse("4321".equals(new PlayerApiClient(app, 21).getString("adult_password")));
        assertEquals("4321", new PlayerApiClient(app, 21).getAdultPassword());

        // A one-element array lets the anonymous callback set a flag that the test reads, because
        // captured locals must stay effectively final.
        boolean[] unlocked = new boolean[1];
        DialogCallback callback = new DialogCallback() { @Override public void onReload() { unlocked[0] = true; } };
        DialogHelper.showAdultUnlockDialog(s, 0, callback);
        Dialog unlock = DialogHelper.dialog;
        // The unlock dialog's first EditText is the code field, so a null hint finds it.
        field(unlock, null).setText("1111");
        unlock.findViewById(R.id.tv_dialog_yes).performClick();
        // A wrong code leaves onReload uncalled and puts an error on the field.
        assertFalse(unlocked[0]);
        assertNotNull(field(unlock, null).getError());
        field(unlock, null).setText("4321");
        unlock.findViewById(R.id.tv_dialog_yes).performClick();
        assertTrue(unlocked[0]);
    }

    // A parental password mistake: new and confirmed password differ, nothing is saved and the dialog stays.
    @Test
    public void parentalPasswordMismatchIsRefused() {
        signIn("stream");
        Dialog d = parentalDialog(open(SettingActivity.class));
        field(d, "New password").setText("4321");
        field(d, "Confirm password").setText("4322");
        d.findViewById(R.id.tv_dialog_yes).performClick();
        // A mismatch keeps the dialog open, puts error_pass_not_match on the confirm field and
        // saves nothing, so getAdultPassword stays empty.
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.error_pass_not_match), String.valueOf(field(d, "Confirm password").getError()));
        assertEquals("", new PlayerApiClient(app, 21).getAdultPassword());
    }

    // The speed test downloads the stand-in's 1 MB file and shows a speed.
    @Test
    public void speedTestMeasuresDownload() {
        signIn("stream");
        NetworkSpeedActivity a = open(NetworkSpeedActivity.class);
        // After the click and 600 ms of looper time, no toast may have appeared and the start
        // button must be hidden.
        a.startButton.performClick();
        idle(600);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.startButton.getVisibility());
        // Screens.runUntil is given the condition and a 20000 ms limit; the total must read like
        // "Total Speed: 12.5 Mbps".
        assertTrue(Screens.runUntil(() -> a.totalSpeedText.getText().toString().matches("Total Speed: [0-9.]+ Mbps"), 20000));
    }

    // The maker panel's notifications are listed; a tap opens the message page.
    @Test
    public void notificationsOpenTheirPage() throws Exception {
        signIn("stream");
        // The notifications come from the "maker" data that StandInServer holds and are copied
        // into the static AppConfig.notifications before NotificationsActivity opens.
        JSONArray list = StandInServer.data("maker").getJSONObject("settings").getJSONArray("notifications");
        ArrayList<ConfigLoader.Notification> notes = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            notes.add(new ConfigLoader.Notification(o.optString("title"), o.optString("message"), o.optString("url")));
        }
        AppConfig.notifications = notes;
        NotificationsActivity n = open(NotificationsActivity.class);
        // The row titled "New sports channels" must exist in that data, and its tap starts the
        // page opened next.
        row(n.notificationList, R.id.tv_setting, R.id.rl_setting, "New sports channels").performClick();
        NotificationsWebActivity page = Screens.open(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.texts(page).contains("New sports channels"));
        // The message reaches the page through loadDataWithBaseURL, and the loaded data must
        // contain "Two sports channels".
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("Two sports channels"));
    }

    // The feedback tile sends a problem report to the maker's panel; an empty text is refused.
    @Test
    public void feedbackReportReachesMakersPanel() {
        signIn("stream");
        // Emptied first so that the first entry after sending is this test's report.
        StandInServer.reports.clear();
        SettingActivity s = open(SettingActivity.class);
        tap(s, R.string.feedback);
        Dialog d = ShadowDialog.getLatestDialog();
        // The send button is the first TextView in the dialog that reads "OK".
        View send = find(d.getWindow().getDecorView(), v -> v instanceof TextView && "OK".equals(((TextView) v).getText().toString()));
        send.performClick();
        // A first click with an empty field sets an error on it.
        assertNotNull(field(d, null).getError());
        field(d, null).setText("Channel 101 freezes");
        send.performClick();
        // The test polls StandInServer, with a 10000 ms limit, until a report is recorded, since
        // sending need not finish within the click.
        assertTrue(Screens.runUntil(() -> !StandInServer.reports.isEmpty(), 10000));
        JSONObject r = StandInServer.reports.get(0);
        assertEquals(s.getString(R.string.feedback), r.optString("report_title"));
        assertEquals("Channel 101 freezes", r.optString("report_msg"));
        // user_name comes from the "demo" username that signIn saved.
        assertEquals("demo", r.optString("user_name"));
    }
}
