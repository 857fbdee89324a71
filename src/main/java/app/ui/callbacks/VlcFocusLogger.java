/*
 * Global focus listener that writes each focus change in the VLC player window to the debug log
 * under the tag "VlcFocus". It names both the old and the new view by their resource entry names.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import app.common.ViewIds;
import cyrorio.player.activity.VlcPlayerActivity;

public final class VlcFocusLogger implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final VlcPlayerActivity activity;

    public VlcFocusLogger(VlcPlayerActivity vlcPlayerActivity) {
        this.activity = vlcPlayerActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        VlcPlayerActivity vlcPlayerActivity = this.activity;
        // A missing view on either side is logged as "null".
        String newFocusName = "null";
        String resourceEntryName;
        if (oldFocus != null) {
            int id = oldFocus.getId();
            try {
                resourceEntryName = vlcPlayerActivity.getResources().getResourceEntryName(id);
            } catch (Exception e) {
                resourceEntryName = ViewIds.format(id, "id_");
            }
        } else {
            resourceEntryName = "null";
        }
        if (newFocus != null) {
            int newId = newFocus.getId();
            try {
                newFocusName = vlcPlayerActivity.getResources().getResourceEntryName(newId);
            } catch (Exception e) {
                newFocusName = ViewIds.format(newId, "id_");
            }
        }
        Log.d("VlcFocus", "Focus changed from: " + resourceEntryName + " to: " + newFocusName);
    }
}
