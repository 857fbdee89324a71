// Bridge: o4.q_2 is Picasso's LruCache (final, so wrapped) under the name the code uses; built over a View it is androidx.core's soft-keyboard controller holder.
package o4;

import android.graphics.Bitmap;
import android.view.View;

import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;

public final class q_2 implements Cache {
    public final View view;
    public final LruCache delegate;

    /**
     * Over a View the delegate is null, so the Cache methods serve only the form built with a
     * size.
     */
    public q_2(View view) {
        this.view = view;
        this.delegate = null;
    }

    public q_2(int maxByteCount) {
        this.view = null;
        this.delegate = new LruCache(maxByteCount);
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public void set(String key, Bitmap bitmap) {
        delegate.set(key, bitmap);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public int maxSize() {
        return delegate.maxSize();
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public void clearKeyUri(String keyPrefix) {
        delegate.clearKeyUri(keyPrefix);
    }
}
