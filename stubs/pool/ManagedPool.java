// Stand-in for a library connection pool under the name the code uses, reached only by an uncalled DispatchingCallback constructor: it only keeps its settings.
package pool;

import java.util.concurrent.TimeUnit;

public final class ManagedPool {
    public final Object taskRunner;
    public final TimeUnit timeUnit;
    public final PoolDefaults defaults;
    public final Object settings;

    public ManagedPool(Object taskRunner, TimeUnit timeUnit, PoolDefaults defaults, Object settings) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
        this.defaults = defaults;
        this.settings = settings;
    }
}
