/*
 * Builds a text name for a view by joining a prefix and an id.
 */
package app.common;

/**
 * Names a view id that has no resource name.
 */
public final class ViewIds {

    /** prefix followed by id, e.g. "id_" and 12 give "id_12". */
    public static String format(int id, String prefix) {
        return prefix + id;
    }
}
