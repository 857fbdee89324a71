package app.events;

import android.os.Handler;
import android.widget.ProgressBar;

import cyrorio.player.activity.ui.HalloweenActivity;

/**
 * Callbacks of the Halloween home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 6, 8 and 7 step live,
 * movie and series).
 */
public final class HalloweenHolder extends ThemeHomeHolder<HalloweenActivity> {
    public HalloweenHolder(HalloweenActivity activity, int kind) {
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
                return 6;
            case 3:
                activity.movieProgressCount = 0;
                return 8;
            default:
                activity.serialsProgressCount = 0;
                return 7;
        }
    }

    @Override
    protected final void showSectionState(Boolean type, String category, Boolean simpleData) {
        activity.updateSectionState(type, category, simpleData);
    }
}
