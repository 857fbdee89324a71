/*
 * Immutable cast entry. profile holds a path rather than a full url, and the text "null" rather
 * than a Java null marks a missing picture.
 */
package app.model;

import java.io.Serializable;

/**
 * One cast entry of a movie: the name and the TMDB profile path ("null" when there is none).
 */
public final class CastMember implements Serializable {
    public final String name;
    public final String profile;

    public CastMember(String name, String profile) {
        this.name = name;
        this.profile = profile;
    }
}
