/*
 * Picasso calls onBitmapLoaded when the image arrives; the card is chosen by kind and recoloured
 * at once. The prepare and failure callbacks leave the card untouched.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.ui.MovieBannerHolder;
import app.ui.StreamBannerHolder;

/**
 * Image target of a banner row: the loaded (small) image gives the card its background colour,
 * the image's average colour. Kind 1 serves a StreamBannerHolder, any other kind a
 * MovieBannerHolder. A failed load leaves the card as it is.
 */
public final class BannerImageTarget implements Target {

    public final Object holder;

    public final int kind;

    public BannerImageTarget(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        View cardView;
        // Only 1 picks the stream holder; every other value is cast to MovieBannerHolder.
        switch (kind) {
            case 1:
                cardView = ((StreamBannerHolder) holder).cardView;
                break;
            default:
                cardView = ((MovieBannerHolder) holder).cardView;
                break;
        }
        // Scaling to one pixel averages the image into a single colour.
        Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        // getPixel returns ARGB, so the card also takes the image's averaged alpha.
        cardView.setBackgroundColor(pixel.getPixel(0, 0));
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
