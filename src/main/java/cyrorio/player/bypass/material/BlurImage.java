/*
 * Scales the source, then blurs it with two separable box passes: one along rows into a temp
 * array, then one along columns back into the pixels. Each pass keeps running channel sums over
 * the window and slides it one pixel per step, so the cost does not grow with the radius.
 */
package cyrorio.player.bypass.material;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

/**
 * Blurs a bitmap for the details screens' backdrop: the bitmap is scaled by scale, then each
 * pixel becomes the mean of the (2 * radius + 1) square around it (a horizontal and a vertical
 * box pass). A radius below 1 returns the scaled copy unblurred. The source is not changed.
 */
@Keep
public class BlurImage {

    private BlurImage() {
        throw new IllegalStateException("Utility class");
    }

    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        // Math.max keeps the size at least 1, so a scale of 0.001 on a 500-pixel side gives 1
        // instead of 0.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, false);
        // The mutable ARGB_8888 copy can take setPixels, and it keeps the source unchanged.
        Bitmap bitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[width * height];
        // Only the order matters: rows go from pixels into temp, then columns go from temp back
        // into pixels.
        boxPass(pixels, temp, width, height, radius, true);
        boxPass(temp, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box pass along rows (horizontal) or columns; samples past an edge repeat the edge pixel.
     */
    private static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // Sums restart on every line and are seeded before the first output. With radius 2 at
            // i = 0, samples -2..2 clamp to 0, 0, 0, 1, 2, so the edge pixel counts three times.
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // After pixel i is written, i - radius leaves and i + radius + 1 enters, so the
                // sums cover the window of pixel i + 1.
                int leaving = in[index(line, clamp(i - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // In a vertical pass, line is the column and i is the row.
        return horizontal ? line * width + i : i * width + line;
    }
}
