/*
 * Immutable header of a series' details that holds only its name.
 */
package app.model;

import java.io.Serializable;

/**
 * The info part of a series' details.
 */
public final class SeriesHeader implements Serializable {
    public final String name;

    public SeriesHeader(String name) {
        this.name = name;
    }
}
