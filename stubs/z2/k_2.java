// Stand-in for media3's spherical GL surface view state under an odd name, reached only by library branches of TaskRunnable and DeferredTask.
package z2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class k_2 {
    public SurfaceTexture A;
    public Surface B;
    public final Object u = new CopyOnWriteArrayList();
}
