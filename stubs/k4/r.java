// Stand-in for a media3 session controller callback under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner; h is told the available commands (nothing to do here).
package k4;

public class r {
    public void h(int sequenceNumber, v1.q0_2 availableCommands) {
    }
}
