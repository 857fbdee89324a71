/*
 * Reports an image load's outcome: a bitmap on success, nothing on failure.
 */
package imageloader;

import android.graphics.Bitmap;

/**
 * Result of an image load: the loaded bitmap, or an error with no details.
 */
public interface ImageCallback {

    void onSuccess(Bitmap bitmap);

    void onError();
}
