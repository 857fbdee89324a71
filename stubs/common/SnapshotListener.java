// Stand-in for media3's ListenerSet.IterationFinishedEvent as the code names it: told each listener's collected flags.
package common;

import media.Snapshot;

public interface SnapshotListener {
    void onSnapshot(Object listener, Snapshot snapshot);
}
