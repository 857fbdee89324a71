// Bridge: i0.h_2 is androidx.core's ContextCompat under the name the code uses (getColor, getColorStateList, checkSelfPermission, startActivity are ContextCompat's own).
package i0;

import androidx.core.content.ContextCompat;

public class h_2 extends ContextCompat {

    protected h_2() {
    }
}
