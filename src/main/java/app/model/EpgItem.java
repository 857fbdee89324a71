/*
 * Immutable short-EPG entry. All three fields are strings as the panel sends them, with the title
 * still Base64-encoded here.
 */
package app.model;

import java.io.Serializable;

/**
 * One programme of the short EPG: the (Base64) title and the start and stop Unix timestamps.
 */
public final class EpgItem implements Serializable {
    public final String title;
    public final String startTime;
    public final String endTime;

    public EpgItem(String title, String startTime, String endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
