/*
 * Stream facts of a movie, as InfoTask builds them after the details load.
 */
package app.model;

import java.io.Serializable;

/**
 * The stream part of a movie's details: stream id, title and container extension. downloading is
 * set once a download of this movie has started.
 */
public final class MovieInfo implements Serializable {
    public final String streamId;
    public final String title;
    public final String containerExtension;
    /**
     * The only mutable field; it starts false.
     */
    public boolean downloading;

    public MovieInfo(String streamId, String title, String containerExtension) {
        this.streamId = streamId;
        this.title = title;
        this.containerExtension = containerExtension;
    }
}
