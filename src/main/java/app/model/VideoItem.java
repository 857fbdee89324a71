/*
 * Immutable device video entry; url is a local file path, not a network address.
 */
package app.model;

import java.io.Serializable;

/**
 * A video file on the device: its name and its path.
 */
public final class VideoItem implements Serializable {
    public final String name;
    public final String url;

    public VideoItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
