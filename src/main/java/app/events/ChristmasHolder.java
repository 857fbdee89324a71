/*
 * One holder per section or task of the Christmas home; kind picks which activity fields it
 * touches. The date key, progress bar and handler all map 0 to live, 3 to movies and any other
 * kind, 1 included, to serials. onStart resets the section's counter, shows the loading dialog and
 * posts a ProgressRunnable; onStatus then removes that step, hides the bar and dismisses the
 * dialog. Counters, handlers, loadingDialog and settings live on the activity, so every holder of
 * a section shares them.
 */
package app.events;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.data.LogoutTask;
import app.dialog.ActionCallback;
import app.dialog.CompletionCallback;
import app.listener.StatusCallback;
import app.model.ServerInfo;
import app.model.UserInfo;
import cyrorio.player.R;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.activity.ui.ChristmasActivity;
import cyrorio.player.bypass.material.Toasty;
import listeners.RequestListener;

/**
 * Callbacks of the Christmas home, kind naming the section: 0 live TV, 3 movies, 2 series are the
 * CategoryLoader downloads (and the reload-dialog answers, which start them again); 1 is the
 * account check on the panel; the logout dialog's answer works with any kind. While a download
 * runs its bar steps up with ProgressRunnable (kinds 0, 2 and 1 step live, movie and serials).
 */
public final class ChristmasHolder implements StatusCallback, RequestListener, CompletionCallback, ActionCallback {
    public final ChristmasActivity activity;
    public final int kind;
    /** The running step of this section's bar, so that it can be taken off its handler. */
    public ProgressRunnable progressStep;

    public ChristmasHolder(ChristmasActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Preference key of this section's last download date. */
    public final String dateKey() {
        // Kind 1 and any unknown kind fall to default and get date_series.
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
        switch (kind) {
            case 0:
                return activity.liveTvProgress;
            case 3:
                return activity.movieProgress;
            default:
                return activity.serialsProgress;
        }
    }

    public final Handler progressHandler() {
        switch (kind) {
            case 0:
                return activity.liveHandler;
            case 3:
                return activity.movieHandler;
            default:
                return activity.serialsHandler;
        }
    }

    /** A download starts (kinds 0, 3, 2), or the account check is sent (kind 1). */
    @Override
    public final void onStart() {
        // Kind 1 only sends the account check, so it shows no loading dialog and posts no
        // progress.
        if (kind == 1 || activity.isFinishing()) {
            return;
        }
        // Shown before the counter reset and the post, so the loading dialog covers the whole
        // download.
        activity.loadingDialog.show();
        switch (kind) {
            case 0:
                activity.liveProgressCount = 0;
                progressStep = new ProgressRunnable(this, 0);
                break;
            case 3:
                activity.movieProgressCount = 0;
                // ProgressRunnable kinds do not match holder kinds: movies (3) step with 2, and
                // series step with 1.
                progressStep = new ProgressRunnable(this, 2);
                break;
            default:
                activity.serialsProgressCount = 0;
                progressStep = new ProgressRunnable(this, 1);
                break;
        }
        ProgressBar bar = progressBar();
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
        // The first step runs 20 ms later on this section's handler.
        progressHandler().postDelayed(progressStep, 20L);
    }

    /**
     * The download ended: "1" stores today's date for the section and shows it as loaded; any
     * other result shows the loader's message and leaves the section as its stored date says.
     */
    @Override
    public final void onStatus(String result, String message) {
        ChristmasActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // Null when no onStart ran on this holder, as with kind 1, so there is nothing to remove.
        if (progressStep != null) {
            progressHandler().removeCallbacks(progressStep);
        }
        ProgressBar bar = progressBar();
        bar.setProgress(0);
        bar.setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
        String key = dateKey();
        // Only the exact string "1" counts as success; null, "0" or any other value goes to the
        // error branch.
        if ("1".equals(result)) {
            activity.settings.setCurrentDate(key);
            activity.updateSectionState(false, key, true);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // The first argument is true only when no date was ever stored under the key, so a
            // failed reload still treats an earlier download as present.
            activity.updateSectionState(activity.settings.getString(key).isEmpty(), key, true);
            Toasty.makeText(activity, message, Toasty.ERROR);
        }
    }

    /**
     * Answer of the account check (kind 1): on "1" the account and server details are stored
     * again, so the profile shows the panel's current state; otherwise the login error is shown.
     */
    @Override
    public final void onSignInResult(String success, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        ChristmasActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        if ("1".equals(success)) {
            activity.settings.saveAccount(userInfo, serverInfo);
        } else {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), Toasty.ERROR);
        }
    }

    /** The reload dialog was confirmed: the section of this kind is downloaded again. */
    @Override
    public final void onDone() {
        // Kind 1 falls to default and reloads series.
        switch (kind) {
            case 0:
                activity.refreshLiveTv();
                return;
            case 3:
                activity.refreshMovies();
                return;
            default:
                activity.refreshSerials();
        }
    }

    /**
     * The logout dialog was confirmed. As on the other homes: a signed-in account is signed out,
     * its cached lists cleared and the task replaced by the users list; otherwise the users list
     * opens on top ("from" = "app").
     */
    @Override
    public final void onLogout() {
        ChristmasActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.settings.isLoggedIn()) {
            // The task is started before clearLogin, so it is created while the saved login still
            // exists.
            new LogoutTask(activity, 1).execute();
            activity.settings.clearLogin();
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
            // return to a home after logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // The home finishes in both cases; when not signed in, the users list is placed on
        // whatever activities remain below it.
        activity.finish();
    }
}
