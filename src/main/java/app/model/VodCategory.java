/*
 * Category row whose items list starts empty and is filled after construction.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category row of a home list: the category id and name and the streams shown in it.
 */
public final class VodCategory implements Serializable {
    public final String id;
    public final String name;
    /**
     * Raw list, so callers must cast its entries.
     */
    public final ArrayList items = new ArrayList();

    public VodCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
