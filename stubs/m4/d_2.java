// Stand-in for a media3 UI view under an odd name, reached only by a library branch of app.events.DeferredTask; d does nothing here.
package m4;

public class d_2 {
    public void d(boolean flag) {
    }
}
