/*
 * Builds a preconfigured u_2 with a memory cache sized from the app's heap, a fixed thread pool
 * and RGB_565 bitmaps, or builds the x_2 that its a() method returns. The cache size comes from
 * calculateMemoryCacheSize. Both create overloads call createBuilder and then call a() on its
 * result.
 */
package cyrorio.player.bypass.optimized;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o4.q_2;

import se.u_2;
import se.x_2;

@Keep
public class PicassoOptimized {
    private static final int MAX_MEMORY_CACHE = 50 * 1024 * 1024; // 50MB max

    private PicassoOptimized() {
        throw new IllegalStateException("Utility class");
    }

    private static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isLargeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // The large-heap flag in the manifest decides which memory class applies, and both classes
        // are given in megabytes.
        int memoryClass = isLargeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();

        // Gunakan 15% dari heap tersedia
        int targetSize = (int) (memoryClass * 1024 * 1024 * 0.15);
        // Takes 15% of the heap in bytes and caps it at MAX_MEMORY_CACHE. A 256 MB class gives
        // 40,265,318 bytes, while 512 MB gives 80,530,636, which is capped to 52,428,800.
        return Math.min(MAX_MEMORY_CACHE, targetSize);
    }

    public static x_2 create(Context context) {
        return createBuilder(context, 2, false, false).a();
    }

    /**
     * If any step throws, the exception is swallowed and a bare u_2 with none of these settings is
     * returned. A numThreads of 0 or less makes newFixedThreadPool throw IllegalArgumentException,
     * which ends up on that path.
     */
    public static u_2 createBuilder(Context context, int numThreads, boolean encodeImageToUrl, boolean decodeImagePadding) {
        try {
            // Default builder
            u_2 builder = new u_2(context);

            q_2 memoryCache = new q_2(calculateMemoryCacheSize(context));
            if (builder.d != null) {
                throw new IllegalStateException("Memory cache already set.");
            }
            builder.d = memoryCache;
            builder.g = encodeImageToUrl;
            builder.h = decodeImagePadding;

            ExecutorService service = Executors.newFixedThreadPool(numThreads);
            if (service == null) {
                throw new IllegalArgumentException("Executor service must not be null.");
            }
            if (builder.c != null) {
                throw new IllegalStateException("Executor service already set.");
            }
            builder.c = service;

            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config == null) {
                throw new IllegalArgumentException("Bitmap config must not be null.");
            }
            builder.f = config;

            return builder;
        } catch (Exception e) {

        }
        return new u_2(context);
    }

    public static x_2 create(Context context, int numThreads) {
        // Thread counts below 1 fall back to 2, the same default that create(Context) uses.
        return createBuilder(context, numThreads < 1 ? 2 : numThreads, false, false).a();
    }

}
