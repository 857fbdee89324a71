/*
 * Drives LauncherActivity under Robolectric against StandInServer and checks which screen a launch
 * starts next. It covers routing by the stored login type, the panel's maintenance and
 * forced-update gates, the dialog for a mismatched application id, the two offline paths and the
 * boot receiver's auto-start switch. Each test starts the server in setUp and stops it in
 * tearDown. Tests steer the launch only through the shared preferences file and the server's JSON
 * data, which settings() exposes for edits between launches. Every launch builds a new activity,
 * so later launches in one test see the preferences that earlier ones wrote.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import cyrorio.player.activity.LauncherActivity;
import app.config.AppConfig;
import app.theme.ThemeResolver;
import cyrorio.player.utils.BootReceiver;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import server.StandInServer;

/** The start and its routing, the start offline and the start after boot. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The same preferences file the screens read. Writes here before launch() steer the
        // routing, and reads after it show what the launch stored.
        prefs = app.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        AppConfig.forceUpdate = false; // the settings' statics outlive the test
    }

    /**
     * The tests put values into the returned object between launches to change what the next
     * launch receives from the panel.
     */
    private JSONObject settings() throws Exception {
        return StandInServer.data("maker").getJSONObject("settings");
    }

    private LauncherActivity launch() {
        // setup() runs create, start and resume, so the launcher's start work begins before this
        // returns; its outcome is read later through Screens.nextStarted.
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private static String target(Intent intent) {
        assertNotNull("no screen started", intent);
        // For the app's own package the short class name is ".activity.SelectPlayerActivity", and
        // the replace turns it into "SelectPlayerActivity". A class outside that package keeps its
        // full name and fails the comparison.
        return intent.getComponent().getShortClassName().replace(".activity.", "");
    }

    @Test
    public void startPlaysTheSplashLoadsSettingsAndOpensSelectPlayerThenSignInCode() throws Exception {
        LauncherActivity launcher = launch();
        assertNotNull(launcher.player);
        // A 20 s limit because the splash and the first settings load both come before routing.
        Intent next = Screens.nextStarted(20000);
        assertEquals("SelectPlayerActivity", target(next));
        // An empty "from" extra marks the normal route, unlike the gate screens below, which carry
        // "maintenance" or "upgrade".
        assertEquals("", next.getStringExtra("from"));
        // the maker's panel's settings are stored where the screens read them
        assertEquals(2, prefs.getInt("is_theme_epg", 0));
        assertTrue(prefs.getBoolean("is_about", false));
        Screens.open(next);
        assertEquals("SignInCodeActivity", target(Screens.nextStarted(15000)));
    }

    @Test
    public void startRoutesByLoginTypeAndGates() throws Exception {
        prefs.edit().putBoolean("splash_audio", false).commit(); // the user's choice (SettingGeneralActivity)
        // Each row pairs a login type with the screen it must route to; the type is the assert
        // message, so a failure names its case.
        String[][] cases = {
                {"playlist", "PlaylistActivity"},
                {"single_stream", "SingleStreamActivity"},
                {"videos", "LocalStorageActivity"},
                {"stream", "SelectPlayerActivity"}, // stream, not signed in yet (first_open)
        };
        for (String[] c : cases) {
            prefs.edit().putString("login_type", c[0]).commit();
            // A new launcher for each case, with the preferences kept across the loop so that only
            // login_type changes.
            launch();
            assertEquals(c[0], c[1], target(Screens.nextStarted(15000)));
        }
        assertFalse(prefs.getBoolean("splash_audio", true)); // the maker's splash_audio does not overwrite it
        // stream, signed in with autologin: background refresh (LoadTask mode 2) then the theme home
        prefs.edit().putBoolean("first_open", false).putBoolean("autologin", true).commit();
        launch();
        // The expected home comes from ThemeResolver for this app, so the check follows whichever
        // theme the stored settings pick.
        assertEquals(ThemeResolver.getHomeActivity(app).getName(), Screens.nextStarted(15000).getComponent().getClassName());
        // Only the presence of update_date is checked, as the sign that the background refresh
        // ran.
        assertTrue(prefs.contains("update_date"));
        // a gate from the maker's panel comes first
        settings().put("is_maintenance", true);
        launch();
        Intent gate = Screens.nextStarted(15000);
        assertEquals("DialogActivity", target(gate));
        assertEquals("maintenance", gate.getStringExtra("from"));
        // Maintenance is cleared first so that the forced update is the gate that shows on the
        // next launch.
        settings().put("is_maintenance", false).put("force_update", true).put("version_code", 7);
        launch();
        assertEquals("upgrade", Screens.nextStarted(15000).getStringExtra("from"));
    }

    @Test
    public void refusedAppShowsThePanelsMessage() throws Exception {
        StandInServer.data("maker").put("application_id", "some.other.app");
        launch();
        // Polls for up to 15 s until any dialog is shown.
        assertTrue(Screens.runUntil(() -> ShadowDialog.getLatestDialog() != null, 15000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unknown application",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A null next-started intent proves the refusal started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void goOffline(boolean offline) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ShadowNetworkInfo builds a Wi-Fi info whose state follows the flag, and setting it as
        // active is what a connectivity check on this manager then returns.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                offline ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                offline ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void offlineFirstStartShowsNoInternetAndOkGoesOn() throws Exception {
        goOffline(true);
        LauncherActivity launcher = launch();
        assertTrue(Screens.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.err_connect_net_try),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK on the no-internet dialog continues the first start without a network.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("SelectPlayerActivity", target(Screens.nextStarted(5000)));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void offlineLaterStartWaitsForTheConnectionThenGoesOn() throws Exception {
        // These values are stored as a previous start would leave them, so this launch takes the
        // wait-for-connection path instead of the dialog.
        prefs.edit().putBoolean("is_about", true).putBoolean("splash_audio", false)
                .putString("login_type", "playlist").commit();
        goOffline(true);
        LauncherActivity launcher = launch();
        // Runs 2.5 s of main-looper time while offline: the progress stays visible and no screen
        // is started.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, launcher.splashProgress.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        settings().put("is_maintenance", true); // set on the maker's panel meanwhile
        // Once back online, the launch carries on with the panel's current settings, so the
        // maintenance flag set during the wait decides the route.
        goOffline(false);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("maintenance", Screens.nextStarted(15000).getStringExtra("from"));
    }

    @Test
    public void bootStartsTheLauncherOnlyWhenAutoStartIsOn() {
        // onReceive is called directly with a boot intent; no broadcast is sent.
        BootReceiver receiver = new BootReceiver();
        prefs.edit().putBoolean("auto_start", false).commit();
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());
        prefs.edit().putBoolean("auto_start", true).commit();
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        // NEW_TASK is needed to start an activity from the receiver's non-activity context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
