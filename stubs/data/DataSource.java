// Stand-in for media3's FlagSet.Builder (a listener's pending event flags) under the name the code uses, reached only by library branches: snapshot gives the collected flags.
package data;

import media.Snapshot;

public final class DataSource {
    public final int kind;

    public DataSource(int kind) {
        this.kind = kind;
    }

    public Snapshot snapshot() {
        // Always a new Snapshot, since this stub has no way to collect flags.
        return new Snapshot();
    }
}
