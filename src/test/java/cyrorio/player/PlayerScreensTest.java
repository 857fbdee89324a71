/*
 * Checks the playback and download screens under Robolectric against the server StandInServer
 * starts before each test and stops after it. Each test builds an activity from an intent carrying
 * the extras that screen reads. It then pumps the main looper with Screens.runUntil until the
 * player reaches a playable state or the time runs out. State is shared through the statics
 * MovieScreensTest.base and app.config.AppConfig, so a test sets what it needs itself rather than
 * relying on the order tests run in.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.media3.common.Player;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import app.util.PlayerUtils;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.DownloadActivity;
import cyrorio.player.activity.DownloadService;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.VlcPlayerActivity;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.StandInServer;

/** The players and downloads. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {
    @Before
    public void up() throws Exception {
        // Every media URL below is built from this address, so it has to be stored before any
        // activity is created.
        MovieScreensTest.base = StandInServer.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the system installs it from the manifest
        MovieScreensTest.signIn();
    }

    @After
    public void down() {
        // Running in @After means the server is stopped even when a test fails, so the next start
        // does not meet one still running.
        StandInServer.stop();
    }

    @Test
    public void exoPlayerPlaysSingleMovie() throws Exception {
        Intent in = new Intent().putExtra("player_type", "single").putExtra("video_name", "Steel Horizon")
                .putExtra("video_url", MovieScreensTest.base + "/movie/demo/demo123/201.mp4");
        ActivityController<ExoPlayerActivity> c = Robolectric.buildActivity(ExoPlayerActivity.class, in).setup().visible();
        ExoPlayerActivity p = c.get();
        // The player error is the assertion message, so a timeout reports why playback failed
        // instead of a bare false.
        assertTrue(String.valueOf(p.player.getPlayerError()), Screens.runUntil(() -> played(p), 20000));
        assertEquals("Steel Horizon", p.titleView.getText().toString());
        // Taking the controller through pause, stop and destroy runs the activity's teardown
        // callbacks after playback.
        c.pause().stop().destroy();
    }

    @Test
    public void episodesResumeAndSkipToTheNext() throws Exception {
        // The episode list and selected index are static and survive between tests, so the list is
        // cleared before it is filled. The episodes intent carries no URL, so what plays comes
        // from this list.
        app.config.AppConfig.episodeList.clear();
        app.config.AppConfig.episodeList.add(new app.model.Episode("3011", "The Beacon", "mp4", "1", "", "", "", ""));
        app.config.AppConfig.episodeList.add(new app.model.Episode("3012", "Low Tide", "mp4", "1", "", "", "", ""));
        app.config.AppConfig.selectedEpisode = 0;
        // A saved position of 1200 ms for episode 3011 under "epi_seek" is what the resume check
        // below expects: the position must be at least 1200.
        new ads.DataSession(RuntimeEnvironment.getApplication()).saveSeekPosition("epi_seek", "3011", "The Beacon", 1200L);
        ExoPlayerActivity p = Robolectric.buildActivity(ExoPlayerActivity.class, new Intent().putExtra("player_type", "episodes")).setup().visible().get();
        assertTrue(String.valueOf(p.player.getPlayerError()), Screens.runUntil(() -> played(p), 20000));
        assertTrue("resumed at " + p.player.getCurrentPosition(), p.player.getCurrentPosition() >= 1200L);
        assertEquals("The Beacon", p.titleView.getText().toString());
        // The skip moves selectedEpisode from 0 to 1 and changes the title to "Low Tide" within
        // the click itself. The second runUntil then waits for that episode to play.
        p.skipNextLayout.performClick();
        assertEquals(1, app.config.AppConfig.selectedEpisode);
        assertEquals("Low Tide", p.titleView.getText().toString());
        assertTrue(String.valueOf(p.player.getPlayerError()), Screens.runUntil(() -> played(p), 20000));
    }

    /** The player reached ready (and may have played the short WAV to its end) without an error. */
    static boolean played(ExoPlayerActivity p) {
        // The state is read once so both comparisons test the same value. STATE_ENDED counts too,
        // because a short clip can finish between looper runs. A duration above zero shows media
        // was actually loaded.
        int state = p.player.getPlaybackState();
        return p.player.getPlayerError() == null && (state == Player.STATE_READY || state == Player.STATE_ENDED) && p.player.getDuration() > 0;
    }

    @Test
    public void exoPlayerWithoutUrlStaysIdle() throws Exception {
        ExoPlayerActivity p = Robolectric.buildActivity(ExoPlayerActivity.class, new Intent().putExtra("player_type", "single")).setup().get();
        // The condition never holds, so this only runs the looper for 500 ms, giving any queued
        // load a chance to start before idle is asserted.
        Screens.runUntil(() -> false, 500);
        assertEquals(Player.STATE_IDLE, p.player.getPlaybackState());
        assertEquals(0, p.player.getMediaItemCount());
    }

    @Test
    public void vlcPlayerPlaysToALengthAndRefusedUrlErrs() throws Exception {
        // Starting at 1000 ms while the file is 2000 ms long means a time of at least 1000 shows
        // the start position was applied.
        Intent in = new Intent().putExtra("url", MovieScreensTest.base + "/movie/demo/demo123/201.mp4").putExtra("position", 1000L);
        VlcPlayerActivity v = Robolectric.buildActivity(VlcPlayerActivity.class, in).setup().visible().get();
        // Audio tracks are awaited together with playback because the track list opened below is
        // built from them.
        assertTrue(Screens.runUntil(() -> v.playerController.mediaPlayer.isPlaying() && v.playerController.mediaPlayer.getAudioTracks().length > 0, 5000));
        assertEquals(2000L, v.playerController.mediaPlayer.getLength());
        assertTrue(v.playerController.mediaPlayer.getTime() >= 1000L);
        v.findViewById(R.id.exo_audio_tracks).performClick();
        assertEquals(1, v.trackListView.getAdapter().getItemCount());
        v.playPauseButton.performClick();
        // The pause shows immediately after the click, without running the looper.
        assertTrue(!v.playerController.mediaPlayer.isPlaying());
        in = new Intent().putExtra("url", MovieScreensTest.base + "/movie/demo/wrong/201.mp4");
        Robolectric.buildActivity(VlcPlayerActivity.class, in).setup().visible();
        assertTrue(Screens.runUntil(() -> "Server error".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void movieDownloadsAndPlaysFromDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions up front keeps the download flow from stopping at a permission
        // request.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS");
        DetailsMovieActivity d = MovieScreensTest.details("202", "Last Train North");
        d.downloadIcon.performClick();
        // The click only records a service start; the test creates DownloadService itself and
        // hands onStartCommand that same intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.mydownload.action.START", start.getAction());
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // Boolean.TRUE.equals also accepts a null result while the entry for 202 is still absent.
        assertTrue(Screens.runUntil(() -> Boolean.TRUE.equals(d.repository.isInDownloads("202", PlayerUtils.normalizeExtension("mkv"))), 20000));
        System.out.println("notifications: " + shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications());
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The list is built only after the download is recorded, so it loads exactly one entry.
        assertEquals(1, list.downloads.size());
        MovieScreensTest.clickFirst(list.recyclerView);
        // Tapping the entry starts the player as a new screen, and that intent is reused unchanged
        // to build it.
        Intent play = Screens.nextStarted(5000);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        System.out.println("download play: " + play.getExtras());
        ExoPlayerActivity p = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().visible().get();
        assertTrue(String.valueOf(p.player.getPlayerError()), Screens.runUntil(() -> played(p), 20000));
    }
}
