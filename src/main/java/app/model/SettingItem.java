/*
 * Immutable settings row; iconRes is an Android drawable resource id.
 */
package app.model;

import java.io.Serializable;

/**
 * A settings or menu row: its title and its icon.
 */
public final class SettingItem implements Serializable {
    public final String title;
    public final int iconRes;

    public SettingItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
