/*
 * Immutable list entry used for two kinds of list, seasons and catch-up days.
 */
package app.model;

import java.io.Serializable;

/**
 * A season of a series or a day of catch-up programmes. day is "yyyy-MM-dd" for a catch-up day.
 * An id of "0" marks an entry that ignores taps.
 */
public final class Category implements Serializable {
    public final String id;
    public final String name;
    public final String day;

    /**
     * Season form: day defaults to "" so that only catch-up entries carry a date.
     */
    public Category(String id, String name) {
        this(id, name, "");
    }

    public Category(String id, String name, String day) {
        this.id = id;
        this.name = name;
        this.day = day;
    }
}
