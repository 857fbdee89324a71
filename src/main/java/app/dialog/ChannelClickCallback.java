/*
 * Single-method callback that hands the picked channel's list position to its implementer.
 */
package app.dialog;

/**
 * Told which channel was picked in a channel list dialog.
 */
public interface ChannelClickCallback {
    void onChannelClick(int position);
}
