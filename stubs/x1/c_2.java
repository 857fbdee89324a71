// Stand-in for a library event type under an odd name, named only by app.ui.callbacks.MultiPlayerListener.
package x1;

public class c_2 {
}
