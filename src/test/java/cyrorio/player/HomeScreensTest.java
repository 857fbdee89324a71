package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import app.dialog.DialogHelper;
import app.theme.ThemeResolver;
import fragment.ContentRowsFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

/** The theme homes, against the stand-in panel. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Static so AdGateTest can set it and reuse signIn, which builds server_url from it.
     */
    static String base;

    @Before
    public void up() throws Exception {
        base = StandInServer.start();
    }

    @After
    public void down() {
        StandInServer.stop();
        // The shared dialog is static and is cleared so yes cannot act on a dialog left over from
        // an earlier test.
        DialogHelper.dialog = null;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ThemeResolver.PREFS_NAME, 0);
    }

    /** Signed in as the sign-in saves it (xtream, demo/demo123 on the stand-in), with the theme picked. */
    static void signIn(int theme, String password) {
        // Everything is cleared first so no date or catalogue from an earlier run makes a download
        // look done.
        prefs().edit().clear().putString("login_type", "one_ui").putString("server_url", base + "/")
                .putString("username", "demo").putString("password", password).putBoolean("islogged", true)
                .putBoolean("autologin", true).putInt("is_theme", theme).commit();
    }

    static Activity home() {
        // ThemeResolver picks the home class from the saved is_theme; asSubclass fails unless it
        // is an Activity.
        Class<? extends Activity> type = ThemeResolver.getHomeActivity(RuntimeEnvironment.getApplication()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type).setup().visible().get();
        // The condition is always true, so this call can't fail; it only gives the work runUntil
        // does while waiting a turn after setup.
        Screens.runUntil(() -> true, 300);
        return a;
    }

    /** Taps the yes button of the app's shared dialog, when one shows. */
    static void yes() {
        Dialog d = DialogHelper.dialog;
        // Does nothing when no dialog is up, so callers can call it whether or not a confirmation
        // appears.
        if (d != null && d.isShowing()) d.findViewById(R.id.tv_dialog_yes).performClick();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.runUntil(() -> true, 200);
    }

    static String started(Activity a) {
        Intent next = Screens.nextStarted(3000);
        // The regex removes everything up to the last dot, so ".activity.MovieActivity" becomes
        // "MovieActivity".
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void everyThemeHomeDownloadsMoviesThenOpensThem() {
        // Index i is the is_theme value for the home at position i, from 0 to 9.
        String[] homes = {"OneUIActivity", "VUIActivity", "GlossyActivity", "BlackPantherActivity", "HalloweenActivity",
                "RamadanActivity", "ChristmasActivity", "SportsActivity", "MovieUiActivity", "VibeUIActivity"};
        for (int theme = 0; theme < homes.length; theme++) {
            signIn(theme, "demo123");
            Activity a = home();
            assertEquals(homes[theme], a.getClass().getSimpleName());
            // With no catalogue saved, the first tap asks to download movies, and yes starts the
            // download.
            click(a, R.id.select_movie);
            yes();
            // date_movies is set once the download has been saved; the theme name tells which home
            // failed.
            assertTrue(homes[theme], Screens.runUntil(() -> !prefs().getString("date_movies", "").isEmpty(), 15000));
            assertFalse(prefs().getString("json_movie", "").isEmpty());
            // With the catalogue now stored, the same tile opens the movie list instead.
            click(a, R.id.select_movie);
            assertEquals(homes[theme], "MovieActivity", started(a));
            a.finish();
        }
    }

    @Test
    public void tilesOpenTheirScreens() {
        signIn(0, "demo123");
        // A saved live TV date makes the live-based tiles open their screens rather than offer a
        // download.
        prefs().edit().putString("date_tv", "01-01-2026").commit();
        Activity a = home();
        int[] tiles = {R.id.select_live, R.id.select_epg, R.id.select_catch_up, R.id.select_multiple_screen, R.id.iv_radio,
                R.id.iv_notifications, R.id.iv_file_download, R.id.iv_profile, R.id.iv_settings};
        String[] screens = {"LiveTvActivity", "CategoriesActivity", "CatchUpActivity", "MultipleScreenActivity", "RadioActivity",
                "NotificationsActivity", "DownloadActivity", "ProfileActivity", "SettingActivity"};
        for (int i = 0; i < tiles.length; i++) {
            click(a, tiles[i]);
            assertEquals(screens[i], started(a));
        }
    }

    @Test
    public void renewRowDownloadsLiveWithProgressAndDate() {
        signIn(0, "demo123");
        Activity a = home();
        TextView date = a.findViewById(R.id.tv_tv_auto_renew);
        assertEquals("", date.getText().toString());
        a.findViewById(R.id.ll_tv_auto_renew).performClick();
        boolean[] progress = {false};
        // The |= records that the progress bar was visible on at least one poll, and the wait
        // passes only once that has happened and the date is saved.
        assertTrue(Screens.runUntil(() -> (progress[0] |= a.findViewById(R.id.pb_live_tv).getVisibility() == View.VISIBLE)
                && !prefs().getString("date_tv", "").isEmpty(), 15000));
        // Once the download is done the progress bar must be gone again.
        assertEquals(View.GONE, a.findViewById(R.id.pb_live_tv).getVisibility());
        assertTrue(date.getText().toString().contains(prefs().getString("date_tv", "")));
        assertFalse(prefs().getString("json_live", "").isEmpty());
    }

    @Test
    public void halloweenLongPressReloadsMovies() {
        signIn(4, "demo123");
        // "old" marks a stale catalogue; the long press must replace it with the reload's date.
        prefs().edit().putString("date_movies", "old").commit();
        Activity a = home();
        a.findViewById(R.id.select_movie).performLongClick();
        yes();
        assertTrue(Screens.runUntil(() -> !"old".equals(prefs().getString("date_movies", "")), 15000));
        assertFalse(prefs().getString("json_movie", "").isEmpty());
    }

    @Test
    public void failedReloadKeepsTheStoredCatalogue() {
        signIn(0, "wrong");
        prefs().edit().putString("date_movies", "old").putString("json_movie", "[{\"name\":\"kept\"}]").commit();
        Activity a = home();
        a.findViewById(R.id.select_movie).performLongClick();
        yes();
        // The refused fetch ends with the loader's message.
        assertTrue(Screens.runUntil(() -> "Please try again".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 15000));
        // The failed reload must leave both the old date and the old catalogue in place.
        assertEquals("old", prefs().getString("date_movies", ""));
        assertEquals("[{\"name\":\"kept\"}]", prefs().getString("json_movie", ""));
    }

    @Test
    public void logoutReturnsToUsersList() {
        signIn(0, "demo123");
        Activity a = home();
        click(a, R.id.iv_profile_re);
        yes();
        assertEquals("UsersListActivity", started(a));
        // The default true means the check fails if islogged was removed instead of set to false.
        assertFalse(prefs().getBoolean("islogged", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void christmasSnowfallFollowsTheSwitch() {
        signIn(6, "demo123");
        // Snowfall shows by default; each home() builds a new activity, so the switch is read
        // afresh.
        assertEquals(View.VISIBLE, home().findViewById(R.id.view_snow_fall).getVisibility());
        prefs().edit().putBoolean("switch_snow_fall", false).commit();
        assertEquals(View.GONE, home().findViewById(R.id.view_snow_fall).getVisibility());
    }

    @Test
    public void vibeSeriesRowsStayShownAfterTheLastPage() {
        signIn(9, "demo123");
        // Seeds the catalogue through MovieScreensTest.catalogue with argument 2 before the home
        // is built.
        MovieScreensTest.catalogue(2);
        cyrorio.player.activity.ui.VibeUIActivity a = (cyrorio.player.activity.ui.VibeUIActivity) home();
        // Page 2 of the Vibe pager holds the series rows checked here.
        a.pager.setCurrentItem(2);
        Screens.runUntil(() -> true, 300);
        ContentRowsFragment rows = (ContentRowsFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContentRowsFragment).findFirst().get();
        assertTrue(Screens.runUntil(() -> !rows.items.isEmpty() && rows.progressView.getVisibility() == View.GONE, 5000));
        // iv_more loads the next page of rows, which is the last page here.
        rows.rootView.findViewById(R.id.iv_more).performClick();
        // the last page has loaded when the progress view is hidden again
        assertTrue(Screens.runUntil(() -> rows.progressView.getVisibility() == View.GONE, 5000));
        // The rows already shown must stay visible after the last page loads.
        assertEquals(View.VISIBLE, rows.contentView.getVisibility());
    }

    @Test
    public void vibeRecentlyAddedMoviesComeNewestFirst() {
        signIn(9, "demo123");
        MovieScreensTest.catalogue(1);
        cyrorio.player.activity.ui.VibeUIActivity a = (cyrorio.player.activity.ui.VibeUIActivity) home();
        // Page 3 of the pager holds the movie list fragment.
        a.pager.setCurrentItem(3);
        live.player.MovieListFragment page = (live.player.MovieListFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof live.player.MovieListFragment).findFirst().get();
        assertTrue(Screens.runUntil(() -> !page.pageItems.isEmpty(), 5000));
        StringBuilder names = new StringBuilder();
        // Collects the names in category 03 in the order the fragment keeps them.
        for (Object m : page.categories.stream().filter(c -> c.id.equals("03")).findFirst().get().items)
            names.append(((app.model.StreamItem) m).name).append(", ");
        assertEquals("Deep Blue Cities, Grandpa Goes Online, Last Train North, Steel Horizon, ", names.toString());
    }

    @Test
    public void vibeAccountMenuReloadDataWipesTheCatalogue() {
        signIn(9, "demo123");
        prefs().edit().putString("date_movies", "old").putString("json_movie", "[]").commit();
        Activity a = home();
        click(a, R.id.iv_profile);
        View rows = DialogHelper.dialog.getWindow().getDecorView();
        // The dialog's views are measured and laid out so that any list inside it creates its rows
        // before they are searched by text.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1600);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        rows.findViewsWithText(found, a.getString(R.string.reload_data), View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Screens.runUntil(() -> true, 500);
        // Reload data must wipe both the movie date and the stored catalogue to empty strings.
        assertEquals("", prefs().getString("date_movies", ""));
        assertEquals("", prefs().getString("json_movie", ""));
    }
}
