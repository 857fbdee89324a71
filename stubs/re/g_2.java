// Stand-in for the YouTube player library's player WebView under an odd name (the YouTube player is not rebuilt): no listeners, no player.
package re;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.Collection;
import java.util.Collections;

public class g_2 extends WebView {
    public FullscreenListener u;

    public g_2(Context context) {
        super(context);
    }

    public Collection<oe.b_2> getListeners() {
        return Collections.emptyList();
    }

    public ne.a_2 getInstance() {
        return null;
    }

    public interface FullscreenListener {
        void a(View fullscreenView, a5.p_2 exitFullscreen);

        void b();
    }
}
