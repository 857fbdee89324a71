// Stand-in for a library pool settings object under the name the code uses; instance is the default.
package pool;

public final class PoolDefaults {
    public static final PoolDefaults instance = new PoolDefaults();
}
