/*
 * Walks the EPG and catch-up screens after signing in and loading live TV: from a category to the
 * EPG list and live player, and from a catch-up category to a channel's archive and a timeshift
 * URL. The tall qualifier gives lists room to lay out many rows. tap waits for a row showing the
 * text, clicks every clickable view in it, and returns the screen that started. The catch-up test
 * pins the time zone to GMT+01:00 so a late programme crosses midnight, then checks that its
 * timeshift duration covers the full span.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import cyrorio.player.activity.CatchUpActivity;
import cyrorio.player.activity.CatchUpEpgActivity;
import cyrorio.player.activity.CatchUpLiveActivity;
import cyrorio.player.activity.CategoriesActivity;
import cyrorio.player.activity.EPGTwoActivity;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StandInServer;

/** EPG and catch-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1800dp")
public class EpgCatchUpScreensTest {
    @Before
    public void signIn() throws Exception {
        LiveScreensTest.signInAndLoad();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** Taps the row of the list that shows the text (the row and its clickable parts) and returns the screen it started. */
    static Intent tap(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        // Waits up to 20 seconds for a shown view with exactly this text; the assert message names
        // the text that never appeared.
        assertTrue(text, Screens.runUntil(() -> has(list, text), 20000));
        View row = LiveScreensTest.row(list, text);
        // Every clickable view in the row is clicked, so the tap works whichever view owns the
        // listener.
        clickAll(row);
        return Screens.nextStarted(5000);
    }

    /**
     * Depth-first search for a shown TextView whose whole text equals the given text; a partial
     * match or a hidden view does not count.
     */
    static boolean has(View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void clickAll(View v) {
        // The parent is clicked before its children, and the recursion runs down the whole
        // subtree.
        if (v.hasOnClickListeners()) v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickAll(((ViewGroup) v).getChildAt(i));
    }

    @Test
    public void epgShowsChannelsAndProgrammesAndPlays() throws Exception {
        CategoriesActivity cats = Robolectric.buildActivity(CategoriesActivity.class).setup().visible().get();
        Intent epg = tap(cats, R.id.rv, "News");
        assertEquals(EPGTwoActivity.class.getName(), epg.getComponent().getClassName());
        EPGTwoActivity e = Robolectric.buildActivity(EPGTwoActivity.class, epg).setup().visible().get();
        assertTrue(Screens.runUntil(() -> e.items.size() == 2, 20000));
        assertTrue(Screens.runUntil(() -> String.join(" ", Screens.texts(e)).contains("Morning Report"), 20000));
        // Tapping the preview opens the live player.
        e.findViewById(R.id.vw_player).performClick();
        Intent play = Screens.nextStarted(5000);
        assertEquals(ExoPlayerLiveActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void catchUpPlaysAnArchivedProgramme() throws Exception {
        // an hour east of UTC, each day's last News One programme runs from 23:30 to 01:00
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default time zone is global, so it is restored in finally even when the checks fail.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+01:00"));
        try {
            catchUpPlays();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private void catchUpPlays() throws Exception {
        CatchUpActivity cats = Robolectric.buildActivity(CatchUpActivity.class).setup().visible().get();
        Intent live = tap(cats, R.id.rv, "News");
        assertEquals(CatchUpLiveActivity.class.getName(), live.getComponent().getClassName());
        CatchUpLiveActivity l = Robolectric.buildActivity(CatchUpLiveActivity.class, live).setup().visible().get();
        Intent archive = tap(l, R.id.rv, "News One");
        assertEquals(CatchUpEpgActivity.class.getName(), archive.getComponent().getClassName());
        CatchUpEpgActivity c = Robolectric.buildActivity(CatchUpEpgActivity.class, archive).setup().visible().get();
        // Waits until at least two day tabs exist and the current day's programmes are filtered
        // in.
        assertTrue(Screens.runUntil(() -> c.categories.size() >= 2 && !c.filteredItems.isEmpty(), 20000));
        RecyclerView programmes = c.findViewById(R.id.rv_epg);
        Screens.runUntil(() -> programmes.getChildCount() > 0, 5000);
        clickAll(programmes.getChildAt(0));
        Intent play = Screens.nextStarted(5000);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        Uri url = Uri.parse(play.getStringExtra("video_url"));
        // Archived programmes play through the panel's timeshift endpoint with a duration in the
        // query.
        assertEquals("/streaming/timeshift.php", url.getPath());
        assertTrue(Integer.parseInt(url.getQueryParameter("duration")) > 0);
        // a programme that runs past midnight plays for its whole 90 minutes
        RecyclerView tabs = c.findViewById(R.id.rv_cat);
        // The third-to-last day tab is the day whose last programme is checked below.
        app.model.Category day = (app.model.Category) c.categories.get(c.categories.size() - 3);
        tabs.scrollToPosition(c.categories.size() - 3);
        // The tab list is measured at 900 wide and at most 300 high after the scroll, so the view
        // holder for that tab exists before it is clicked.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        tabs.layout(0, 0, 900, tabs.getMeasuredHeight());
        clickAll(tabs.findViewHolderForAdapterPosition(c.categories.size() - 3).itemView);
        // the day's load has ended when its programme list is shown again
        assertTrue(Screens.runUntil(() -> programmes.getVisibility() == View.VISIBLE && !c.filteredItems.isEmpty() && c.filteredItems.get(0).startTime.startsWith(day.day), 10000));
        int last = c.filteredItems.size() - 1;
        // The last programme of the day starts at 23:30, so it runs past midnight.
        assertTrue(c.filteredItems.get(last).startTime.endsWith("23:30:00"));
        programmes.scrollToPosition(last);
        programmes.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        programmes.layout(0, 0, 900, 1800);
        clickAll(programmes.findViewHolderForAdapterPosition(last).itemView);
        // 23:30 to 01:00 is 90 minutes; a duration cut at midnight would give 30, so "90" shows
        // the full span is used.
        assertEquals("90", Uri.parse(Screens.nextStarted(5000).getStringExtra("video_url")).getQueryParameter("duration"));
    }
}
