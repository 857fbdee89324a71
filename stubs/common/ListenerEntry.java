// Stand-in for media3's ListenerSet.ListenerHolder as the code names it: the listener, its pending flags (source) and the two state flags the code reads.
package common;

import data.DataSource;

public class ListenerEntry {

    public Object listener;
    public DataSource source;
    public boolean pending;
    public boolean released;
}
