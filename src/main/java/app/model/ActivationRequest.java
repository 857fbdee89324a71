/*
 * Immutable value passed around when signing in. All fields are set once in the constructor, and
 * Serializable lets it be put in an Intent extra or a Bundle.
 */
package app.model;

import java.io.Serializable;

/**
 * An account to sign in with: its type ("xui", "stream"...), credentials and the server url.
 */
public final class ActivationRequest implements Serializable {
    public final String type;
    public final String username;
    public final String password;
    public final String url;

    public ActivationRequest(String type, String username, String password, String url) {
        this.type = type;
        this.username = username;
        this.password = password;
        this.url = url;
    }
}
