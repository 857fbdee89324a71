// Stand-in for media3's PlayerControlView track information under an odd name, reached only by a library branch of app.ui.callbacks.SettingsClickListener: a the track group, b the track index, c the track name.
package m4;

public class o_2 {
    public v1.k1_2 a;
    public int b;
    public String c;
}
