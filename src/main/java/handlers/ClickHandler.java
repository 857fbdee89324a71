/*
 * OnClickListener shared by the Christmas home's buttons, each instance fixed to one kind when it
 * is built. onClick either starts the screen for that kind or, when the section's date key in
 * activity.settings is empty, calls the activity's refresh method instead. Kinds 4, 5, 10 and 11
 * open only when ensureTvData returns true. reload builds a ChristmasHolder for the section and
 * hands it to the reload dialog, or runs it directly when nothing is stored.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;
import app.events.ChristmasHolder;
import cyrorio.player.activity.CatchUpActivity;
import cyrorio.player.activity.CategoriesActivity;
import cyrorio.player.activity.DownloadActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.NotificationsActivity;
import cyrorio.player.activity.ProfileActivity;
import cyrorio.player.activity.RadioActivity;
import cyrorio.player.activity.SeriesActivity;
import cyrorio.player.activity.SettingActivity;
import cyrorio.player.activity.ui.ChristmasActivity;

/**
 * Clicks of the Christmas home, one kind per view: 0 settings, 1 live TV, 2 movies, 3 series, 4
 * EPG, 5 multi-screen, 6 to 8 the live, movie and series renew rows, 9 notifications, 10
 * catch-up, 11 radio, 12 downloads, 13 profile, 14 logout. A section with no stored date is
 * downloaded instead of opened; the screens that need live data ask through ensureTvData first.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ChristmasActivity activity;
    public final int kind;

    public ClickHandler(ChristmasActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its action, so no later case runs.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 1:
                // With date_tv empty, this click calls refreshLiveTv and starts no screen.
                if (!activity.settings.getString("date_tv").isEmpty()) {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // The live and movie screens get pageType "online"; the series screen gets no
                    // extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                } else {
                    activity.refreshLiveTv();
                }
                return;
            case 2:
                if (!activity.settings.getString("date_movies").isEmpty()) {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                } else {
                    activity.refreshMovies();
                }
                return;
            case 3:
                if (!activity.settings.getString("date_series").isEmpty()) {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                } else {
                    activity.refreshSerials();
                }
                return;
            case 4:
                // Nothing opens when ensureTvData returns false.
                if (activity.ensureTvData()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 5:
                if (activity.ensureTvData()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            // The renew rows ask before a stored section is downloaded again; a section without
            // a date is downloaded at once. ChristmasHolder kinds 0, 3 and 2 are the live, movie
            // and series sections.
            case 6:
                reload("date_tv", 0);
                return;
            case 7:
                reload("date_movies", 3);
                return;
            case 8:
                reload("date_series", 2);
                return;
            case 9:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 10:
                if (activity.ensureTvData()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 11:
                if (activity.ensureTvData()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 12:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 13:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            default:
                // Every kind not matched above, not only 14, reaches this branch. The logout
                // dialog gets a ChristmasHolder of kind 1.
                DialogHelper.showLogoutDialog(activity, new ChristmasHolder(activity, 1));
        }
    }

    /**
     * Takes the section's date key and its ChristmasHolder kind. For example,
     * reload("date_movies", 3) with a stored date shows the reload dialog, and with an empty date
     * calls holder.onDone() at once.
     */
    public final void reload(String dateKey, int section) {
        ChristmasHolder holder = new ChristmasHolder(activity, section);
        if (!activity.settings.getString(dateKey).isEmpty()) {
            DialogHelper.showReloadDataDialog(activity, dateKey, holder);
        } else {
            holder.onDone();
        }
    }
}
