// Stand-in for a media3 counter holder under an odd name, reached only by a library branch of app.events.DeferredTask.
package y2;

public class q_2 {
    public int k;
}
