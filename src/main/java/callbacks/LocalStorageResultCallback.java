/*
 * Handles the answer to the storage permission request of the local storage screen. A granted
 * permission starts ResultRenderer kind 6 to list the device videos. A refused or missing answer
 * shows the empty state.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import app.ui.callbacks.ResultRenderer;
import cyrorio.player.activity.LocalStorageActivity;

/**
 * Answer to the storage permission request of LocalStorageActivity: granted, the device videos are
 * listed; refused, the empty list shows.
 */
public final class LocalStorageResultCallback implements ActivityResultCallback {
    public final LocalStorageActivity activity;

    public LocalStorageResultCallback(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object granted) {
        // The answer can arrive after the screen started closing, and then it is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // Only an explicit TRUE counts; false or null goes to the empty state.
        if (Boolean.TRUE.equals(granted)) {
            new ResultRenderer(activity, 6).start();
        } else {
            activity.updateEmptyState();
        }
    }
}
