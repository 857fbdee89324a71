package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import cyrorio.player.activity.AddPlaylistActivity;
import cyrorio.player.activity.AddSingleURLActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.activity.PlaylistActivity;
import cyrorio.player.activity.ProfileActivity;
import cyrorio.player.activity.SignInActivity;
import cyrorio.player.activity.SingleStreamActivity;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import openvpn.OpenVpnEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

/** Playlist, single streams, local storage, profile and VPN. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private String base;

    @Before
    public void startServer() throws Exception {
        base = StandInServer.start();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        // The chained assignment nulls all three statics; without it a config left by the VPN test
        // could make a later wait on config != null pass at once.
        OpenVpnEngine.config = OpenVpnEngine.username = OpenVpnEngine.password = null;
    }

    /**
     * The view under id must be an EditText, or the cast throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T build(Class<T> type) {
        // setup runs create, start and resume, and visible attaches the window, so clicks reach
        // listeners and isShown checks see the views.
        return Robolectric.buildActivity(type).setup().visible().get();
    }

    /**
     * Returns the short class name of the screen started within 3 seconds of the click, or null
     * when none starts; callers match it with endsWith so any package part of the short name does
     * not matter.
     */
    private static String opened(View v) {
        v.performClick();
        Intent next = Screens.nextStarted(3000);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The row views of a list once it has them. */
    private static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // The list is measured and laid out at 960 by 540 on every poll, since rows are only
        // created by layout; the wait gives up after 10 seconds and fails the assert.
        assertTrue(Screens.runUntil(() -> { rv.measure(960, 540); rv.layout(0, 0, 960, 540); return rv.getChildCount() > 0; }, 10000));
        return rv;
    }

    @Test
    public void playlistFromUrlOpensPlaylistHome() throws Exception {
        AddPlaylistActivity add = build(AddPlaylistActivity.class);
        type(add, R.id.et_any_name, "Home list");
        type(add, R.id.et_url, base + "/get.php?username=demo&password=demo123&type=m3u_plus");
        add.findViewById(R.id.ll_btn_add).performClick();
        // Twenty seconds because the playlist is fetched and read before the playlist home is
        // started.
        Intent next = Screens.nextStarted(20000);
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        // Screens.open builds the activity from the started intent, so the tiles below are tapped
        // on a real PlaylistActivity.
        PlaylistActivity home = Screens.open(next);
        home.findViewById(R.id.select_live).performClick();
        LiveTvActivity live = Screens.open(Screens.nextStarted(3000));
        assertTrue(Screens.runUntil(() -> Screens.texts(live).contains("News One"), 10000));
        home.findViewById(R.id.select_movie).performClick();
        MovieActivity movies = Screens.open(Screens.nextStarted(3000));
        // Waits for the movie list to fill from the playlist rather than for a label.
        assertTrue(Screens.runUntil(() -> !movies.movies.isEmpty(), 10000));
        assertTrue(opened(home.findViewById(R.id.iv_notifications)).endsWith("NotificationsActivity"));
        assertTrue(opened(home.findViewById(R.id.iv_file_download)).endsWith("DownloadActivity"));
        assertTrue(opened(home.findViewById(R.id.iv_settings)).endsWith("SettingActivity"));
        assertTrue(opened(home.findViewById(R.id.select_multiple_screen)).endsWith("MultipleScreenActivity"));
        // Tapping the profile button asks for confirmation first; tapping yes on the latest dialog
        // is what starts the users list.
        home.findViewById(R.id.iv_profile_re).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        Activity users = Screens.open(Screens.nextStarted(3000));
        // The users list must show the name typed into the add screen, which proves the playlist
        // was saved under it.
        assertTrue(Screens.runUntil(() -> Screens.texts(users).contains("Home list"), 10000));
    }

    @Test
    public void playlistNeedsANameAndAPlaylist() throws Exception {
        AddPlaylistActivity add = build(AddPlaylistActivity.class);
        // The name is left empty, so the click must stop at the name error before anything is
        // fetched.
        type(add, R.id.et_url, base + "/get.php?username=demo&password=demo123&type=m3u_plus");
        add.findViewById(R.id.ll_btn_add).performClick();
        assertNotNull(add.nameField.getError());
        type(add, R.id.et_any_name, "Bad");
        type(add, R.id.et_url, base + "/get.php?username=demo&password=wrong&type=m3u_plus");
        add.findViewById(R.id.ll_btn_add).performClick();
        // The add button is enabled again and the progress dialog is closed only after the refused
        // fetch has finished, so the next check cannot run too early.
        assertTrue(Screens.runUntil(() -> add.findViewById(R.id.ll_btn_add).isEnabled() && !add.progressDialog.isShowing(), 10000));
        // No screen may start within 500 ms after the refusal.
        assertNull(Screens.nextStarted(500));
    }

    @Test
    public void singleStreamSavedListedPlayedDeleted() throws Exception {
        AddSingleURLActivity add = build(AddSingleURLActivity.class);
        type(add, R.id.et_any_name, "News");
        // A name without a URL must set an error on the URL field and go no further.
        add.findViewById(R.id.ll_btn_add).performClick();
        assertNotNull(add.urlInput.getError());
        String url = base + "/live/demo/demo123/101.ts";
        type(add, R.id.et_url, url);
        add.findViewById(R.id.ll_btn_add).performClick();
        // Saving opens the single-stream list; up to 10 seconds is allowed for it to start.
        Intent next = Screens.nextStarted(10000);
        assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
        SingleStreamActivity list = Screens.open(next);
        RecyclerView rv = rows(list);
        assertTrue(Screens.texts(list).toString().contains("News"));
        rv.getChildAt(0).findViewById(R.id.ll_single_list).performClick();
        Intent play = Screens.nextStarted(3000);
        // Tapping a row hands the exact saved URL to the player under the video_url extra.
        assertEquals(url, play.getStringExtra("video_url"));
        assertTrue(opened(list.findViewById(R.id.iv_settings)).endsWith("SettingActivity"));
        assertTrue(opened(list.findViewById(R.id.iv_notifications)).endsWith("NotificationsActivity"));
        assertTrue(opened(list.findViewById(R.id.iv_file_download)).endsWith("DownloadActivity"));
        // A long press opens the delete confirmation, and yes on the latest dialog deletes the
        // stream.
        rv.getChildAt(0).findViewById(R.id.ll_single_list).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        // Both the shown items and the stored repository must end up empty, so deleting removes
        // the stream from storage as well as from the screen.
        assertTrue(Screens.runUntil(() -> list.items.isEmpty() && list.repository.getSingles().isEmpty(), 5000));
        assertTrue(opened(list.findViewById(R.id.ll_url_add)).endsWith("AddSingleURLActivity"));
        assertTrue(opened(list.findViewById(R.id.iv_exit)).endsWith("SelectPlayerActivity"));
        // The exit button both starts SelectPlayerActivity and finishes the list screen.
        assertTrue(list.isFinishing());
    }

    /** A device video, as MediaStore answers. */
    public static class Videos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same single row whatever the URI, selection or order asked for.
         * MatrixCursor.addRow needs exactly one value per column, so the query must ask for two
         * columns or pass null to get the default two.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols != null ? cols : new String[]{"_display_name", "_data"});
            c.addRow(new Object[]{"holiday.mp4", "/storage/emulated/0/Movies/holiday.mp4"});
            return c;
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Writes are not supported: insert gives no URI and delete and update change zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void localVideosListedPlayedAndExit() throws Exception {
        // Registered under the authority media, so the app's MediaStore queries reach Videos
        // instead of the device.
        Robolectric.setupContentProvider(Videos.class, "media");
        // Granting READ_MEDIA_VIDEO up front lets the screen list videos without asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
        LocalStorageActivity local = build(LocalStorageActivity.class);
        RecyclerView rv = rows(local);
        assertTrue(Screens.texts(local).toString().contains("holiday.mp4"));
        rv.getChildAt(0).findViewById(R.id.ll_single_list).performClick();
        Intent play = Screens.nextStarted(3000);
        // A device video is played by ExoPlayerActivity, with the _data path as its URL.
        assertTrue(play.getComponent().getShortClassName().endsWith("ExoPlayerActivity"));
        assertEquals("/storage/emulated/0/Movies/holiday.mp4", play.getStringExtra("video_url"));
        local.findViewById(R.id.iv_picker_video).performClick();
        // Answers the picker request the screen started with a content URI, as the system picker
        // would.
        shadowOf(local).receiveResult(shadowOf(local).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        // The picked URI resolves through the same fake provider, so the player gets the same file
        // path as the tapped row.
        assertEquals("/storage/emulated/0/Movies/holiday.mp4", Screens.nextStarted(3000).getStringExtra("video_url"));
        assertTrue(opened(local.findViewById(R.id.iv_exit)).endsWith("SelectPlayerActivity"));
    }

    @Test
    public void profileShowsTheSignedInAccount() throws Exception {
        // The profile is filled from the account saved by a real sign-in, so the sign-in screen is
        // driven first.
        SignInActivity in = build(SignInActivity.class);
        type(in, R.id.et_any_name, "Living room");
        type(in, R.id.et_user_name, "demo");
        type(in, R.id.et_login_password, "demo123");
        type(in, R.id.et_url, base);
        in.findViewById(R.id.ll_btn_add).performClick();
        // A started screen within 20 seconds shows the sign-in succeeded and saved the account.
        assertNotNull(Screens.nextStarted(20000));
        ProfileActivity profile = build(ProfileActivity.class);
        String texts = Screens.texts(profile).toString();
        for (String s : new String[]{"Living room", "demo", "0 / 2", "December 31, 2099", "Welcome to the demo panel"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        assertEquals(View.VISIBLE, profile.activeStatusView.getVisibility());
    }

    @Test
    public void vpnConfigFromFileOrUrlConnectsWithUserAndPassword() throws Exception {
        String config = "client\nremote vpn.example 1194\n";
        OpenVPNActivity vpn = build(OpenVPNActivity.class);
        type(vpn, R.id.et_user_name, "vpnuser");
        type(vpn, R.id.et_login_password, "secret");
        // rd_1 selects loading the config from a file, and the browse label then asks for a
        // document.
        vpn.findViewById(R.id.rd_1).performClick();
        vpn.browseLabel.performClick();
        Uri file = Uri.parse("content://downloads/home.ovpn");
        // Reading the content URI returns the config bytes, so the app reads exactly this text
        // from the file.
        shadowOf(vpn.getContentResolver()).registerInputStream(file, new java.io.ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)));
        shadowOf(vpn).receiveResult(shadowOf(vpn).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        vpn.findViewById(R.id.ll_btn_connected).performClick();
        // Connecting with the file source must hand the file text to the engine unchanged.
        assertEquals(config, OpenVpnEngine.config);
        // Cleared so the wait further down can only pass on the config fetched from the URL.
        OpenVpnEngine.config = null;

        // Port 0 takes any free port on the loopback address; the second 0 keeps the system's
        // default backlog.
        HttpServer conf = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "client\nremote vpn2.example 1194\n".getBytes(StandardCharsets.UTF_8);
        // Each request gets status 200 with the body's exact length and then the body itself.
        conf.createContext("/home.ovpn", ex -> { ex.sendResponseHeaders(200, body.length); ex.getResponseBody().write(body); ex.close(); });
        conf.start();
        try {
            // rd_2 switches to loading the config from a URL.
            vpn.findViewById(R.id.rd_2).performClick();
            // an empty URL is flagged and takes the focus, so no fetch starts
            vpn.findViewById(R.id.ll_btn_connected).performClick();
            assertTrue(vpn.urlInput.isFocused());
            // The password is emptied so the next connect must stop at the password error before
            // fetching.
            type(vpn, R.id.et_login_password, "");
            type(vpn, R.id.et_url, "http://127.0.0.1:" + conf.getAddress().getPort() + "/home.ovpn");
            vpn.findViewById(R.id.ll_btn_connected).performClick();
            assertNotNull(vpn.passwordInput.getError());
            type(vpn, R.id.et_login_password, "secret");
            // With URL and password both set, the fetch runs off the main thread, hence the wait
            // below.
            vpn.findViewById(R.id.ll_btn_connected).performClick();
            assertTrue(Screens.runUntil(() -> OpenVpnEngine.config != null, 10000));
            assertEquals("client\nremote vpn2.example 1194\n", OpenVpnEngine.config);
            assertEquals("vpnuser", OpenVpnEngine.username);
            assertEquals("secret", OpenVpnEngine.password);
        } finally {
            // Stopped in finally with no delay so the port is freed even when an assert fails.
            conf.stop(0);
        }
    }
}
