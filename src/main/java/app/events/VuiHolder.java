package app.events;

import cyrorio.player.activity.ui.VUIActivity;

/**
 * Callbacks of the Vui home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 21, 23 and 22 step live,
 * movie and series).
 */
public final class VuiHolder extends ThemeHomeHolder<VUIActivity> {
    public VuiHolder(VUIActivity activity, int kind) {
        super(activity, kind, 21, 23, 22);
    }
}
