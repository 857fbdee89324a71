// Stand-in for a library connection-pool settings object under the name the code uses, reached only by an uncalled DispatchingCallback constructor: it only keeps its settings.
package http;

import connection.ConnectionFactory;

public final class ConnectionSettings {
    public final Object taskRunner;
    public final int maxSize;
    public final int keepAliveInterval;
    public final int keepIntervalTimeout;
    public final int cleanUpInterval;
    public final boolean cleanUpEnabled;
    public final boolean paused;
    public final ConnectionFactory connectionFactory;

    public ConnectionSettings(Object taskRunner, int maxSize, int keepAliveInterval, int keepIntervalTimeout, int cleanUpInterval, boolean cleanUpEnabled, boolean paused, ConnectionFactory connectionFactory) {
        this.taskRunner = taskRunner;
        this.maxSize = maxSize;
        this.keepAliveInterval = keepAliveInterval;
        this.keepIntervalTimeout = keepIntervalTimeout;
        this.cleanUpInterval = cleanUpInterval;
        this.cleanUpEnabled = cleanUpEnabled;
        this.paused = paused;
        this.connectionFactory = connectionFactory;
    }
}
