// Stand-in for a library's delay policy under the name the code uses, reached only by DispatchingCallback's library branches (kind 28): it keeps the delay it is given.
package loader;

public final class DelayPolicy {
    public final long delayMillis;

    public DelayPolicy(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
