/*
 * Immutable row of the start chooser.
 */
package app.model;

import java.io.Serializable;

/**
 * One entry of the start chooser: its icon, its title and whether it is one of the extra entries
 * (users, downloads, local storage) rather than a way to sign in.
 */
public final class PlayerOption implements Serializable {
    public final int icon;
    public final String title;
    /**
     * true for the extra entries and false for a sign-in method, so the chooser can tell the two
     * kinds apart.
     */
    public final boolean extra;

    public PlayerOption(int icon, String title, boolean extra) {
        this.icon = icon;
        this.title = title;
        this.extra = extra;
    }
}
