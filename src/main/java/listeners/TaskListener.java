/*
 * Neither call returns anything; items is a raw ArrayList, so the caller casts each entry.
 */
package listeners;

import java.util.ArrayList;

/**
 * Callback of the playlist load: onStart before it runs, onPlaylistAdded with the status ("1" on
 * success), a message for failures and the entries read.
 */
public interface TaskListener {
    void onStart();

    void onPlaylistAdded(String status, String message, ArrayList items);
}
