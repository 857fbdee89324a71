// Stand-in for media3 session's connected-controllers manager: reached only by library branches (27, 28) of the merged app.tasks.DispatchRunnable; it keeps the entries added and knows no keys, so a lookup by key finds none.
package controllers;

import java.util.ArrayList;

import session.ControllerEntry;

public class ControllerRegistry {
    public final ArrayList<ControllerEntry> entries = new ArrayList<>();

    public ControllerEntry getController(Object key) {
        return null;
    }

    public void addController(ControllerEntry entry) {
        this.entries.add(entry);
    }

    public void removeController(ControllerEntry entry) {
        this.entries.remove(entry);
    }
}
