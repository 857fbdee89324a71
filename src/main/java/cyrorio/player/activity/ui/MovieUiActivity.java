/*
 * Movie UI home screen that fills in ThemeHomeActivity's hooks: its layout, the insets and back
 * kinds, three download bars with their own main-thread handlers and step counters, and
 * MovieUiHolder callbacks. It keeps the base click wiring, so taps reach onTileClick and
 * onTileLongClick, and it keeps the base no-data listener, which calls loadLiveTv.
 */
package cyrorio.player.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.events.MovieUiHolder;
import app.listener.StatusCallback;
import app.loader.ActivationTask;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.utils.NetworkUtils;

/**
 * The Movie UI theme home (is_theme 8): tiles for live TV, movies, series, EPG,
 * catch-up, multi-screen and radio, header buttons, and one renew row per section with its last
 * download date. A section with no stored date is downloaded first (CategoryLoader, MovieUiHolder
 * kinds 0 live, 3 movies, 2 series; kind 1 is the account check). It shows no popup ad.
 */
public class MovieUiActivity extends ThemeHomeActivity {
    /** The download bars: first live TV, second movies, third series (with their handlers and counters). */
    public ProgressBar firstProgress, secondProgress, thirdProgress;
    public final Handler firstHandler = new Handler(Looper.getMainLooper());
    public final Handler secondHandler = new Handler(Looper.getMainLooper());
    public final Handler thirdHandler = new Handler(Looper.getMainLooper());
    public int firstProgressCount = 0, secondProgressCount = 0, thirdProgressCount = 0;

    @Override public final int getLayoutId() { return R.layout.activity_themes_movie_ui; }
    @Override protected int insetsKind() { return 14; }
    @Override protected int backKind() { return 25; }
    /**
     * With null, onCreate skips the 600 ms popup post entirely.
     */
    @Override protected Runnable popupAd() { return null; }

    /**
     * Section 0 is live TV, 1 is movies and every other value is series, matching the order in
     * which bindSectionBars fills firstProgress, secondProgress and thirdProgress.
     */
    @Override public ProgressBar sectionBar(int section) { return section == 0 ? firstProgress : section == 1 ? secondProgress : thirdProgress; }
    @Override public Handler sectionHandler(int section) { return section == 0 ? firstHandler : section == 1 ? secondHandler : thirdHandler; }
    @Override protected int sectionCount(int section) { return section == 0 ? firstProgressCount : section == 1 ? secondProgressCount : thirdProgressCount; }
    @Override public void setSectionCount(int section, int count) { if (section == 0) firstProgressCount = count; else if (section == 1) secondProgressCount = count; else thirdProgressCount = count; }
    /**
     * kind comes from the base loaders (0 live TV, 3 movies, 2 series) or is 1 from checkAccount.
     */
    @Override protected StatusCallback sectionHolder(int kind) { return new MovieUiHolder(this, kind); }

    @Override protected void bindSectionBars() {
        firstProgress = findViewById(R.id.pb_live_tv);
        secondProgress = findViewById(R.id.pb_movie);
        thirdProgress = findViewById(R.id.pb_serials);
    }

    /**
     * Offline, nothing is sent and no message is shown. Online, the ActivationTask reports to
     * MovieUiHolder kind 1.
     */
    @Override protected void checkAccount() {
        // The account is checked on the panel only when online.
        if (NetworkUtils.isConnected(this)) new ActivationTask(new MovieUiHolder(this, 1), prefs.getApiUrl(""), PlayerUtils.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).start();
    }
}
