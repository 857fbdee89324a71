// Bridge: se.u_2 is Picasso.Builder under the name the code uses (c = executor, d = memory cache, f = bitmap config, g = indicators, h = logging, a = build).
package se;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

public final class u_2 {
    public final Context context;
    public ExecutorService c;
    public Object d;
    public Bitmap.Config f;
    public boolean g;
    public boolean h;

    public u_2(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        this.context = context.getApplicationContext();
    }

    public x_2 a() {
        Picasso.Builder builder = new Picasso.Builder(context);
        if (c != null) {
            builder.executor(c);
        }
        if (d instanceof Cache) {
            builder.memoryCache((Cache) d);
        }
        if (f != null) {
            builder.defaultBitmapConfig(f);
        }
        builder.indicatorsEnabled(g);
        builder.loggingEnabled(h);
        return new x_2(builder.build());
    }
}
