// Stand-in for TransportRuntime's LogEventDropped.Reason under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package h7;

public enum c_2 {
    MESSAGE_TOO_OLD
}
