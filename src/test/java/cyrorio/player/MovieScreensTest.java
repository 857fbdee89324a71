/*
 * Tests the movie screens under Robolectric against StandInServer. It covers the movie list from
 * the server catalogue and from an M3U playlist, and movie details with favourite, playback,
 * trailer, images and a feedback report. It also covers resume after playback, search across
 * movies, series and live, the channel pickers that return a stream id, and the gallery's image
 * list. Before each test, up() starts the server, keeps its base URL in the static base, installs
 * Picasso's content provider and writes the stream sign-in preferences. Each test then calls
 * catalogue(mode) or playlistSignIn() to load the data its screen needs. A test can also edit
 * StandInServer.data before a load to add categories or movies.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.loader.CategoryLoader;
import app.media.InstallerHelper;
import app.ui.callbacks.PlayerApiClient;
import app.listener.StatusCallback;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.FilterActivity;
import cyrorio.player.activity.GalleryActivity;
import cyrorio.player.activity.SearchActivity;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.activity.YouTubePlayerActivity;
import cyrorio.player.activity.MovieActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

/** Movies, movie details, search, filters and the gallery. */
@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {
    /**
     * The server's base URL, set in up() and read by signIn and playlistSignIn to build server_url
     * and the playlist link.
     */
    static String base;

    @Before
    public void up() throws Exception {
        base = StandInServer.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the system installs it from the manifest
        signIn();
    }

    @After
    public void down() {
        StandInServer.stop();
    }

    /** The prefs a stream sign-in leaves (ActivationCallback / sign-in), with the panel at the stand-in. */
    static void signIn() {
        // Unlike LiveScreensTest.signInAndLoad, this also stores current_name and autologin and
        // downloads nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit()
                .putString("login_type", "stream").putString("server_url", base + "/").putString("username", "demo")
                .putString("password", "demo123").putString("current_name", "demo").putString("user_id", "1")
                .putBoolean("islogged", true).putBoolean("autologin", true).commit();
    }

    /** Downloads the catalogue (0 live, 1 movies, 2 series) with CategoryLoader, as the home does. */
    static void catalogue(int mode) {
        // A bare FragmentActivity hosts the loader, and the one-element array carries the status
        // out of the callback.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] status = new String[1];
        new CategoryLoader(host, new StatusCallback() {
            public void onStart() {}
            public void onStatus(String s, String m) { status[0] = s; }
        }, mode).start();
        // The test waits for any status and then requires "1", so a failed load stops it here.
        assertTrue(Screens.runUntil(() -> status[0] != null, 20000));
        assertEquals("1", status[0]);
    }

    /** An M3U playlist sign-in: the playlist load (LoadTask mode 8) keeps the M3U, and the login type is "playlist". */
    static void playlistSignIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit()
                .putString("login_type", "playlist").putString("current_name", "demo list").commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] status = new String[1];
        // The M3U link uses the same demo credentials. Only the status from onPlaylistAdded is
        // kept; the returned items are ignored.
        new app.ui.callbacks.LoadTask(host, Boolean.FALSE, base + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts", new listeners.TaskListener() {
            public void onStart() {}
            public void onPlaylistAdded(String s, String m, java.util.ArrayList items) { status[0] = s; }
        }).start();
        assertTrue(Screens.runUntil(() -> status[0] != null, 20000));
        assertEquals("1", status[0]);
    }

    @Test
    public void playlistMoviePlaysAndFilterPicksAPlaylistChannel() throws Exception {
        playlistSignIn();
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, new Intent().putExtra("pageType", "playlist")).setup().get();
        assertTrue(Screens.runUntil(() -> !movies.movies.isEmpty(), 15000));
        // clickFirst lays the list out first, because without a layout the RecyclerView has no row
        // views to click.
        clickFirst(movies.movieList);
        Intent play = Screens.nextStarted(5000);
        assertEquals(cyrorio.player.activity.ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The message argument shows the URL on failure; the URL must contain the movie path with
        // the demo credentials.
        assertTrue(play.getStringExtra("video_url"), play.getStringExtra("video_url").contains("/movie/demo/demo123/"));
        // a search result other than the first plays the movie tapped
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("page", "MoviePlaylist")).setup().get();
        s.searchInput.setText("e");
        s.findViewById(R.id.iv_search).performClick();
        assertTrue(Screens.runUntil(() -> s.resultList.getAdapter() != null && s.resultList.getAdapter().getItemCount() > 1, 10000));
        // Measuring and laying out at 960×540 creates the row views, because
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out view.
        s.resultList.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        s.resultList.layout(0, 0, 960, 540);
        clickable(s.resultList.findViewHolderForAdapterPosition(1).itemView).performClick();
        // The video_name sent must be the name of the item at position 1, proving the tapped
        // result is played and not the first one.
        assertEquals(((app.model.StreamItem) ((app.ui.MovieAdapter2) s.resultList.getAdapter()).items.get(1)).name,
                Screens.nextStarted(5000).getStringExtra("video_name"));
        cyrorio.player.activity.FilterPlaylistActivity f = Robolectric.buildActivity(cyrorio.player.activity.FilterPlaylistActivity.class).setup().get();
        // Two items are the first group's channels.
        assertTrue(Screens.runUntil(() -> f.items.size() == 2, 15000));
        // a group switch shows its channels once, an adult group only after the parental password
        new PlayerApiClient(f, 21).editor.putString("adult_password", new InstallerHelper(f).encrypt("4321")).commit();
        LiveScreensTest.pickerSwitchesGroups(f.categoryView, f.items);
        // Scrolls the group list so that the Uncategorized row is laid out and click can find it;
        // the 500 ms wait lets the scroll take effect.
        f.categoryView.scrollToPosition(3);
        Screens.runUntil(() -> false, 500);
        assertTrue(LiveScreensTest.click(f.categoryView, "Uncategorized"));
        Screens.runUntil(() -> f.items.size() == 2, 20000);
        // A fixed 2 s wait after the load shows that the count stays at 2 and no second page is
        // appended.
        Screens.runUntil(() -> false, 2000);
        assertEquals(2, f.items.size());
        clickFirst(f.gridView);
        assertTrue(f.isFinishing());
        // The picker finishes with a result intent that must carry stream_id.
        Intent result = org.robolectric.Shadows.shadowOf(f).getResultIntent();
        System.out.println("filter playlist result: " + result.getExtras());
        assertTrue(result.hasExtra("stream_id"));
    }

    @Test
    public void moviesListCategoriesAndOpenDetails() throws Exception {
        catalogue(1);
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, new Intent().putExtra("pageType", "online")).setup().get();
        assertTrue(Screens.runUntil(() -> !movies.movies.isEmpty(), 15000));
        System.out.println("movies: " + Screens.texts(movies));
        clickFirst(movies.findViewById(R.id.rv));
        Intent details = Screens.nextStarted(5000);
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        // The first movie in the catalogue is stream 201.
        assertEquals("201", details.getStringExtra("stream_id"));
        // a recycled card that showed a movie rated "0" shows the next movie's rating
        RecyclerView.ViewHolder card = movies.movieList.findViewHolderForAdapterPosition(0);
        // A movie rated "0" is bound into the first card, then movie 0 again; the star row must
        // come back. The extra movie stays in the list.
        movies.movies.add(new app.model.StreamItem("Unrated", "299", "", "0", "10", ""));
        movies.movieList.getAdapter().bindViewHolder(card, movies.movies.size() - 1);
        movies.movieList.getAdapter().bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.ll_card_star).getVisibility());
        // opened on a category, as a home's row opens it, that category is the selected one
        MovieActivity comedy = Robolectric.buildActivity(MovieActivity.class, new Intent().putExtra("pageType", "online").putExtra("cat_id", "11")).setup().get();
        assertTrue(Screens.runUntil(() -> !comedy.movies.isEmpty(), 15000));
        // cat_id "11" is found at index 4 of the category list, which becomes the selected index.
        assertEquals(4, comedy.selectedIndex);
    }

    /** Lays the list out and clicks the first clickable view of its first row, as a tap would. */
    static void clickFirst(RecyclerView rv) {
        // An exact 960×540 measure and layout give the list its row views without attaching it to
        // a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 960, 540);
        View v = clickable(rv.getChildAt(0));
        assertTrue("a clickable row", v != null);
        v.performClick();
    }

    /**
     * Depth-first: returns v if it has click listeners, otherwise the first descendant that has
     * any, otherwise null.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    static DetailsMovieActivity details(String id, String name) {
        // The extras match what the movie list passes. The details count as ready once movieInfo
        // and movieDetails are both filled.
        Intent in = new Intent().putExtra("stream_id", id).putExtra("stream_name", name).putExtra("stream_icon", "").putExtra("stream_rating", "7.4");
        DetailsMovieActivity d = Robolectric.buildActivity(DetailsMovieActivity.class, in).setup().get();
        assertTrue(Screens.runUntil(() -> d.movieInfo != null && d.movieDetails != null, 15000));
        return d;
    }

    @Test
    public void adultCategoryOpensOnlyWithTheParentalPassword() throws Exception {
        org.json.JSONObject vod = StandInServer.data("vod");
        vod.getJSONArray("categories").put(new org.json.JSONObject().put("category_id", "19").put("category_name", "Adult 18+").put("parent_id", 0));
        // The first movie is copied through toString, so the original stays as it was, and the
        // copy is added as Late Show (stream 299) in the new category 19.
        vod.getJSONArray("movies").put(new org.json.JSONObject(vod.getJSONArray("movies").getJSONObject(0).toString()).put("stream_id", 299).put("name", "Late Show").put("category_id", "19"));
        RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit()
                .putString("adult_password", new app.media.InstallerHelper(RuntimeEnvironment.getApplication()).encrypt("2468")).commit();
        catalogue(1);
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, new Intent().putExtra("pageType", "online")).setup().get();
        assertTrue(Screens.runUntil(() -> !movies.movies.isEmpty(), 15000));
        RecyclerView cats = movies.categoryList;
        // A 3000-pixel-tall layout lays out all 7 category rows, so that position 6, the added
        // adult category, has a view to click.
        cats.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        cats.layout(0, 0, 300, 3000);
        assertEquals(7, cats.getAdapter().getItemCount());
        clickable(cats.findViewHolderForAdapterPosition(6).itemView).performClick();
        assertTrue(Screens.runUntil(() -> app.dialog.DialogHelper.dialog != null && app.dialog.DialogHelper.dialog.isShowing(), 3000));
        android.app.Dialog dialog = app.dialog.DialogHelper.dialog;
        android.widget.EditText password = edit(dialog.getWindow().getDecorView());
        password.setText("1357");
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        // A wrong password leaves the dialog open with an error on the field and loads nothing;
        // the right one then loads Late Show.
        assertTrue(dialog.isShowing());
        assertTrue(password.getError() != null);
        assertTrue(movies.movies.isEmpty());
        password.setText("2468");
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        assertTrue(Screens.runUntil(() -> !movies.movies.isEmpty(), 10000));
        assertEquals("Late Show", ((app.model.StreamItem) movies.movies.get(0)).name);
    }

    /**
     * The same depth-first EditText search as LiveScreensTest.findEdit.
     */
    static android.widget.EditText edit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void filterPicksAChannelAndReturnsItsStreamId() throws Exception {
        // The live catalogue is loaded because FilterActivity lists live channels.
        catalogue(0);
        org.robolectric.android.controller.ActivityController<FilterActivity> c = Robolectric.buildActivity(FilterActivity.class).setup();
        FilterActivity f = c.get();
        assertTrue(Screens.runUntil(() -> !f.items.isEmpty(), 15000));
        clickFirst(f.gridView);
        assertTrue(f.isFinishing());
        Intent result = org.robolectric.Shadows.shadowOf(f).getResultIntent();
        System.out.println("filter result: " + result.getExtras());
        // String.valueOf accepts the stream_id extra whether it was put as a number or as a
        // string.
        assertEquals("101", String.valueOf(result.getExtras().get("stream_id")));
    }

    @Test
    public void movieDetailsInfoFavouritePlayTrailerImagesReport() throws Exception {
        DetailsMovieActivity d = details("201", "Steel Horizon");
        assertTrue(Screens.texts(d).toString(), Screens.texts(d).contains("A pilot lands a damaged cargo jet on a frozen sea."));
        d.findViewById(R.id.iv_fav).performClick();
        assertTrue(d.repository.isFavorite("fav_movie", "201"));
        d.findViewById(R.id.ll_play_movie).performClick();
        Intent play = Screens.nextStarted(3000);
        assertEquals(VlcPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The movie URL must end in movie/username/password/id.mp4 for the demo account and stream
        // 201.
        assertTrue(play.getStringExtra("url"), play.getStringExtra("url").endsWith("/movie/demo/demo123/201.mp4"));
        // Waits for the trailer progress bar to disappear before the trailer is tapped; the
        // outcome of this wait is not asserted.
        Screens.runUntil(() -> d.findViewById(R.id.pb_trailer).getVisibility() == View.GONE, 5000);
        d.findViewById(R.id.ll_play_trailer).performClick();
        Intent trailer = Screens.nextStarted(3000);
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        // The trailer player receives the trailer key as its stream_id.
        assertEquals("steelHorizon01", trailer.getStringExtra("stream_id"));
        d.findViewById(R.id.ll_images).performClick();
        assertEquals("1001", Screens.nextStarted(3000).getStringExtra("tmdb_id"));
        // The report count before the feedback, so the new report is found at this index.
        int reports = StandInServer.reports.size();
        d.findViewById(R.id.iv_feedback).performClick();
        android.widget.EditText text = edit(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        text.setText("No sound after ten minutes");
        ViewGroup root = (ViewGroup) text.getParent();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
        assertTrue(Screens.runUntil(() -> StandInServer.reports.size() > reports, 10000));
        System.out.println("report: " + StandInServer.reports.get(reports));
        // The report text must name the section and the movie as "Movies - Steel Horizon".
        assertTrue(StandInServer.reports.get(reports).toString().contains("Movies - Steel Horizon"));
    }

    @Test
    public void playedMovieResumesAndIsRecentlyWatched() throws Exception {
        catalogue(1);
        DetailsMovieActivity d = details("201", "Steel Horizon");
        assertTrue(Screens.texts(d).contains("Play"));
        d.findViewById(R.id.ll_play_movie).performClick();
        org.robolectric.android.controller.ActivityController<VlcPlayerActivity> player = Robolectric.buildActivity(VlcPlayerActivity.class, Screens.nextStarted(3000)).setup().visible();
        // Polls until mediaPlayer.getTime() is above 0, that is, until playback has actually
        // advanced.
        assertTrue(Screens.runUntil(() -> player.get().playerController.mediaPlayer.getTime() > 0, 10000));
        // After the player is taken through pause, stop and destroy, the details screen opened
        // next must offer Resume.
        player.pause().stop().destroy();
        DetailsMovieActivity again = details("201", "Steel Horizon");
        assertTrue(Screens.texts(again).contains("Resume"));
        // pr_movies is visible once the details screen has a position to resume from.
        assertEquals(View.VISIBLE, again.findViewById(R.id.pr_movies).getVisibility());
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, new Intent().putExtra("pageType", "online")).setup().get();
        assertTrue(Screens.runUntil(() -> !movies.movies.isEmpty(), 15000));
        movies.categoryList.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        movies.categoryList.layout(0, 0, 300, 3000);
        // Category row 1 is the recently watched list, which must then hold only Steel Horizon.
        clickable(movies.categoryList.findViewHolderForAdapterPosition(1).itemView).performClick();
        assertTrue(Screens.runUntil(() -> movies.movies.size() == 1 && "Steel Horizon".equals(((app.model.StreamItem) movies.movies.get(0)).name), 10000));
    }

    @Test
    public void searchMovieOpensDetails() throws Exception {
        catalogue(1);
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("page", "Movie")).setup().get();
        s.searchInput.setText("Steel");
        s.findViewById(R.id.iv_search).performClick();
        assertTrue(Screens.runUntil(() -> s.resultList.getAdapter() != null && s.resultList.getAdapter().getItemCount() > 0, 10000));
        clickFirst(s.resultList);
        Intent details = Screens.nextStarted(5000);
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("201", details.getStringExtra("stream_id"));
        // The series and live catalogues are loaded as well, so the loop below can search them on
        // their own pages.
        catalogue(2);
        catalogue(0);
        // Each row holds the search page, the query, and the ending of the class name that the
        // first result must open.
        for (String[] c : new String[][]{{"Series", "Harbor", "DetailsSeriesActivity"}, {"Live", "News", "ExoPlayerLiveActivity"}}) {
            SearchActivity page = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("page", c[0])).setup().get();
            page.searchInput.setText(c[1]);
            page.findViewById(R.id.iv_search).performClick();
            assertTrue(c[0], Screens.runUntil(() -> page.resultList.getAdapter() != null && page.resultList.getAdapter().getItemCount() > 0, 10000));
            clickFirst(page.resultList);
            Intent opened = Screens.nextStarted(5000);
            assertTrue(c[0] + " -> " + opened, opened != null && opened.getComponent().getClassName().endsWith(c[2]));
        }
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyRow() throws Exception {
        catalogue(1);
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("page", "Movie")).setup().get();
        s.searchInput.setText("Zebra");
        s.findViewById(R.id.iv_search).performClick();
        // A search with no match fills the empty container and hides the results list.
        assertTrue(Screens.runUntil(() -> s.emptyContainer.getVisibility() == View.VISIBLE && s.emptyContainer.getChildCount() > 0, 10000));
        assertEquals(View.GONE, s.resultList.getVisibility());
    }

    @Test
    public void galleryShowsTmdbImages() throws Exception {
        // The key is copied from the server's maker settings; without it the gallery stays empty,
        // as the last test shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit()
                .putString("tmdb_key", StandInServer.data("maker").getJSONObject("settings").getString("tmdb_key")).commit();
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("tmdb_id", "1001")).setup().get();
        assertTrue(Screens.runUntil(() -> !g.items.isEmpty(), 10000));
        clickFirst(g.gridView);
        // This wait is not asserted; the next line checks that the full-screen image dialog is
        // showing.
        Screens.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 3000);
        assertTrue("full-screen image", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryWithoutTmdbKeyShowsEmpty() throws Exception {
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("tmdb_id", "1001")).setup().get();
        assertTrue(Screens.runUntil(() -> g.emptyContainer.getVisibility() == View.VISIBLE, 10000));
        assertTrue(g.items.isEmpty());
    }
}
