/*
 * Ties the Sports home's download and account-check callbacks to ThemeHomeHolder, giving the step
 * kinds its three section bars advance with.
 */
package app.events;

import cyrorio.player.activity.ui.SportsActivity;

/**
 * Callbacks of the Sports home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 19, 18 and 20 step live,
 * movie and series).
 */
public final class SportsHolder extends ThemeHomeHolder<SportsActivity> {
    public SportsHolder(SportsActivity activity, int kind) {
        super(activity, kind, 19, 18, 20);
    }
}
