// Bridge: app.image.ImageRequestBuilder is Picasso's RequestCreator under the name the code uses; it wraps the real one.
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import imageloader.ImageCallback;

public final class ImageRequestBuilder {
    /** The request data: size(width, height) resizes. */
    public final class Request {
        public void size(int targetWidth, int targetHeight) {
            real.resize(targetWidth, targetHeight);
        }
    }

    // Picasso holds a Target weakly, so each one is kept here until its load ends.
    private static final Set<Target> LOADING = new HashSet<>();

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

    /** Hands the loaded bitmap to callback, or tells it the load failed (a Picasso Target). */
    public void into(ImageCallback callback) {
        Target target = new Target() {
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                LOADING.remove(this);
                callback.onSuccess(bitmap);
            }

            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                LOADING.remove(this);
                callback.onError();
            }

            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        LOADING.add(target);
        real.into(target);
    }
}
