/*
 * Ties the Glossy home's download and account-check callbacks to ThemeHomeHolder, giving the step
 * kinds its three section bars advance with.
 */
package app.events;

import cyrorio.player.activity.ui.GlossyActivity;

/**
 * Callbacks of the Glossy home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 3, 4 and 5 step live,
 * movie and series).
 */
public final class GlossyHolder extends ThemeHomeHolder<GlossyActivity> {
    public GlossyHolder(GlossyActivity activity, int kind) {
        super(activity, kind, 3, 4, 5);
    }
}
