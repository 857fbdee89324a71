// Bridge: app.image.ImageRequestBuilder (also named app.image.ImageRequest / imaging.ImageRequestBuilder by callers) is Picasso's RequestCreator under the name the code uses; it wraps the real one.
package app.image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

public final class ImageRequestBuilder {
    /** The request data: size(width, height) resizes. */
    public final class Request {
        public void size(int targetWidth, int targetHeight) {
            real.resize(targetWidth, targetHeight);
        }
    }

    public final RequestCreator real;
    public final Request request = new Request();

    ImageRequestBuilder(RequestCreator real) {
        this.real = real;
    }

    public ImageRequestBuilder centerCrop() {
        real.centerCrop();
        return this;
    }

    public ImageRequestBuilder skipMemoryCache() {
        real.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        return this;
    }

    public ImageRequestBuilder placeholder(int placeholderResId) {
        real.placeholder(placeholderResId);
        return this;
    }

    public ImageRequestBuilder error(int errorResId) {
        real.error(errorResId);
        return this;
    }

    public void into(ImageView target, Callback callback) {
        real.into(target, callback);
    }
}
