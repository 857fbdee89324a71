/*
 * Immutable record of one image from a TMDB image list; height and width are in pixels, as the
 * service reports them.
 */
package app.model;

import java.io.Serializable;

/**
 * One TMDB image (backdrop or poster): its size and its file path.
 */
public final class ArtworkItem implements Serializable {
    public final int height;
    public final int width;
    public final String path;

    public ArtworkItem(int height, int width, String path) {
        this.height = height;
        this.width = width;
        this.path = path;
    }
}
