// Bridge: se.b_2 is Picasso's Action under the name the code uses (g = tag, d() = target); it reads the real action.
package se;

import com.squareup.picasso.PicassoAccess;

public final class b_2 {
    public final Object g;
    private final Object action;

    public b_2(Object action) {
        this.action = action;
        this.g = PicassoAccess.tagOf(action);
    }

    public Object d() {
        return PicassoAccess.targetOf(action);
    }
}
