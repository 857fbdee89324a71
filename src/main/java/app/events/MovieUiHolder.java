/*
 * Ties the MovieUi home's download and account-check callbacks to ThemeHomeHolder, giving the step
 * kinds its three section bars advance with.
 */
package app.events;

import cyrorio.player.activity.ui.MovieUiActivity;

/**
 * Callbacks of the MovieUi home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 9, 10 and 11 step live,
 * movie and series).
 */
public final class MovieUiHolder extends ThemeHomeHolder<MovieUiActivity> {
    public MovieUiHolder(MovieUiActivity activity, int kind) {
        super(activity, kind, 9, 10, 11);
    }
}
