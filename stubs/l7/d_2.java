// Stand-in for a TransportRuntime event store type under an odd name, reached only by library branches of app.ui.callbacks.MultiTaskRunner.
package l7;

public interface d_2 {
}
