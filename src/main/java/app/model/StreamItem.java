/*
 * Immutable movie record, filled from the panel's VOD list or from a playlist.
 */
package app.model;

import java.io.Serializable;

/**
 * A movie (VOD stream): the panel's name, stream_id, stream_icon, rating, category_id and added.
 * For a playlist movie id holds the stream url.
 */
public final class StreamItem implements Serializable {
    public final String name;
    /**
     * Panel stream_id, or the full stream url for a playlist movie, so it cannot always be read as
     * a number.
     */
    public final String id;
    public final String icon;
    public final String rating;
    public final String categoryId;
    /**
     * The panel's added value, kept as text.
     */
    public final String added;

    public StreamItem(String name, String id, String icon, String rating, String categoryId, String added) {
        this.name = name;
        this.id = id;
        this.icon = icon;
        this.rating = rating;
        this.categoryId = categoryId;
        this.added = added;
    }
}
