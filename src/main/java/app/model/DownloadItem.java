/*
 * Download request and its state. The descriptive fields are fixed, while progress changes as the
 * download runs.
 */
package app.model;

import java.io.Serializable;

/**
 * A movie to download: name, stream id, poster url, media url and container format. progress is
 * the percentage done. It travels in an Intent extra, hence Serializable.
 */
public final class DownloadItem implements Serializable {
    public final String name;
    public final String streamId;
    public final String imageUrl;
    public final String url;
    public final String format;
    /**
     * Percentage from 0 to 100, starting at 0.
     */
    public int progress;

    public DownloadItem(String name, String streamId, String imageUrl, String url, String format) {
        this.name = name;
        this.streamId = streamId;
        this.imageUrl = imageUrl;
        this.url = url;
        this.format = format;
    }
}
