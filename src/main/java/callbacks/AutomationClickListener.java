/*
 * Drives the update interval row of the automation settings screen. The same instance is both the
 * row's click listener and the list dialog's item listener. The item index chosen in the dialog
 * maps straight back into HOURS. Only the activity's hours field and its label change here;
 * nothing is stored until the save button runs.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.common.PathUtils;
import cyrorio.player.activity.SettingAutomationActivity;

/**
 * Clicks of the automation settings screen: kind 0 closes it, kind 1 (the interval row) offers
 * HOURS in a list. The choice goes into the activity's hours and its label; the save button
 * stores it under "add_data".
 */
public final class AutomationClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /** The update intervals offered, in hours. */
    public static final int[] HOURS = {1, 3, 5, 6, 12, 24};

    public final SettingAutomationActivity activity;
    public final int kind;

    public AutomationClickListener(SettingAutomationActivity activity, int kind) {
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
                // The labels are built from HOURS in order, so dialog row i always stands for
                // HOURS[i].
                String[] labels = new String[HOURS.length];
                for (int i = 0; i < HOURS.length; i++) {
                    labels[i] = PathUtils.formatValue(HOURS[i], " Hours", new StringBuilder());
                }
                // Passing this as the items listener sends the choice to onClick(DialogInterface,
                // int) below.
                new AlertDialog.Builder(activity).setItems(labels, this).show();
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the dialog row, for example row 4 gives 12 hours.
        activity.hours = HOURS[which];
        activity.hoursText.setText(PathUtils.formatValue(activity.hours, " Hours", new StringBuilder()));
        dialog.dismiss();
    }
}
