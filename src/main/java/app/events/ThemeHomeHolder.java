/*
 * Links one download or account check to a theme home's screen. onStart zeroes the section's
 * counter, shows its bar and posts the first ProgressRunnable step. onStatus then takes that step
 * off the handler, hides the bar, records the outcome in the stored date and tells the home to
 * redraw the section. The progressStep field is the state shared between these two calls. The home
 * owns the bar, handler and counter, and this class only picks them by section.
 */
package app.events;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.listener.StatusCallback;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.ui.callbacks.PlayerApiClient;
import cyrorio.player.R;
import cyrorio.player.activity.ui.ThemeHomeActivity;
import cyrorio.player.bypass.material.Toasty;
import listeners.RequestListener;

/**
 * Callbacks shared by the theme homes' holders (GlossyHolder, MovieUiHolder, HalloweenHolder,
 * OneUiHolder, RamadanHolder, VuiHolder, SportsHolder), kind naming the section as for
 * ChristmasHolder: 0 live TV, 3 movies, 2 series are the CategoryLoader downloads; 1 is the account
 * check on the panel. While a download runs its bar steps up with ProgressRunnable; the home gives
 * the section's bar, handler and counter, each holder its ProgressRunnable step kinds.
 */
public abstract class ThemeHomeHolder<A extends ThemeHomeActivity> implements StatusCallback, RequestListener {
    public final A activity;
    public final int kind;
    /** The running step of this section's bar, so that it can be taken off its handler. */
    public ProgressRunnable progressStep;
    /** ProgressRunnable kinds stepping the live, movie and series bars of this home. */
    private final int[] stepKinds;

    protected ThemeHomeHolder(A activity, int kind, int liveStep, int movieStep, int seriesStep) {
        this.activity = activity;
        this.kind = kind;
        // Indexed by section(), so the argument order of live, movie, series matters. Example:
        // HalloweenHolder passes 6, 8, 7, so the movie bar steps with kind 8.
        this.stepKinds = new int[]{liveStep, movieStep, seriesStep};
    }

    /** The home's section of this kind: 0 live TV, 1 movies, 2 series. */
    private int section() {
        // Every kind except 0 and 3 maps to 2. Example: kind 1 (the account check) and kind 2 both
        // resolve to the series section.
        return kind == 0 ? 0 : kind == 3 ? 1 : 2;
    }

    /** Preference key of this section's last download date. */
    public final String dateKey() {
        // Follows the same grouping as section(): any kind other than 0 or 3 uses the series key.
        switch (kind) {
            case 0:
                return "date_tv";
            case 3:
                return "date_movies";
            default:
                return "date_series";
        }
    }

    public final ProgressBar progressBar() {
        return activity.sectionBar(section());
    }

    public final Handler progressHandler() {
        return activity.sectionHandler(section());
    }

    /** Sets this section's bar counter of the home to 0 and gives the ProgressRunnable kind stepping it. */
    private int resetProgressCount() {
        activity.setSectionCount(section(), 0);
        // Uses the section index again to pick the step kind, so counter and step kind always
        // belong to the same section.
        return stepKinds[section()];
    }

    /** A download starts (kinds 0, 3, 2), or the account check is sent (kind 1). */
    @Override
    public final void onStart() {
        // Kind 1 gets no bar. A finishing home is skipped so that no step is posted to a screen
        // that is going away.
        if (kind == 1 || activity.isFinishing()) {
            return;
        }
        // The counter reset happens inside this constructor argument, so it always comes before
        // the step is created and posted.
        progressStep = new ProgressRunnable(this, resetProgressCount());
        ProgressBar bar = progressBar();
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
        // The first step runs 20 ms after the start.
        progressHandler().postDelayed(progressStep, 20L);
    }

    /**
     * The download ended: "1" stores today's date for the section and shows it as loaded; any
     * other result shows the loader's message and leaves the section as its stored date says.
     */
    @Override
    public final void onStatus(String result, String message) {
        A activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // The step is removed before the bar is hidden, so a pending step cannot run again after
        // the download ended.
        if (progressStep != null) {
            progressHandler().removeCallbacks(progressStep);
        }
        ProgressBar bar = progressBar();
        bar.setProgress(0);
        bar.setVisibility(View.GONE);
        PlayerApiClient settings = new PlayerApiClient(activity, 21);
        String key = dateKey();
        if ("1".equals(result)) {
            settings.setCurrentDate(key);
            // false means the section is no longer empty, because a date was just stored under
            // key.
            activity.updateSectionState(false, key, true);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Example: when a first download fails the key is still empty, so true is passed and
            // the section stays shown as unloaded.
            activity.updateSectionState(settings.getString(key).isEmpty(), key, true);
            Toasty.makeText(activity, message, Toasty.ERROR);
        }
    }

    /**
     * Answer of the account check (kind 1): on "1" the account and server details are stored
     * again, so the profile shows the panel's current state; otherwise the login error is shown.
     */
    @Override
    public final void onSignInResult(String success, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        A activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // Only the exact string "1" counts as success, and a null answer takes the error branch.
        if ("1".equals(success)) {
            new PlayerApiClient(activity, 21).saveAccount(userInfo, serverInfo);
        } else {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), Toasty.ERROR);
        }
    }
}
