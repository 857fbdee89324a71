/*
 * Routes taps on the VUI home tiles to screens or data loads, with one listener per tile and kind
 * choosing which. A non-empty stored date under date_tv, date_movies or date_series decides the
 * path. With a date, the tap opens the catalogue's screen or, on a reload tile, shows the reload
 * dialog with a VuiActionListener of a catalogue-specific kind. Without a date, the catalogue is
 * loaded directly. Tiles that need live data act only when hasLiveData() is true.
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
import cyrorio.player.activity.ui.VUIActivity;

public final class VuiClickListener implements View.OnClickListener {
    /**
     * Tile selector: 0 to 13 have their own case, and any other value opens movies.
     */
    public final int kind;
    public final VUIActivity activity;

    public VuiClickListener(VUIActivity vuiActivity, int kind) {
        this.kind = kind;
        this.activity = vuiActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // An empty stored date sends the tap to loadSeries() instead of opening the series
                // screen, which gets no pageType extra.
                if (!this.activity.prefs.getString("date_series").isEmpty()) {
                    this.activity.startActivity(new Intent(this.activity, SeriesActivity.class));
                    return;
                } else {
                    this.activity.loadSeries();
                    return;
                }
            case 1:
                // Without live data the tap is silently ignored; the same holds for kinds 2, 7 and
                // 8.
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
                    return;
                }
                return;
            case 2:
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 3:
                if (!this.activity.prefs.getString("date_tv").isEmpty()) {
                    // Listener kinds per reload tile: 7 for live TV, 3 for movies and 4 for
                    // series.
                    DialogHelper.showReloadDataDialog(this.activity, "date_tv", new VuiActionListener(this.activity, 7));
                    return;
                } else {
                    this.activity.loadLiveTv();
                    return;
                }
            case 4:
                if (!this.activity.prefs.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_movies", new VuiActionListener(this.activity, 3));
                    return;
                } else {
                    this.activity.loadMovies();
                    return;
                }
            case 5:
                if (!this.activity.prefs.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_series", new VuiActionListener(this.activity, 4));
                    return;
                } else {
                    this.activity.loadSeries();
                    return;
                }
            case 6:
                this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                return;
            case 7:
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
                    return;
                }
                return;
            case 8:
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, RadioActivity.class));
                    return;
                }
                return;
            case 9:
                this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
                return;
            case 10:
                // The logout dialog receives a VuiActionListener of kind 1.
                DialogHelper.showLogoutDialog(this.activity, new VuiActionListener(this.activity, 1));
                return;
            case 11:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                return;
            case 12:
                this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
                return;
            case 13:
                // Live TV and movies both open with pageType "online" when their date exists and
                // load directly otherwise.
                if (!this.activity.prefs.getString("date_tv").isEmpty()) {
                    Intent liveTvIntent = new Intent(this.activity, LiveTvActivity.class);
                    liveTvIntent.putExtra("pageType", "online");
                    this.activity.startActivity(liveTvIntent);
                    return;
                }
                this.activity.loadLiveTv();
                return;
            default:
                // Kind 14 and any value without its own case land here.
                if (!this.activity.prefs.getString("date_movies").isEmpty()) {
                    Intent movieIntent = new Intent(this.activity, MovieActivity.class);
                    movieIntent.putExtra("pageType", "online");
                    this.activity.startActivity(movieIntent);
                    return;
                }
                this.activity.loadMovies();
                return;
        }
    }
}
