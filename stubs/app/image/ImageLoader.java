// Bridge: app.image.ImageLoader is Picasso under the name the code uses; it wraps the real Picasso.
package app.image;

import com.squareup.picasso.Picasso;

public final class ImageLoader {
    private static ImageLoader instance;

    public final Picasso real;

    private ImageLoader(Picasso real) {
        this.real = real;
    }

    public static synchronized ImageLoader getInstance() {
        Picasso picasso = Picasso.get();
        if (instance == null || instance.real != picasso) {
            instance = new ImageLoader(picasso);
        }
        return instance;
    }

    public ImageRequestBuilder load(String path) {
        return new ImageRequestBuilder(real.load(path));
    }
}
