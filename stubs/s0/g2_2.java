// Bridge: s0.g2_2 is androidx.core's WindowInsetsControllerCompat form for API 26 to 29 under the name the code uses; it works through the window as f2_2 does.
package s0;

import android.view.Window;

public class g2_2 extends f2_2 {

    public g2_2(Window window, Object insets) {
        super(window, insets);
    }
}
