// Stand-in for a TransportRuntime event type under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package e7;

public class i_2 {
}
