package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.widget.TextView;
import app.dialog.DialogHelper;
import cyrorio.player.activity.DialogActivity;
import cyrorio.player.utils.helper.UpdateHelper;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/** DialogActivity: notices, the upgrade download and install, routing by login type. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        UpdateHelper.apkUrl = StandInServer.data("maker").getJSONObject("settings").getString("apk_url");
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private DialogActivity open(String from) {
        // The from extra selects the dialog; setup runs the activity up to resume so the dialog is
        // already showing.
        return Robolectric.buildActivity(DialogActivity.class, new Intent(app, DialogActivity.class).putExtra("from", from)).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesShowTheirTextAndCancelClosesTheApp() {
        String[][] cases = {
                {"maintenance", app.getString(R.string.maintenance)},
                {"developer", app.getString(R.string.developer_mode)},
                {"vpn", app.getString(R.string.sniffing_detected)},
        };
        // Each case opens a new activity, and DialogHelper.dialog then holds that activity's
        // dialog, not the one from the case before.
        for (String[] c : cases) {
            DialogActivity activity = open(c[0]);
            Dialog d = DialogHelper.dialog;
            assertTrue(c[0], d.isShowing());
            assertEquals(c[1], text(d, R.id.tv_dialog_title));
            d.findViewById(R.id.tv_dialog_no).performClick();
            assertTrue(c[0], activity.isFinishing());
            assertTrue(!d.isShowing());
        }
    }

    @Test
    public void upgradeDownloadsAndInstallsTheUpdate() throws Exception {
        open("upgrade");
        Dialog d = DialogHelper.dialog;
        assertEquals("Update available", text(d, R.id.tv_dialog_title));
        d.findViewById(R.id.tv_dialog_yes).performClick();
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        // An install session appears only after the APK has downloaded and been written into a
        // session; up to 15 seconds is allowed.
        assertTrue(Screens.runUntil(() -> !installer.getAllSessions().isEmpty(), 15000));
        int id = installer.getAllSessions().get(0).getSessionId();
        // the installer answers the committed session through the app's PendingIntent, as the system does
        PendingIntent answer = PendingIntent.getBroadcast(app, id, new Intent(app, UpdateHelper.InstallReceiver.class)
                .setAction("cyrorio.player.INSTALL_COMPLETE"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        answer.send(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        // The broadcast and the toast it raises are run on the main looper before the toast text
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Update installed successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeLaterOpensSelectPlayer() {
        DialogActivity activity = open("upgrade");
        DialogHelper.dialog.findViewById(R.id.tv_dialog_no).performClick();
        // The short class name is reduced to the bare class name by dropping the .activity. part.
        assertEquals("SelectPlayerActivity", shadowOf(app).getNextStartedActivity().getComponent().getShortClassName().replace(".activity.", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherFromRoutesByLoginTypeAfterTwoSeconds() {
        // login_type single_stream must make the delayed route open SingleStreamActivity.
        app.getSharedPreferences("APPLICATION_ID_sp_streambox5", 0).edit().putString("login_type", "single_stream").commit();
        DialogActivity activity = open("");
        // After 1.5 seconds nothing may have started; after 0.6 more, 2.1 in total, the route must
        // have run, which brackets the two-second delay.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("SingleStreamActivity", shadowOf(app).getNextStartedActivity().getComponent().getShortClassName().replace(".activity.", ""));
        assertTrue(activity.isFinishing());
    }
}
