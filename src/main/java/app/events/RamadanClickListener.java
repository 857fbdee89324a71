/*
 * Turns a tap on a Ramadan home menu entry into one action: opening a screen, starting a section
 * download, offering a reload dialog, or asking to log out. The index fixed at construction
 * selects the action. The live TV, movie and series entries test the section's stored download
 * date ("date_tv", "date_movies", "date_series"). A RamadanCallback code tells a dialog which load
 * to run once the user confirms. Entries 1, 2, 7 and 8 also depend on canOpenSection.
 */
package app.events;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;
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
import cyrorio.player.activity.ui.RamadanActivity;

/**
 * Click handler for the Ramadan home screen; {@code index} selects the menu entry.
 */
public final class RamadanClickListener implements View.OnClickListener {
    /**
     * Read only by onClick's switch, and final, so one listener instance always acts for the same
     * menu entry.
     */
    public final int index;
    /**
     * Every Intent and load in onClick is built from this activity, so screens open on top of the
     * Ramadan home.
     */
    public final RamadanActivity activity;

    /**
     * index is fixed at construction. Values 0-13 each have their own case, and any other value,
     * negative ones included, falls to the movies branch at default.
     */
    public RamadanClickListener(RamadanActivity ramadanActivity, int index) {
        this.index = index;
        this.activity = ramadanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        RamadanActivity ramadanActivity = this.activity;
        switch (index) {
            case 0:
                // With an empty date_series the user goes through loadSeries first. Only a
                // non-empty value opens SeriesActivity directly.
                if (ramadanActivity.preferences.getString("date_series").isEmpty()) {
                    // This is the same download case 5 starts when no date is stored, so entries 0
                    // and 5 behave alike until series have loaded once.
                    ramadanActivity.loadSeries();
                    return;
                } else {
                    ramadanActivity.startActivity(new Intent(ramadanActivity, SeriesActivity.class));
                    return;
                }
            case 1:
                // Cases 1, 2, 7 and 8 do nothing when canOpenSection returns false, and no message
                // is shown from here.
                if (ramadanActivity.canOpenSection()) {
                    ramadanActivity.startActivity(new Intent(ramadanActivity, CategoriesActivity.class));
                    return;
                }
                return;
            case 2:
                if (ramadanActivity.canOpenSection()) {
                    ramadanActivity.startActivity(new Intent(ramadanActivity, MultipleScreenActivity.class));
                    return;
                }
                return;
            // Cases 3-5 reverse the test used by 0, 13 and default. Once a date is stored they
            // offer a reload dialog instead of opening the screen, and with no date they load
            // straight away.
            case 3:
                if (!ramadanActivity.preferences.getString("date_tv").isEmpty()) {
                    // The callback code is not the menu index. Code 4 makes onDone
                    // call loadLiveTv, 5 below calls loadMovies and 3 calls loadSeries.
                    DialogHelper.showReloadDataDialog(ramadanActivity, "date_tv", new RamadanCallback(ramadanActivity, 4));
                    return;
                } else {
                    // With no stored date there is nothing to reload, so the download starts
                    // without a dialog.
                    ramadanActivity.loadLiveTv();
                    return;
                }
            case 4:
                if (!ramadanActivity.preferences.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDataDialog(ramadanActivity, "date_movies", new RamadanCallback(ramadanActivity, 5));
                    return;
                } else {
                    // Example: a fresh install has an empty date_movies, so tapping entry 4 loads
                    // movies at once instead of asking.
                    ramadanActivity.loadMovies();
                    return;
                }
            case 5:
                if (!ramadanActivity.preferences.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDataDialog(ramadanActivity, "date_series", new RamadanCallback(ramadanActivity, 3));
                    return;
                } else {
                    ramadanActivity.loadSeries();
                    return;
                }
            case 6:
                // Entries 6, 9, 10 and 12 open their screens with no date or canOpenSection check.
                ramadanActivity.startActivity(new Intent(ramadanActivity, NotificationsActivity.class));
                return;
            case 7:
                if (ramadanActivity.canOpenSection()) {
                    ramadanActivity.startActivity(new Intent(ramadanActivity, CatchUpActivity.class));
                    return;
                }
                return;
            case 8:
                if (ramadanActivity.canOpenSection()) {
                    ramadanActivity.startActivity(new Intent(ramadanActivity, RadioActivity.class));
                    return;
                }
                return;
            case 9:
                ramadanActivity.startActivity(new Intent(ramadanActivity, DownloadActivity.class));
                return;
            case 10:
                ramadanActivity.startActivity(new Intent(ramadanActivity, ProfileActivity.class));
                return;
            case 11:
                // The code 0 passed here is never read, because logout ignores index and only
                // onDone uses it.
                DialogHelper.showLogoutDialog(ramadanActivity, new RamadanCallback(ramadanActivity, 0));
                return;
            case 12:
                ramadanActivity.startActivity(new Intent(ramadanActivity, SettingActivity.class));
                return;
            case 13:
                // Example: once a live TV download has stored any non-empty date_tv, this test
                // fails and LiveTvActivity opens with the extra below.
                if (ramadanActivity.preferences.getString("date_tv").isEmpty()) {
                    ramadanActivity.loadLiveTv();
                    return;
                }
                // The pageType "online" extra is set only here and in default. The SeriesActivity
                // opened by case 0 gets no extra.
                Intent liveTvIntent = new Intent(ramadanActivity, LiveTvActivity.class);
                liveTvIntent.putExtra("pageType", "online");
                ramadanActivity.startActivity(liveTvIntent);
                return;
            // default also catches every index outside 0-13, so a new menu entry needs its own
            // case or it opens movies.
            default:
                // Example: index 14, or -1, reaches this branch and either loads movies or opens
                // MovieActivity.
                if (ramadanActivity.preferences.getString("date_movies").isEmpty()) {
                    ramadanActivity.loadMovies();
                    return;
                }
                Intent movieIntent = new Intent(ramadanActivity, MovieActivity.class);
                movieIntent.putExtra("pageType", "online");
                ramadanActivity.startActivity(movieIntent);
                return;
        }
    }
}
