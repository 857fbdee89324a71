/*
 * Ties the Ramadan home's download and account-check callbacks to ThemeHomeHolder, giving the step
 * kinds its three section bars advance with.
 */
package app.events;

import cyrorio.player.activity.ui.RamadanActivity;

/**
 * Callbacks of the Ramadan home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 16, 15 and 17 step live,
 * movie and series).
 */
public final class RamadanHolder extends ThemeHomeHolder<RamadanActivity> {
    public RamadanHolder(RamadanActivity activity, int kind) {
        super(activity, kind, 16, 15, 17);
    }
}
