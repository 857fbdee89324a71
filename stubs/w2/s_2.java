// Stand-in for media3's SlidingPercentile under an odd name, reached only by a library branch of app.events.DeferredTask: the samples and their counters.
package w2;

import java.util.ArrayList;

public final class s_2 {
    public final ArrayList<Object> a = new ArrayList<>();
    public int c = -1;
    public int d;
    public int e;
}
