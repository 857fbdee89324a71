/*
 * Walks a user through the series screens against the server started before each test. The flow
 * taps through from the list to details, switches seasons, opens the trailer and marks a
 * favourite. It then plays an episode and checks that it resumes. Each step is followed through
 * the intent the previous tap started, read with Screens.nextStarted and opened with Screens.open.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.activity.SeriesActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StandInServer;

/** Series: list -> details -> seasons and episodes -> favourite -> play an episode. */
@RunWith(RobolectricTestRunner.class)
public class SeriesScreensTest {
    @Before
    public void up() throws Exception {
        MovieScreensTest.base = StandInServer.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the system installs it from the manifest
        MovieScreensTest.signIn();
    }

    @After
    public void down() {
        StandInServer.stop();
    }

    @Test
    public void seriesListDetailsEpisodePlays() throws Exception {
        MovieScreensTest.catalogue(2);
        SeriesActivity list = Robolectric.buildActivity(SeriesActivity.class, new Intent().putExtra("pageType", "online")).setup().get();
        // The adapter may not be set yet when the screen first shows, so it is tested for null
        // before its items are counted.
        assertTrue(Screens.runUntil(() -> { android.view.View rv = list.findViewById(R.id.rv);
            return ((androidx.recyclerview.widget.RecyclerView) rv).getAdapter() != null && ((androidx.recyclerview.widget.RecyclerView) rv).getAdapter().getItemCount() > 0; }, 15000));
        MovieScreensTest.clickFirst(list.findViewById(R.id.rv));
        Intent next = Screens.nextStarted(5000);
        assertEquals(DetailsSeriesActivity.class.getName(), next.getComponent().getClassName());
        DetailsSeriesActivity d = Screens.open(next);
        // Episodes load after the details screen opens, so the season checks wait for them first.
        assertTrue(Screens.runUntil(() -> !d.episodes.isEmpty(), 15000));
        // seasons: the first one's episodes are shown, a tap on another shows its own
        assertEquals("The Beacon", ((app.model.Episode) d.filteredEpisodes.get(0)).title);
        assertEquals(2, d.filteredEpisodes.size());
        androidx.recyclerview.widget.RecyclerView seasons = d.findViewById(R.id.rv_seasons);
        MovieScreensTest.clickFirst(seasons);
        // After the second season is tapped, the filtered list holds that season's two episodes,
        // starting with "New Keeper".
        MovieScreensTest.clickable(seasons.getChildAt(1)).performClick();
        assertEquals("New Keeper", ((app.model.Episode) d.filteredEpisodes.get(0)).title);
        assertEquals(2, d.filteredEpisodes.size());
        // Returning to the first season makes the first episode row "The Beacon", which is why the
        // URL below ends in 3011.
        MovieScreensTest.clickFirst(seasons);
        System.out.println("series details: " + Screens.texts(d));
        d.findViewById(R.id.ll_play_trailer).performClick();
        Intent trailer = Screens.nextStarted(3000);
        // The trailer button passes the stream id as an extra.
        assertEquals("harborLights01", trailer.getStringExtra("stream_id"));
        d.favIcon.performClick();
        assertTrue(d.repository.isFavorite("fav_series", d.seriesId));
        MovieScreensTest.clickFirst(d.episodeList);
        Intent play = Screens.nextStarted(5000);
        assertEquals(VlcPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url"), play.getStringExtra("url").endsWith("/series/demo/demo123/3011.mp4"));
        // No position has been saved yet for this episode, so it starts from 0.
        assertEquals(0L, play.getLongExtra("position", -1L));
        // played and left, the episode resumes where it was left
        org.robolectric.android.controller.ActivityController<VlcPlayerActivity> player = Robolectric.buildActivity(VlcPlayerActivity.class, play).setup().visible();
        // Playing until the time is above zero and then destroying the player gives the episode a
        // position to save.
        assertTrue(Screens.runUntil(() -> player.get().playerController.mediaPlayer.getTime() > 0, 10000));
        player.pause().stop().destroy();
        MovieScreensTest.clickFirst(d.episodeList);
        // The same tap now has to carry a position above zero.
        assertTrue(Screens.nextStarted(5000).getLongExtra("position", 0L) > 0);
    }
}
