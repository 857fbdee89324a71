/*
 * Exercises the live TV screens under Robolectric on a w900dp-h1800dp configuration, against the
 * catalogue served by StandInServer. It covers the live list (categories, search, sorting, hiding
 * a category, the adult password), the live player (EPG, favourite, channel stepping,
 * picture-in-picture), the multi-screen player, radio, and a list built from an M3U playlist.
 * Before each test, signInAndLoad writes the stream sign-in preferences and downloads the live
 * catalogue, so every screen opens on the same data: six categories, with two channels in the
 * first. The static helpers click, row, findEdit, names, played and pickerSwitchesGroups walk view
 * trees and poll screen state. MovieScreensTest also calls some of them.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.dialog.DialogHelper;
import app.listener.StatusCallback;
import app.loader.CategoryLoader;
import app.media.InstallerHelper;
import app.ui.callbacks.PlayerApiClient;
import cyrorio.player.activity.FilterCategoriesActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.RadioActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import app.config.AppConfig;
import androidx.media3.common.Player;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StandInServer;

/** The live list, the live player, multi-screen and radio. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1800dp")
public class LiveScreensTest {
    @Before
    public void signIn() throws Exception {
        signInAndLoad();
    }

    @After
    public void stop() {
        // timeoutMinutes is a static that the player test sets; putting it back to 0 stops it from
        // carrying into later tests.
        AppConfig.timeoutMinutes = 0;
        StandInServer.stop();
    }

    /** Signs in as the sign-in saves it (demo/demo123, login type stream) and downloads the live catalogue with CategoryLoader. */
    static void signInAndLoad() throws Exception {
        // start returns the server's base URL, which is stored with a trailing slash as
        // server_url.
        String base = StandInServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PlayerApiClient.PREFS_NAME, 0).edit()
                .putString("login_type", "stream").putString("server_url", base + "/").putString("username", "demo")
                .putString("password", "demo123").putString("user_id", "1").putInt("live_format", 1)
                .putBoolean("islogged", true).commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous callback hand back the status that the outer
        // method polls.
        String[] status = {null};
        new CategoryLoader(host, new StatusCallback() {
            public void onStart() {}
            public void onStatus(String s, String message) { status[0] = s; }
        }, 0).start();
        assertTrue(Screens.runUntil(() -> status[0] != null, 20000));
        // Only status "1" passes, so a failed load stops every test in this class at setup.
        assertEquals("1", status[0]);
    }

    /**
     * Searches depth-first for a visible TextView whose text equals text exactly, clicks the first
     * match and returns true, or returns false when none is found. Visibility is checked only on
     * the matching view itself, so a visible child of a hidden parent can still be clicked.
     */
    static boolean click(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (click(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The row of a list that shows the text. */
    static View row(ViewGroup list, String text) {
        // click runs on each row in turn, so finding the row also clicks its matching text;
        // callers then click another part of that same row.
        for (int i = 0; i < list.getChildCount(); i++) if (click(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    static LiveTvActivity liveList() {
        // The "online" page type selects the server catalogue, and the wait for 6 categories and 2
        // channels means the first category's channels are in.
        LiveTvActivity a = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("pageType", "online")).setup().visible().get();
        assertTrue(Screens.runUntil(() -> a.categories.size() == 6 && a.channels.size() == 2, 20000));
        return a;
    }

    @Test
    public void liveListCategoriesSearchFilterAndAdultUnlock() throws Exception {
        // without a page type the screen keeps its online default
        LiveTvActivity plain = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        assertTrue(Screens.runUntil(() -> plain.channels.size() == 2, 20000));
        LiveTvActivity a = liveList();
        // Index 3 is News in the server's category order.
        assertEquals("News", ((app.model.CategoryItem) a.categories.get(3)).name);
        // a recycled row that showed a channel without a name shows the next channel's name
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = a.channelList.findViewHolderForAdapterPosition(0);
        // A channel with an empty name is bound into the same holder, followed by channel 0, to
        // show that the title becomes visible again after recycling. The extra channel is then
        // removed so that later counts still hold.
        a.channels.add(new app.model.ChannelItem("999", "", "", "1", ""));
        a.channelList.getAdapter().bindViewHolder(row, 2);
        a.channelList.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_movie_title).getVisibility());
        a.channels.remove(2);
        // channel page of another category
        assertTrue(click(a.categoryList, "Sports"));
        // Sports holds 3 channels against the first category's 2.
        assertTrue(Screens.runUntil(() -> a.channels.size() == 3, 20000));
        // category search
        ((EditText) a.findViewById(R.id.edt_search)).setText("Spo");
        // Search narrows the category adapter, not the categories list: "Spo" leaves only Sports,
        // and clearing the text brings back all 6.
        assertTrue(Screens.runUntil(() -> a.categoryAdapter.getItemCount() == 1, 5000));
        ((EditText) a.findViewById(R.id.edt_search)).setText("");
        assertTrue(Screens.runUntil(() -> a.categoryAdapter.getItemCount() == 6, 5000));
        // recently added: newest "added" first, without radio and adult channels
        assertTrue(click(a.categoryList, "Recently Added"));
        // The expected string is the whole newest-first list, so any change to the server's added
        // times changes it.
        assertTrue(Screens.runUntil(() -> names(a).equals("[Tennis Channel, Football TV, City News 24, News One, Sport HD]"), 20000));
        // filter dialog: name Z to A orders the category's channels
        assertTrue(click(a.categoryList, "Sports"));
        assertTrue(Screens.runUntil(() -> names(a).equals("[Sport HD, Football TV, Tennis Channel]"), 20000));
        a.findViewById(R.id.btn_filter).performClick();
        // DialogHelper.dialog is the static dialog that the screen opens. The sort is chosen by
        // its label and applied with the yes button.
        assertTrue(click(DialogHelper.dialog.getWindow().getDecorView(), "Name (Z to A)"));
        DialogHelper.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        assertTrue(Screens.runUntil(() -> names(a).equals("[Tennis Channel, Sport HD, Football TV]"), 20000));
        // category filter screen: a checked category is left out of the list
        a.findViewById(R.id.btn_cat_filter).performClick();
        Intent filter = Screens.nextStarted(5000);
        assertEquals(FilterCategoriesActivity.class.getName(), filter.getComponent().getClassName());
        FilterCategoriesActivity f = Screens.open(filter);
        assertEquals(3, f.categories.size());
        // row has already clicked the Sports text; clicking the checkbox then marks Sports to be
        // left out.
        row(f.recyclerView, "Sports").findViewById(R.id.rl_checkbox).performClick();
        // A new screen built from the same intent reads the saved filter and shows 5 categories
        // without Sports; screen a is not reloaded.
        LiveTvActivity b = Robolectric.buildActivity(LiveTvActivity.class, a.getIntent()).setup().visible().get();
        assertTrue(Screens.runUntil(() -> b.categories.size() == 5
                && b.categories.stream().noneMatch(c -> ((app.model.CategoryItem) c).name.equals("Sports")), 20000));
        // adult category asks for the parental password
        new PlayerApiClient(a, 21).editor.putString("adult_password", new InstallerHelper(a).encrypt("4321")).commit();
        assertTrue(click(a.categoryList, "Adult 18+"));
        assertTrue(Screens.runUntil(() -> DialogHelper.dialog != null && DialogHelper.dialog.isShowing(), 5000));
        EditText pass = findEdit(DialogHelper.dialog.getWindow().getDecorView());
        pass.setText("4321");
        DialogHelper.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        // The right password loads the adult category's single channel.
        assertTrue(Screens.runUntil(() -> a.channels.size() == 1, 20000));
        assertEquals("Night Adult XXX", ((app.model.ChannelItem) a.channels.get(0)).name);
    }

    @Test
    public void livePlayerPlaysWithEpgFavouriteNextAndChannelList() throws Exception {
        // The picture-in-picture feature is switched on so that the exo_pip button can enter that
        // mode near the end of the test.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        LiveTvActivity a = liveList();
        // performClick returns true only when a listener handled the click, so the assert also
        // proves that the card reacts.
        assertTrue(row(a.channelList, "News One").findViewById(R.id.fd_movie_card).performClick());
        Intent play = Screens.nextStarted(5000);
        // Set before the player is built; stop() puts it back to 0.
        AppConfig.timeoutMinutes = 5;
        assertEquals(ExoPlayerLiveActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<ExoPlayerLiveActivity> c = Robolectric.buildActivity(ExoPlayerLiveActivity.class, play).setup().visible();
        ExoPlayerLiveActivity p = c.get();
        assertTrue(Screens.runUntil(() -> played(p), 20000));
        assertEquals("News One", p.titleView.getText().toString());
        assertTrue(Screens.runUntil(() -> p.epgTitleView.getText().length() > 0, 10000));
        assertNotNull(p.hideTimer);
        p.favoriteButton.performClick();
        // The favourite is recorded under fav_live with the channel's stream id.
        assertTrue(p.favoritesManager.isFavorite("fav_live", "101"));
        p.findViewById(R.id.ll_channels_list).performClick();
        assertTrue(p.channelListShown);
        // next moves the static AppConfig.channelIndex from 0 to 1, and the recreated player then
        // shows the channel at that index, City News 24.
        p.nextButton.performClick();
        assertEquals(1, AppConfig.channelIndex);
        c.recreate();
        ExoPlayerLiveActivity q = c.get();
        assertTrue(Screens.runUntil(() -> played(q), 20000));
        assertEquals("City News 24", q.titleView.getText().toString());
        q.previousButton.performClick();
        assertEquals(0, AppConfig.channelIndex);
        // picture-in-picture keeps the channel playing when the screen pauses
        q.findViewById(R.id.exo_pip).performClick();
        assertTrue(q.isInPictureInPictureMode());
        // In picture-in-picture the pause leaves the player running, so playWhenReady stays true.
        c.pause();
        assertTrue(q.player.getPlayWhenReady());
        c.stop().destroy();
    }

    @Test
    public void multiScreenPlaysTheChannelInTheLayoutFromSettings() throws Exception {
        // screen_data 2 gives a two-screen layout, which the next asserts check: screen two shown
        // and screen four hidden.
        new PlayerApiClient(RuntimeEnvironment.getApplication(), 21).editor.putInt("screen_data", 2).putBoolean("is_screen", false).commit();
        MultipleScreenActivity m = Robolectric.buildActivity(MultipleScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultipleScreenActivity.class).putExtra("is_player", true).putExtra("stream_id", "101"))
                .setup().visible().get();
        assertEquals(2, m.screenCount);
        assertEquals(View.VISIBLE, m.findViewById(R.id.fl_screen_tow).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.fl_screen_four).getVisibility());
        // one_player is polled past null before its state is read, because it appears only after
        // the stream starts loading.
        assertTrue(Screens.runUntil(() -> m.one_player != null && m.one_player.getPlayerError() == null
                && (m.one_player.getPlaybackState() == Player.STATE_READY || m.one_player.getPlaybackState() == Player.STATE_ENDED), 20000));
        assertEquals("101", m.streamOne);
        // long press: the channel picker shows a category's channels once, an adult one after its password
        new PlayerApiClient(m, 21).editor.putString("adult_password", new InstallerHelper(m).encrypt("4321")).commit();
        // A long press on screen one starts the channel picker, FilterActivity, which is opened
        // from the intent it starts.
        m.findViewById(R.id.fl_screen_one).performLongClick();
        cyrorio.player.activity.FilterActivity f = Screens.open(Screens.nextStarted(5000));
        // Two items are the first category's channels.
        assertTrue(Screens.runUntil(() -> f.items.size() == 2, 20000));
        pickerSwitchesGroups(f.categoryView, f.items);
    }

    /** In a channel picker: Sports shows its 3 channels once, Adult 18+ none behind its dialog, then 1 after the password. */
    static void pickerSwitchesGroups(View categoryView, java.util.List items) {
        assertTrue(click(categoryView, "Sports"));
        // the first page may come slowly on a busy machine; a second load would follow within 2 s
        Screens.runUntil(() -> items.size() >= 3, 20000);
        // A condition that never holds spends the whole 2 s, so a second load arriving late would
        // show in the size check that follows.
        Screens.runUntil(() -> false, 2000);
        assertEquals(3, items.size());
        assertTrue(click(categoryView, "Adult 18+"));
        assertTrue(Screens.runUntil(() -> DialogHelper.dialog != null && DialogHelper.dialog.isShowing(), 5000));
        // The fixed wait shows that no channels arrive while the password dialog is open.
        Screens.runUntil(() -> false, 2000);
        assertTrue(items.isEmpty());
        findEdit(DialogHelper.dialog.getWindow().getDecorView()).setText("4321");
        DialogHelper.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        Screens.runUntil(() -> !items.isEmpty(), 20000);
        // Again a fixed wait, so that a duplicate load after the unlock would push the count above
        // 1.
        Screens.runUntil(() -> false, 2000);
        assertEquals(1, items.size());
    }

    @Test
    public void radioPlaysStopsAndMovesToTheNextStation() throws Exception {
        RadioActivity r = Robolectric.buildActivity(RadioActivity.class).setup().visible().get();
        // Two stations from the server; the second wait is for both rows to be laid out before the
        // first one is clicked.
        assertTrue(Screens.runUntil(() -> r.radios.size() == 2, 20000));
        assertTrue(Screens.runUntil(() -> r.recyclerView.getChildCount() == 2, 5000));
        EpgCatchUpScreensTest.clickAll(r.recyclerView.getChildAt(0));
        assertEquals("Jazz Radio", r.nameView.getText().toString());
        assertTrue(Screens.runUntil(() -> r.player.getPlayerError() == null
                && (r.player.getPlaybackState() == Player.STATE_READY || r.player.getPlaybackState() == Player.STATE_ENDED), 20000));
        // The media item's URI ends with the first station's id and the .ts extension, "/201.ts".
        assertTrue(r.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/201.ts"));
        r.findViewById(R.id.iv_next).performClick();
        assertEquals("Talk Radio", r.nameView.getText().toString());
        r.findViewById(R.id.iv_previous).performClick();
        assertEquals("Jazz Radio", r.nameView.getText().toString());
        // On a playing station the play button stops playback, clears isRadioPlaying and leaves
        // the player idle.
        r.playButton.performClick();
        assertFalse(AppConfig.isRadioPlaying);
        assertEquals(Player.STATE_IDLE, r.player.getPlaybackState());
    }

    @Test
    public void playlistLiveListShowsGroupsAndTheirChannels() throws Exception {
        String m3u;
        // The M3U text is fetched straight from the server's get.php with the demo credentials,
        // then stored as a playlist sign-in stores it.
        try (java.io.InputStream in = new java.net.URL(StandInServer.start() + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts").openStream()) {
            m3u = new String(in.readAllBytes(), "UTF-8");
        }
        // LogoutTask's putString is used here only to store the text under m3u_playlist.
        new app.data.LogoutTask(RuntimeEnvironment.getApplication(), 1).putString("m3u_playlist", m3u);
        new PlayerApiClient(RuntimeEnvironment.getApplication(), 21).setLoginType("playlist");
        LiveTvActivity a = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("pageType", "playlist")).setup().visible().get();
        assertTrue(Screens.runUntil(() -> !a.categories.isEmpty() && !a.channels.isEmpty(), 20000));
        assertEquals("News", ((app.model.CategoryItem) a.categories.get(0)).name);
        assertEquals("News One", ((app.model.ChannelItem) a.channels.get(0)).name);
        // The category filter button is hidden on a playlist page.
        assertEquals(View.GONE, a.findViewById(R.id.btn_cat_filter).getVisibility());
    }

    @Test
    public void adultUnlockWrongPasswordKeepsChannelsHidden() throws Exception {
        LiveTvActivity a = liveList();
        new PlayerApiClient(a, 21).editor.putString("adult_password", new InstallerHelper(a).encrypt("4321")).commit();
        assertTrue(click(a.categoryList, "Adult 18+"));
        assertTrue(Screens.runUntil(() -> DialogHelper.dialog != null && DialogHelper.dialog.isShowing(), 5000));
        EditText pass = findEdit(DialogHelper.dialog.getWindow().getDecorView());
        pass.setText("1111");
        DialogHelper.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        // A fixed 1.5 s wait gives a wrong unlock time to act. After it the dialog is still open
        // with an error, and no channels have loaded.
        Screens.runUntil(() -> false, 1500);
        assertTrue(DialogHelper.dialog.isShowing());
        assertNotNull(pass.getError());
        assertTrue(a.channels.isEmpty());
    }

    /**
     * The channel names in list order, rendered as "[a, b]" to compare with the expected strings
     * above.
     */
    static String names(LiveTvActivity a) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object o : a.channels) names.add(((app.model.ChannelItem) o).name);
        return names.toString();
    }

    /** The player reached its ready state (the stand-in's stream is a short WAV, so it may already have ended). */
    static boolean played(ExoPlayerLiveActivity p) {
        int state = p.player.getPlaybackState();
        return p.player.getPlayerError() == null && (state == Player.STATE_READY || state == Player.STATE_ENDED);
    }

    /**
     * Depth-first: returns the first EditText in the tree, or null when there is none.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { EditText e = findEdit(g.getChildAt(i)); if (e != null) return e; }
        }
        return null;
    }
}
