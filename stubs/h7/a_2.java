// Stand-in for TransportRuntime's ClientMetrics under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package h7;

public class a_2 {
}
