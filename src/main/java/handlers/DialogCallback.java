/*
 * CompletionListener whose onDone acts only for kind 0, by calling refreshLiveTv; every other kind
 * returns doing nothing.
 */
package handlers;

import app.dialog.CompletionListener;
import cyrorio.player.activity.ui.ChristmasActivity;

/**
 * Answer of the Christmas home's no-data dialog: kind 0 is the live TV section, whose data is then
 * downloaded.
 */
public final class DialogCallback implements CompletionListener {
    public final ChristmasActivity activity;
    /**
     * Fixed when the listener is built; onDone switches on it.
     */
    public final int kind;

    public DialogCallback(ChristmasActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDone() {
        switch (kind) {
            case 0:
                activity.refreshLiveTv();
                break;
            default:
                break;
        }
    }
}
