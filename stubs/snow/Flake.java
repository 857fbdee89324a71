// Stand-in for the snowfall library's flake: one flake's place, size and speed; falling says whether it moves on.
package snow;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class Flake {

    public boolean falling = true;

    private final Random random;
    private float x;
    private float y;
    private float size;
    private float speed;
    private float drift;

    public Flake(Random random, int width, int height) {
        this.random = random;
        reset(width, height);
        this.y = random.nextFloat() * height;
    }

    private void reset(int width, int height) {
        size = 2f + random.nextFloat() * 6f;
        x = random.nextFloat() * width;
        y = -size;
        speed = 1f + random.nextFloat() * 3f;
        drift = (random.nextFloat() - 0.5f) * 1.5f;
    }

    /** Moves the flake one step; a flake that has left the view starts again at the top. */
    void update(int width, int height) {
        if (!falling) return;
        x += drift;
        y += speed;
        if (y - size > height || x < -size || x > width + size) {
            reset(width, height);
        }
    }

    void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, size, paint);
    }

    /** Steps and draws each flake. */
    public static void drawAll(Flake[] flakes, Canvas canvas, Paint paint, int width, int height) {
        for (Flake flake : flakes) {
            flake.update(width, height);
            flake.draw(canvas, paint);
        }
    }
}
