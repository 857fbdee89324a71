/*
 * Series record from the panel's series list.
 */
package app.model;

import java.io.Serializable;

/**
 * A series: the panel's name, series_id, cover, rating and category_id; lastModified is its
 * last_modified timestamp ("" when unknown).
 */
public final class SeriesItem implements Serializable {
    public final String name;
    public final String id;
    public final String cover;
    public final String rating;
    public final String categoryId;
    /**
     * Set after creation because it is not a constructor argument; it is "" rather than null when
     * the panel gives none.
     */
    public String lastModified = "";

    public SeriesItem(String name, String id, String cover, String rating, String categoryId) {
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
