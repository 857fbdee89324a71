/*
 * Status and formats both arrive as plain strings, so callers compare the status text with "1"
 * rather than test a boolean.
 */
package listeners;

import app.model.ServerInfo;
import app.model.UserInfo;

/**
 * Callback of a sign-in request on the panel: onStart before it is sent, onSignInResult with the
 * status ("1" on success), the account and server parts of the answer and the allowed formats.
 */
public interface RequestListener {
    void onStart();

    void onSignInResult(String success, UserInfo userInfo, ServerInfo serverInfo, String formats);
}
