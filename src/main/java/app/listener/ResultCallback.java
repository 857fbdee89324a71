/*
 * Callback of a list load, which receives the status string and an untyped list of the entries
 * read.
 */
package app.listener;

import java.util.ArrayList;

/**
 * Callback of a list load: onStart before it runs, then onResult with the status ("1" on
 * success) and the entries read.
 */
public interface ResultCallback extends StartListener {
    void onResult(String status, ArrayList items);
}
