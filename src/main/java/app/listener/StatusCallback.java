/*
 * Callback of a download that reports only a status string and a message, with no data.
 */
package app.listener;

/**
 * Callback of a download that answers with a status: onStart before it runs, then onStatus with
 * the status ("1" on success) and a message.
 */
public interface StatusCallback extends StartListener {
    void onStatus(String status, String message);
}
