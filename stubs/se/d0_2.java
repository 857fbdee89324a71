// Bridge: se.d0_2 is Picasso's RequestCreator under the name the code uses (b.a = resize, a = centerCrop, c = noFade, g = placeholder, c(int) = error, e/f = into); it wraps the real one.
package se;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public final class d0_2 {
    /** The request data: a(width, height) resizes. */
    public final class Data {
        public void a(int targetWidth, int targetHeight) {
            real.resize(targetWidth, targetHeight);
        }
    }

    public final RequestCreator real;
    public final Data b = new Data();
    public boolean c;

    public d0_2(RequestCreator real) {
        this.real = real;
    }

    public d0_2 a() {
        real.centerCrop();
        return this;
    }

    public d0_2 g(int placeholderResId) {
        real.placeholder(placeholderResId);
        return this;
    }

    public d0_2 c(int errorResId) {
        real.error(errorResId);
        return this;
    }

    public void e(ImageView target, Callback callback) {
        if (c) {
            real.noFade();
        }
        real.into(target, callback);
    }

    public void f(Target target) {
        if (c) {
            real.noFade();
        }
        real.into(target);
    }
}
