/*
 * Immutable label and value pair for one radio choice.
 */
package app.model;

import java.io.Serializable;

/**
 * One choice of a radio-button list: the label shown and the int value it stands for.
 */
public final class RadioItem implements Serializable {
    public final String label;
    public final int value;

    public RadioItem(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
