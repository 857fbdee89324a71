/*
 * items is a raw ArrayList, so the caller casts each programme itself.
 */
package listeners;

import java.util.ArrayList;

/**
 * Callback of an EPG load: onStart before it runs, onItemsLoaded with the programmes read (empty
 * when there are none).
 */
public interface LoadListener {
    void onStart();

    void onItemsLoaded(ArrayList items);
}
