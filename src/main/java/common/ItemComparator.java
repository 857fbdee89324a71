/*
 * Compares two stored items by a time text that MovieLoader.number turns into a long; kind decides
 * which class and field are read.
 */
package common;

import app.model.SeriesItem;
import app.model.StreamItem;
import java.util.Comparator;
import loader.MovieLoader;

/**
 * Orders the stored movies (kind 12, by their "added" time) and series (kind 13, by their
 * "last_modified" time) oldest first, the times read as numbers; reversed, the list is newest first.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Long.compare keeps the order right even where subtracting the two times would overflow.
        return Long.compare(time(first), time(second));
    }

    private long time(Object item) {
        // Any kind other than 13 is cast to StreamItem, so a sorted list must hold only the class
        // its kind expects.
        return MovieLoader.number(this.kind == 13 ? ((SeriesItem) item).lastModified : ((StreamItem) item).added);
    }
}
