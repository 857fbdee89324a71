/*
 * Immutable archive entry for the catch-up list; the display times and the timestamps are kept as
 * strings exactly as the panel sends them.
 */
package app.model;

import java.io.Serializable;

/**
 * One archived programme: start and end as "yyyy-MM-dd HH:mm:ss", the (Base64) title, the Unix
 * timestamps, and available (the panel's has_archive, 1 when it can be played).
 */
public final class CatchUpItem implements Serializable {
    public final String startTime;
    public final String endTime;
    public final String title;
    /**
     * Unix timestamps kept as text and not parsed here; together the two bound the archived span.
     */
    public final String startTimestamp;
    public final String stopTimestamp;
    public final int available;

    public CatchUpItem(String startTime, String endTime, String title, String startTimestamp, String stopTimestamp, int available) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.available = available;
    }
}
