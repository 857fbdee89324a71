/*
 * Wraps a single final reference to a launcher activity and has no behaviour of its own.
 */
package app.ui.callbacks;

import cyrorio.player.activity.LauncherActivity;

public final class LauncherHolder {
    public final LauncherActivity activity;

    public LauncherHolder(LauncherActivity activity) {
        this.activity = activity;
    }
}
