// Stand-in for media3's PlayerControlView track selection adapter under an odd name, reached only by a library branch of app.ui.callbacks.SettingsClickListener: b and d are its control view, c its kind.
package m4;

public class h_2 {
    public q_2 b;
    public int c;
    public q_2 d;
}
