/*
 * Callback of a maker-panel request: onStart before the request is sent, then one onResponse with
 * status, code and message.
 */
package app.listener;

/**
 * Callback of a request to the maker's panel: onStart before it is sent, then onResponse with the
 * status ("1" on success), the answer's code and its message.
 */
public interface ResponseCallback extends StartListener {
    void onResponse(String status, String code, String message);
}
