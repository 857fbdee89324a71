package listeners;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serializable Container tut eine Kollektion von Listenern
 * Die CopyOnWriteArrayList wird thread-safe erzeugt
 */
public final class ListenerList implements Serializable, Iterable {
    /**
     * Iterators are snapshots, so adding or removing listeners during iteration never throws
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList items = new CopyOnWriteArrayList();

    //Iterator ist Thread-Safe
    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }

}
