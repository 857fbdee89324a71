/*
 * Immutable movie info built by InfoTask. There all three fields are never null, and an empty
 * tmdbId makes InfoTask skip the cast load.
 */
package app.model;

import java.io.Serializable;

/**
 * The info part of a movie's details: the title, the TMDB id and the trailer (a YouTube id or
 * link). Empty strings when the panel gives none.
 */
public final class MovieDetails implements Serializable {
    public final String title;
    public final String tmdbId;
    public final String trailer;

    public MovieDetails(String title, String tmdbId, String trailer) {
        this.title = title;
        this.tmdbId = tmdbId;
        this.trailer = trailer;
    }
}
