/*
 * Immutable episode record built from a series' episode list. The first four fields come from the
 * episode object and the rest from its nested info object. Every field is kept as a string,
 * including season, duration and rating.
 */
package app.model;

import java.io.Serializable;

/**
 * One episode of a series: the panel's id, title, container_extension, season, and from its info
 * the plot, duration, rating and image.
 */
public final class Episode implements Serializable {
    public final String id;
    public final String title;
    public final String extension;
    public final String season;
    public final String plot;
    public final String duration;
    public final String rating;
    public final String image;

    public Episode(String id, String title, String extension, String season, String plot, String duration, String rating, String image) {
        this.id = id;
        this.title = title;
        this.extension = extension;
        this.season = season;
        this.plot = plot;
        this.duration = duration;
        this.rating = rating;
        this.image = image;
    }
}
