/*
 * Runnable posted by the Christmas home; its code is fixed when it is built and chooses one of two
 * actions. The finishing check comes first, so neither action touches a closing screen.
 */
package handlers;

import app.dialog.DialogHelper;
import cyrorio.player.activity.ui.ChristmasActivity;

/**
 * Deferred steps of the Christmas home once its views are laid out: code 0 applies the snowfall
 * setting, any other code shows the popup ads dialog. Nothing runs once the screen is finishing.
 */
public final class DelayedRunnable implements Runnable {

    public final ChristmasActivity activity;
    public final int code;

    public DelayedRunnable(ChristmasActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) return;
        switch (code) {
            case 0:
                activity.applySnowfallSetting();
                return;
            // Every code other than 0 takes this branch.
            default:
                DialogHelper.showPopupAdsDialog(activity);
        }
    }
}
