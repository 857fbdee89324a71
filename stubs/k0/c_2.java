// Bridge: k0.c_2 is androidx.core's Insets under the name the code uses; a, b, c, d are left, top, right, bottom.
package k0;

import androidx.core.graphics.Insets;

public final class c_2 {

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    private c_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    public static c_2 of(Insets insets) {
        return new c_2(insets.left, insets.top, insets.right, insets.bottom);
    }
}
