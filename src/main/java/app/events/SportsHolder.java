package app.events;

import android.os.Handler;
import android.widget.ProgressBar;

import cyrorio.player.activity.ui.SportsActivity;

/**
 * Callbacks of the Sports home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 19, 18 and 20 step live,
 * movie and series).
 */
public final class SportsHolder extends ThemeHomeHolder<SportsActivity> {
    public SportsHolder(SportsActivity activity, int kind) {
        super(activity, kind);
    }

    @Override
    public final ProgressBar progressBar() {
        switch (kind) {
            case 0:
                return activity.liveProgressBar;
            case 3:
                return activity.movieProgressBar;
            default:
                return activity.seriesProgressBar;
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
                return activity.seriesHandler;
        }
    }

    @Override
    protected final int resetProgressCount() {
        switch (kind) {
            case 0:
                activity.liveProgress = 0;
                return 19;
            case 3:
                activity.movieProgress = 0;
                return 18;
            default:
                activity.seriesProgress = 0;
                return 20;
        }
    }

    @Override
    protected final void showSectionState(Boolean type, String category, Boolean simpleData) {
        activity.showDate(type, category, simpleData);
    }
}
