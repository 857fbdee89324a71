/*
 * Category of streams with one mutable filter flag.
 */
package app.model;

import java.io.Serializable;

/**
 * A category of live, movie or series streams: the panel's category_id and category_name (a
 * playlist's group title for playlists). checked is the filter state on the filter screen.
 */
public final class CategoryItem implements Serializable {
    public final String id;
    public final String name;
    /**
     * Starts false and is toggled by the filter screen, while id and name stay fixed.
     */
    public boolean checked;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
