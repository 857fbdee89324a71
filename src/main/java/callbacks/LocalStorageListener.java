/*
 * Holds the device video screen, so that a row tap can reach it.
 */
package callbacks;

import cyrorio.player.activity.LocalStorageActivity;

/**
 * Listener of the device video list (ContentAdapter kind 2): a tapped row plays that video of
 * activity in the player (RowClickListener2 variant 3).
 */
public final class LocalStorageListener {
    public final LocalStorageActivity activity;

    public LocalStorageListener(LocalStorageActivity activity) {
        this.activity = activity;
    }
}
