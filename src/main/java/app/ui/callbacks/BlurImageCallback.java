/*
 * Receives the result of an image load and shows it blurred behind a movie or series details
 * screen, falling back to the screen's own background drawable when the load fails. The mode picks
 * the activity type: 0 means a DetailsMovieActivity and any other value a DetailsSeriesActivity.
 * The activity passed in must match the mode, or the cast throws ClassCastException. Neither
 * callback touches the view once the activity is finishing.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import imageloader.ImageCallback;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.BlurImage;

public final class BlurImageCallback implements ImageCallback {

    /**
     * 0 selects the movie branch and every other value selects the series branch, in both
     * callbacks alike.
     */
    public final int mode;

    public final ThemedActivity activity;

    public final ImageView imageView;

    public BlurImageCallback(ThemedActivity activity, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onError() {

        // On error the target view gets the activity's backgroundRes resource, so the screen still
        // has a background when the image cannot be fetched.
        switch (mode) {

            case 0: {
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) activity;
                if (!movieActivity.isFinishing()) {
                    imageView.setImageResource(movieActivity.backgroundRes);
                }
                break;
            }

            default: {
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) activity;
                if (!seriesActivity.isFinishing()) {
                    imageView.setImageResource(seriesActivity.backgroundRes);
                }
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {

        switch (mode) {

            case 0: {
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) activity;
                if (!movieActivity.isFinishing() && bitmap != null) {
                    try {
                        // Blurs with a factor of 1.0 and the radius stored in the session
                        // settings; a null bitmap skips this and leaves the view as it was.
                        imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0F,
                                movieActivity.sessionManager.getBlurRadius()));
                    } catch (Exception ignored) {
                        // the unblurred placeholder stays visible
                    }
                }
                break;
            }

            default: {
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) activity;
                if (!seriesActivity.isFinishing() && bitmap != null) {
                    try {
                        imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0F,
                                seriesActivity.sessionManager.getBlurRadius()));
                    } catch (Exception ignored) {
                        // the unblurred placeholder stays visible
                    }
                }
                break;
            }
        }
    }
}
