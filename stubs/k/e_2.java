// Stand-in for an appcompat drawable under an odd name, reached only by a library branch of app.events.ProgressRunnable.
package k;

import android.graphics.drawable.Drawable;

public abstract class e_2 extends Drawable {
    public void a(boolean flag) {
    }
}
