/*
 * Ties the OneUi home's download and account-check callbacks to ThemeHomeHolder, giving the step
 * kinds its three section bars advance with.
 */
package app.events;

import cyrorio.player.activity.ui.OneUIActivity;

/**
 * Callbacks of the OneUi home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 12, 14 and 13 step live,
 * movie and series).
 */
public final class OneUiHolder extends ThemeHomeHolder<OneUIActivity> {
    public OneUiHolder(OneUIActivity activity, int kind) {
        super(activity, kind, 12, 14, 13);
    }
}
