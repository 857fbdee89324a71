package app.events;

import android.os.Handler;
import android.widget.ProgressBar;

import cyrorio.player.activity.ui.RamadanActivity;

/**
 * Callbacks of the Ramadan home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 16, 15 and 17 step live,
 * movie and series).
 */
public final class RamadanHolder extends ThemeHomeHolder<RamadanActivity> {
    public RamadanHolder(RamadanActivity activity, int kind) {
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
                return 16;
            case 3:
                activity.movieProgressCount = 0;
                return 15;
            default:
                activity.serialsProgressCount = 0;
                return 17;
        }
    }

    @Override
    protected final void showSectionState(Boolean type, String category, Boolean simpleData) {
        activity.updateSectionState(type, category, simpleData);
    }
}
