/*
 * Runs each sign-in screen in Robolectric against StandInServer, started before and stopped after
 * every test, and checks what a sign-in leaves behind. Text goes into the screen's fields and its
 * add button or a list row is clicked; home then waits for the next started activity and reads
 * username, login_type and islogged from the app's preferences file. Saved accounts are read
 * through DataSession. Refusals are shown by a toast or a field error, with no activity started
 * and no login type stored.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ads.DataSession;
import app.dialog.DialogHelper;
import app.config.AppConfig;
import app.model.UserProfile;
import cyrorio.player.activity.SelectPlayerActivity;
import cyrorio.player.activity.SignInActivity;
import cyrorio.player.activity.SignInCodeActivity;
import cyrorio.player.activity.SignInDeviceActivity;
import cyrorio.player.activity.TrialAccountActivity;
import cyrorio.player.activity.UsersListActivity;
import loaders.ConfigLoader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/** Activation code, Xtream sign-in, users list, device-id sign-in and trial. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
    /**
     * Base URL of StandInServer, typed into the URL field or stored in profiles as their server.
     */
    private String base;
    private Context app;

    @Before
    public void startServer() throws Exception {
        base = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // The blacklist is a static field that a fresh test application alone does not reset, so
        // it goes back to an empty list after blacklistedDnsIsRefused sets it.
        AppConfig.dnsBlacklist = new java.util.ArrayList();
        StandInServer.stop();
    }

    private SharedPreferences prefs() {
        // Holds the sign-in state that home and the refusal checks read: username, login_type and
        // islogged.
        return app.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().visible().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The home the sign-in opened, after checking the signed-in state it saved. */
    private Intent home(String user, String loginType) {
        // Waits for the next started activity with a 20000 ms limit and accepts any class whose
        // name holds ".ui." or "Home".
        Intent next = Screens.nextStarted(20000);
        assertNotNull("no home opened", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains(".ui.") || next.getComponent().getClassName().contains("Home"));
        // The saved username and login type must match and islogged must be true, so a started
        // home with no saved state still fails.
        assertEquals(user, prefs().getString("username", ""));
        assertEquals(loginType, prefs().getString("login_type", ""));
        assertTrue(prefs().getBoolean("islogged", false));
        return next;
    }

    @Test
    public void activationCodeSignsInAndOpensHome() {
        SignInCodeActivity screen = open(SignInCodeActivity.class);
        // The device id label must carry the "Your ID : " prefix before any code is typed.
        assertTrue(((TextView) screen.findViewById(R.id.your_id)).getText().toString().startsWith("Your ID : "));
        // The public-IP line fills in later, so it is polled for "Canada" with a 10000 ms limit.
        assertTrue(Screens.runUntil(() -> ((TextView) screen.findViewById(R.id.publicip)).getText().toString().contains("Canada"), 10000));
        type(screen, R.id.et_user_name, "482913");
        screen.findViewById(R.id.ll_btn_add).performClick();
        // Code 482913 signs in as demo with login type one_ui, while the stored profile's type is
        // "xui", so the two values differ.
        home("demo", "one_ui");
        assertEquals("xui", ((UserProfile) new DataSession(app).getUsers().get(0)).type);
    }

    @Test
    public void code1111ActivatesByThisDevice() throws Exception {
        SignInCodeActivity screen = open(SignInCodeActivity.class);
        // A device entry keyed by this screen's MAC address is added to the activation data after
        // the screen opens, so code 1111 resolves to the account of that entry.
        StandInServer.data("activation").getJSONArray("devices").put(new org.json.JSONObject()
                .put("mac", screen.getMacAddress()).put("username", "tsonly").put("password", "pass1").put("url", base));
        type(screen, R.id.et_user_name, "1111");
        screen.findViewById(R.id.ll_btn_add).performClick();
        home("tsonly", "one_ui");
    }

    @Test
    public void emptyActivationCodeIsRefusedWithoutARequest() {
        SignInCodeActivity screen = open(SignInCodeActivity.class);
        screen.findViewById(R.id.ll_btn_add).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.et_user_name)).getError());
        // No activity may start within 1000 ms, so the empty code leads nowhere.
        assertNull(Screens.nextStarted(1000));
        screen.findViewById(R.id.rl_list_users).performClick();
        assertEquals(UsersListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void xtreamSignInSavesProfileAndOpensHome() {
        SignInActivity screen = open(SignInActivity.class);
        type(screen, R.id.et_any_name, "Living room");
        type(screen, R.id.et_user_name, "demo");
        type(screen, R.id.et_login_password, "demo123");
        type(screen, R.id.et_url, base);
        screen.findViewById(R.id.iv_visibility).performClick();
        // The visibility icon switches the password field to HideReturnsTransformationMethod,
        // which shows the typed text.
        assertTrue(screen.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        screen.findViewById(R.id.ll_btn_add).performClick();
        home("demo", "one_ui");
        UserProfile saved = (UserProfile) new DataSession(app).getUsers().get(0);
        assertEquals("Living room", saved.name);
        assertEquals("xui", saved.type);
        // With a profile stored, a new sign-in screen shows btn_lines.
        assertEquals(View.VISIBLE, open(SignInActivity.class).findViewById(R.id.btn_lines).getVisibility());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp")
    public void dnsRowGivesTheServerUrl() throws Exception {
        // is_xui_dns true, together with rows in tbl_dns_xui from the maker's xui_dns, makes the
        // screen list server rows.
        prefs().edit().putBoolean("is_xui_dns", true).apply();
        new DataSession(app).setDnsList("tbl_dns_xui", ConfigLoader.dnsList(StandInServer.data("maker").getJSONObject("settings").getJSONArray("xui_dns")));
        SignInActivity screen = open(SignInActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_dns);
        // The test polls until both DNS rows are bound, with a 5000 ms limit.
        assertTrue(Screens.runUntil(() -> rows.getChildCount() == 2, 5000));
        // Picking the second row hides the URL field, and the profile's saved server must then
        // equal base, so that row supplies the server.
        rows.getChildAt(1).findViewById(R.id.ll_dns_list).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_url).getVisibility());
        type(screen, R.id.et_user_name, "tsonly");
        type(screen, R.id.et_login_password, "pass1");
        screen.findViewById(R.id.ll_btn_add).performClick();
        home("tsonly", "one_ui");
        assertEquals(base, ((UserProfile) new DataSession(app).getUsers().get(0)).server);
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        SignInActivity screen = open(SignInActivity.class);
        type(screen, R.id.et_user_name, "demo");
        type(screen, R.id.et_login_password, "wrong");
        type(screen, R.id.et_url, base);
        screen.findViewById(R.id.ll_btn_add).performClick();
        // The error toast must equal err_login_not_incorrect, polled with a 15000 ms limit;
        // afterwards nothing has started and islogged stays false.
        assertTrue(Screens.runUntil(() -> screen.getString(R.string.err_login_not_incorrect).equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(prefs().getBoolean("islogged", false));
    }

    @Test
    public void blacklistedDnsIsRefused() throws Exception {
        // Loads the maker's dns_blacklist into the static AppConfig.dnsBlacklist before the screen
        // opens.
        AppConfig.dnsBlacklist = ConfigLoader.dnsList(StandInServer.data("maker").getJSONObject("settings").getJSONArray("dns_blacklist"));
        SignInActivity screen = open(SignInActivity.class);
        type(screen, R.id.et_user_name, "demo");
        type(screen, R.id.et_login_password, "demo123");
        type(screen, R.id.et_url, "http://blocked-panel.example");
        screen.findViewById(R.id.ll_btn_add).performClick();
        // The toast is checked straight after the click with no waiting, so the blacklist refusal
        // happens within the click.
        assertEquals("Blacklist", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted(1500));
        assertEquals("", prefs().getString("login_type", ""));
    }

    @Test
    public void savedProfileSignsInAgainAndLongPressDeletes() {
        DataSession store = new DataSession(app);
        // Two profiles are stored, "Old" first and "Kitchen" second; the list's first row is the
        // one deleted.
        store.saveProfile(new UserProfile("", "Old", "olduser", "old123", base, "stream"));
        store.saveProfile(new UserProfile("", "Kitchen", "demo", "demo123", base, "xui"));
        UsersListActivity screen = open(UsersListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv);
        assertTrue(Screens.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        // A long press on the first row opens a confirm dialog in DialogHelper.dialog; idling
        // shows it, and yes removes that profile from the store.
        list.getChildAt(0).findViewById(R.id.rl_users_list).performLongClick();
        ShadowLooper.idleMainLooper();
        DialogHelper.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        assertEquals("Kitchen", ((UserProfile) store.getUsers().get(0)).name);
        assertEquals(1, store.getUsers().size());
        // The list rebinds to one row, and tapping it signs in with Kitchen's demo account.
        assertTrue(Screens.runUntil(() -> list.getChildCount() == 1, 5000));
        list.getChildAt(0).findViewById(R.id.rl_users_list).performClick();
        home("demo", "one_ui");
    }

    @Test
    public void addUserOpensThePlayerChooser() {
        UsersListActivity screen = open(UsersListActivity.class);
        screen.findViewById(R.id.btn_user_add).performClick();
        // The add button leads to SelectPlayerActivity and not straight to a sign-in form.
        assertEquals(SelectPlayerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceIdListsLinkedAccountsAndTapSignsIn() throws Exception {
        String device = StandInServer.data("maker").getJSONArray("device_users").getJSONObject(0).getString("device_id");
        // ANDROID_ID is set to the first device_id in the maker data, so the screen lists the
        // accounts linked to that id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        SignInDeviceActivity screen = open(SignInDeviceActivity.class);
        assertEquals("ID - " + device, ((TextView) screen.findViewById(R.id.tv_device_id)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv);
        // Two linked accounts are bound, and the first row signs in as demo.
        assertTrue(Screens.runUntil(() -> list.getChildCount() == 2, 10000));
        assertTrue(Screens.texts(screen).contains("tsonly"));
        list.getChildAt(0).findViewById(R.id.rl_users_list).performClick();
        home("demo", "one_ui");
    }

    @Test
    public void trialIsRefusedAndNothingSignsIn() {
        // A fixed ANDROID_ID gives the trial screen a device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // trial_note from the preferences must appear as the screen's note exactly as stored.
        prefs().edit().putString("trial_note", "No trials here").apply();
        TrialAccountActivity screen = open(TrialAccountActivity.class);
        // The refusal text is polled with a 10000 ms limit; after it the add button container is
        // hidden and no login type is saved.
        assertTrue(Screens.runUntil(() -> "Trial accounts are not available".equals(screen.messageText.getText().toString()), 10000));
        assertEquals(View.GONE, screen.addButtonContainer.getVisibility());
        assertEquals("No trials here", screen.noteText.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", prefs().getString("login_type", ""));
    }
}
