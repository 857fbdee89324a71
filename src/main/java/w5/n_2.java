/*
 * Four public slots with no logic of their own; the constructor leaves every slot null until the
 * role that owns the holder assigns them.
 */
package w5;

/**
 * R8 merged holder with four slots that its roles fill: for the network listeners v is the list
 * of callbacks told when the network comes and goes; for the event uploader (MultiTaskRunner
 * kind 15 and after) u to x hold the store, the events, the uploader and the log text.
 */
public final class n_2 {
    public Object u;
    public Object v;
    public Object w;
    public Object x;

    public n_2() {
    }
}
