/*
 * One class handles the UI settings screen's clicks, switched on kind, and also serves as the blur
 * dialog's item listener by passing itself to setItems. Theme buttons take effect at once through
 * applyTheme, while a blur choice only updates the activity's field and label.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cyrorio.player.activity.SettingUIActivity;

/**
 * Clicks of the UI settings screen: 0 the back arrow; 1 the blur radius row, which offers
 * BLUR_RADII in a list (the choice goes into the activity's field and label; the save button
 * stores it); 2 to 5 the theme buttons classic, dark grey, dark blue and dark, which apply theme
 * pages 0, 2, 3 and 1 at once (classic is the light mode).
 */
public final class ActionClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /** The blur radii offered for the details backgrounds. */
    public static final int[] BLUR_RADII = {0, 5, 10, 15, 20, 25};

    public final SettingUIActivity activity;
    public final int kind;

    public ActionClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingUIActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // Labels are built from BLUR_RADII in order, so the dialog index equals the array
                // index; for example, tapping the third label "10" gives which 2.
                String[] labels = new String[BLUR_RADII.length];
                for (int i = 0; i < BLUR_RADII.length; i++) {
                    labels[i] = String.valueOf(BLUR_RADII[i]);
                }
                new AlertDialog.Builder(activity).setItems(labels, this).show();
                return;
            }
            case 2:
                activity.applyTheme(false, 0);
                return;
            case 3:
                activity.applyTheme(true, 2);
                return;
            case 4:
                activity.applyTheme(true, 3);
                return;
            // Kind 5 and any kind not listed apply the dark theme, page 1.
            default:
                activity.applyTheme(true, 1);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes BLUR_RADII directly, which relies on the dialog listing exactly its
        // entries.
        activity.blurRadius = BLUR_RADII[which];
        activity.blurRadiusView.setText(String.valueOf(activity.blurRadius));
        dialog.dismiss();
    }
}
