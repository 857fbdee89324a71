package app.events;

import android.os.Handler;
import android.widget.ProgressBar;

import cyrorio.player.activity.ui.GlossyActivity;

/**
 * Callbacks of the Glossy home (see ThemeHomeHolder), kind naming the section as for ChristmasHolder.
 * While a download runs its bar steps up with ProgressRunnable (kinds 3, 4 and 5 step live,
 * movie and series).
 */
public final class GlossyHolder extends ThemeHomeHolder<GlossyActivity> {
    public GlossyHolder(GlossyActivity activity, int kind) {
        super(activity, kind);
    }

    @Override
    public final ProgressBar progressBar() {
        switch (kind) {
            case 0:
                return activity.firstProgress;
            case 3:
                return activity.secondProgress;
            default:
                return activity.thirdProgress;
        }
    }

    @Override
    public final Handler progressHandler() {
        switch (kind) {
            case 0:
                return activity.firstHandler;
            case 3:
                return activity.secondHandler;
            default:
                return activity.thirdHandler;
        }
    }

    @Override
    protected final int resetProgressCount() {
        switch (kind) {
            case 0:
                activity.firstProgressCount = 0;
                return 3;
            case 3:
                activity.secondProgressCount = 0;
                return 4;
            default:
                activity.thirdProgressCount = 0;
                return 5;
        }
    }

    @Override
    protected final void showSectionState(Boolean type, String category, Boolean simpleData) {
        activity.updateSectionState(type, category, simpleData);
    }
}
