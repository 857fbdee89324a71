// Stand-in for a TransportRuntime wrapper under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package k7;

public class f_2 {
    public Object i;
}
