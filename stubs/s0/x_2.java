// Bridge: s0.x_2 is androidx.core's OnApplyWindowInsetsListener under the name the code uses; e() is onApplyWindowInsets.
package s0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface x_2 extends OnApplyWindowInsetsListener {

    e2_2 e(View view, e2_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return e(view, insets instanceof e2_2 ? (e2_2) insets : new e2_2(insets));
    }
}
