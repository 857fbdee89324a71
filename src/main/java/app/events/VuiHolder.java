package app.events;

import android.os.Handler;
import android.widget.ProgressBar;

import cyrorio.player.activity.ui.VUIActivity;

/**
 * Callbacks of the Vui home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 21, 23 and 22 step live,
 * movie and series).
 */
public final class VuiHolder extends ThemeHomeHolder<VUIActivity> {
    public VuiHolder(VUIActivity activity, int kind) {
        super(activity, kind);
    }

    @Override
    public final ProgressBar progressBar() {
        switch (kind) {
            case 0:
                return activity.liveTvProgress;
            case 3:
                return activity.movieProgress;
            default:
                return activity.serialsProgress;
        }
    }

    @Override
    public final Handler progressHandler() {
        switch (kind) {
            case 0:
                return activity.liveHandler;
            case 3:
                return activity.movieHandler;
            default:
                return activity.serialsHandler;
        }
    }

    @Override
    protected final int resetProgressCount() {
        switch (kind) {
            case 0:
                activity.liveProgressCount = 0;
                return 21;
            case 3:
                activity.movieProgressCount = 0;
                return 23;
            default:
                activity.serialsProgressCount = 0;
                return 22;
        }
    }

    @Override
    protected final void showSectionState(Boolean type, String category, Boolean simpleData) {
        activity.updateSectionState(type, category, simpleData);
    }
}
