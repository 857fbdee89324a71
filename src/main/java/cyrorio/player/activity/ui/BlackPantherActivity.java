/*
 * Supplies the Black Panther theme's parts to ThemeHomeActivity: its layout, inset and back kinds,
 * and its popup action. For each of the three download sections it also gives a progress bar, a
 * main-thread Handler and a counter, picked by section 0 live TV, 1 movies, 2 series.
 * sectionHolder builds a SectionDownload for a holder kind, bound to that section's date key and
 * bar. Its callbacks show and hide both the bar and one shared loading dialog, store the date on
 * success and refresh the renew row through updateSectionState.
 */
package cyrorio.player.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.listener.StatusCallback;
import app.ui.callbacks.ActionRunnable;
import cyrorio.player.R;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;

/**
 * The Black Panther theme home (is_theme 3): tiles for live TV, movies, series, EPG, catch-up,
 * multi-screen and radio, header buttons, and one renew row per section with its last download
 * date. A section with no stored date is downloaded first (CategoryLoader); its bar shows while
 * the download runs.
 */
public class BlackPantherActivity extends ThemeHomeActivity {
    public ProgressBar liveTvProgress, movieProgress, serialsProgress;
    public ProgressDialog loadingDialog;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    @Override public final int getLayoutId() { return R.layout.activity_themes_black_panther; }
    @Override protected int insetsKind() { return 10; }
    @Override protected int backKind() { return 27; }
    @Override protected Runnable popupAd() { return new ActionRunnable(this, 24); }

    /**
     * Any section other than 0 or 1 maps to series, so an out-of-range value gets the series bar,
     * handler and counter instead of an error; the three methods below keep the same default.
     */
    @Override public ProgressBar sectionBar(int section) { return section == 0 ? liveTvProgress : section == 1 ? movieProgress : serialsProgress; }
    @Override public Handler sectionHandler(int section) { return section == 0 ? liveHandler : section == 1 ? movieHandler : serialsHandler; }
    @Override protected int sectionCount(int section) { return section == 0 ? liveProgressCount : section == 1 ? movieProgressCount : serialsProgressCount; }
    @Override public void setSectionCount(int section, int count) { if (section == 0) liveProgressCount = count; else if (section == 1) movieProgressCount = count; else serialsProgressCount = count; }

    /** Holder kind 0 live TV, 3 movies, 2 series: the section's download callback with its bar. */
    @Override protected StatusCallback sectionHolder(int kind) {
        // Holder kinds are numbered apart from sections: kind 3 is movies here, while section 1 is
        // movies. Any kind other than 0 or 3 means series, so kind 2 gives "date_series" with
        // serialsProgress.
        return kind == 0 ? new SectionDownload("date_tv", liveTvProgress) : kind == 3 ? new SectionDownload("date_movies", movieProgress) : new SectionDownload("date_series", serialsProgress);
    }

    /** The loading dialog, then the bars. */
    @Override protected void bindSectionBars() {
        // Every SectionDownload shows and dismisses this dialog, so it must exist before any
        // section download starts.
        loadingDialog = new ProgressDialog(this, true);
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
    }

    /** This theme runs no account check. */
    @Override protected void checkAccount() {}

    /**
     * Callback of one section's download: the bar runs while it loads; "1" stores today's date
     * for the section and shows it as loaded, any other status shows the loader's message.
     */
    public final class SectionDownload implements StatusCallback {
        public final String dateKey;
        public final ProgressBar bar;

        public SectionDownload(String dateKey, ProgressBar bar) {
            this.dateKey = dateKey;
            this.bar = bar;
        }

        @Override public void onStart() {
            // Both callbacks return without touching the UI when the screen is finishing, so a
            // late result changes nothing.
            if (isFinishing()) return;
            loadingDialog.show();
            bar.setIndeterminate(true);
            bar.setVisibility(View.VISIBLE);
        }

        @Override public void onStatus(String status, String message) {
            if (isFinishing()) return;
            // The bar leaves indeterminate mode and is hidden on every result, success or not, and
            // the dialog is dismissed in both cases.
            bar.setIndeterminate(false);
            bar.setVisibility(View.GONE);
            loadingDialog.dismiss();
            if ("1".equals(status)) {
                prefs.setCurrentDate(dateKey);
                updateSectionState(false, dateKey, true);
                Toast.makeText(BlackPantherActivity.this, getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                // On failure the first argument is true only when the section has never been
                // downloaded. A failed renew of an earlier download therefore keeps its stored
                // date in the row.
                updateSectionState(prefs.getString(dateKey).isEmpty(), dateKey, true);
                Toasty.makeText(BlackPantherActivity.this, message, Toasty.ERROR);
            }
        }
    }
}
