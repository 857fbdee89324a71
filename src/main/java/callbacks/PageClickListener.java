/*
 * Serves the general settings screen. The back arrow closes the screen, and the two limit rows
 * open a list dialog. The same instance receives the dialog choice, so its kind decides which
 * limit field the chosen value lands in. The labels are refreshed at once, but the value is only
 * kept once the save button writes the fields.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cyrorio.player.activity.SettingGeneralActivity;

/**
 * Clicks of the general settings screen: kind 0 is the back arrow, 1 the recent movies limit row,
 * 2 the recent channels limit row. A limit row offers LIMITS in a list; the choice goes into the
 * activity's field and its label, and is stored by the save button.
 */
public final class PageClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /** The limits offered for the recent movie and channel lists. */
    public static final int[] LIMITS = {10, 20, 30, 40, 50};

    public final SettingGeneralActivity activity;
    public final int kind;

    public PageClickListener(SettingGeneralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default: {
                // The labels follow LIMITS in order, so dialog row i stands for LIMITS[i]; row 2
                // is 30, for example.
                String[] labels = new String[LIMITS.length];
                for (int i = 0; i < LIMITS.length; i++) {
                    labels[i] = String.valueOf(LIMITS[i]);
                }
                new AlertDialog.Builder(activity).setItems(labels, this).show();
            }
        }
    }

    /** The chosen limit; kind 1 sets the movie limit, any other kind the channel limit. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            activity.movieLimit = LIMITS[which];
        } else {
            activity.liveLimit = LIMITS[which];
        }
        // Both labels are redrawn from the activity fields, so the other limit's label is
        // unchanged.
        activity.updateLimitLabels();
        dialog.dismiss();
    }
}
