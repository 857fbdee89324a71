/*
 * Routes taps on the Halloween home tiles to screens or data loads, with one listener instance per
 * tile and kind choosing the tile. A non-empty stored date under date_tv, date_movies or
 * date_series decides the path. With a date, the tap opens that catalogue's screen or, on a reload
 * tile, shows the reload dialog with a HalloweenCallback whose onDone() loads the same catalogue.
 * Without a date, the catalogue is loaded directly. Tiles that need live data act only when
 * hasLiveData() is true.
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
import cyrorio.player.activity.ui.HalloweenActivity;

public final class HalloweenClickListener implements View.OnClickListener {
    /**
     * Tile selector: 0 to 13 have their own case, and any other value opens live TV.
     */
    public final int kind;
    public final HalloweenActivity activity;

    public HalloweenClickListener(HalloweenActivity halloweenActivity, int kind) {
        this.kind = kind;
        this.activity = halloweenActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // An empty stored date sends the tap to loadMovies() instead of opening the movie
                // screen.
                if (!this.activity.prefs.getString("date_movies").isEmpty()) {
                    Intent intent = new Intent(this.activity, MovieActivity.class);
                    // The movie and live TV screens get pageType "online"; the series screen below
                    // gets no extra.
                    intent.putExtra("pageType", "online");
                    this.activity.startActivity(intent);
                    return;
                }
                this.activity.loadMovies();
                return;
            case 1:
                if (!this.activity.prefs.getString("date_series").isEmpty()) {
                    this.activity.startActivity(new Intent(this.activity, SeriesActivity.class));
                    return;
                } else {
                    this.activity.loadSeries();
                    return;
                }
            case 2:
                // Without live data the tap is silently ignored; the same holds for kinds 3, 8 and
                // 9.
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
                    return;
                }
                return;
            case 3:
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 4:
                if (!this.activity.prefs.getString("date_tv").isEmpty()) {
                    // Callback kinds match catalogues: 2 reloads live TV, 6 movies and 7 series.
                    DialogHelper.showReloadDataDialog(this.activity, "date_tv", new HalloweenCallback(this.activity, 2));
                    return;
                } else {
                    this.activity.loadLiveTv();
                    return;
                }
            case 5:
                if (!this.activity.prefs.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_movies", new HalloweenCallback(this.activity, 6));
                    return;
                } else {
                    this.activity.loadMovies();
                    return;
                }
            case 6:
                if (!this.activity.prefs.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_series", new HalloweenCallback(this.activity, 7));
                    return;
                } else {
                    this.activity.loadSeries();
                    return;
                }
            case 7:
                this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                return;
            case 8:
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
                    return;
                }
                return;
            case 9:
                if (this.activity.hasLiveData()) {
                    this.activity.startActivity(new Intent(this.activity, RadioActivity.class));
                    return;
                }
                return;
            case 10:
                this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
                return;
            case 11:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                return;
            case 12:
                // The callback is built with kind 1, and its onLogout() performs the sign-out and
                // restart.
                DialogHelper.showLogoutDialog(this.activity, new HalloweenCallback(this.activity, 1));
                return;
            case 13:
                this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
                return;
            default:
                // Kind 14 and any value without its own case land here.
                if (!this.activity.prefs.getString("date_tv").isEmpty()) {
                    Intent liveTvIntent = new Intent(this.activity, LiveTvActivity.class);
                    liveTvIntent.putExtra("pageType", "online");
                    this.activity.startActivity(liveTvIntent);
                    return;
                }
                this.activity.loadLiveTv();
                return;
        }
    }
}
