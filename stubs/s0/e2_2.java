// Bridge: s0.e2_2 is androidx.core's WindowInsetsCompat under the name the code uses; a.f(mask) is getInsets(mask).
package s0;

import androidx.core.view.WindowInsetsCompat;

public class e2_2 extends WindowInsetsCompat {

    /** The insets' view for the code's a.f(...) reads. */
    public final Impl a = new Impl();

    public e2_2(WindowInsetsCompat insets) {
        super(insets);
    }

    public final class Impl {
        /** getInsets(typeMask). */
        public k0.c_2 f(int typeMask) {
            return k0.c_2.of(getInsets(typeMask));
        }
    }
}
