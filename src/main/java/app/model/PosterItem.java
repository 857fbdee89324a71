/*
 * Immutable wrapper around one poster image url.
 */
package app.model;

import java.io.Serializable;

/**
 * A poster image from the maker's panel.
 */
public final class PosterItem implements Serializable {
    public final String imageUrl;

    public PosterItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
