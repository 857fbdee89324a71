// Stand-in: connection.ConnectionFactory is a connection-pool factory type of a library branch (DispatchingCallback kind 3) under the name the code uses; a plain type.
package connection;

public interface ConnectionFactory {
}
