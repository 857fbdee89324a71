/*
 * Immutable single stream that the user saved under a name of their choice.
 */
package app.model;

import java.io.Serializable;

/**
 * A saved single stream: the name given to it and its url.
 */
public final class StreamItem2 implements Serializable {
    public final String name;
    public final String url;

    public StreamItem2(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
