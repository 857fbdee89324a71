/*
 * Immutable saved profile. PlaylistLoadCallback finds a playlist profile by its type and name and
 * then uses its id.
 */
package app.model;

import java.io.Serializable;

/**
 * A saved sign-in profile: row id ("" before it is stored), the name given to it, the account
 * user and password, the server url (the playlist url for playlists) and the type ("xui",
 * "stream" or "playlist").
 */
public final class UserProfile implements Serializable {
    /**
     * Row id of the stored profile.
     */
    public final String id;
    public final String name;
    public final String user;
    public final String password;
    public final String server;
    public final String type;

    public UserProfile(String id, String name, String user, String password, String server, String type) {
        this.id = id;
        this.name = name;
        this.user = user;
        this.password = password;
        this.server = server;
        this.type = type;
    }
}
