/*
 * Ties the Halloween home's download and account-check callbacks to ThemeHomeHolder, giving the
 * step kinds its three section bars advance with.
 */
package app.events;

import cyrorio.player.activity.ui.HalloweenActivity;

/**
 * Callbacks of the Halloween home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 6, 8 and 7 step live,
 * movie and series).
 */
public final class HalloweenHolder extends ThemeHomeHolder<HalloweenActivity> {
    public HalloweenHolder(HalloweenActivity activity, int kind) {
        super(activity, kind, 6, 8, 7);
    }
}
