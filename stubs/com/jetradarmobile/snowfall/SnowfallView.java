// Stand-in for the snowfall library's SnowfallView (not served): a View that draws white flakes falling; G is the flake array the code starts and stops.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import snow.Flake;

public class SnowfallView extends View {

    private static final int FLAKE_COUNT = 150;

    /** The flakes; null until the view has a size. */
    public Flake[] G;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Flake[] flakes = new Flake[FLAKE_COUNT];
            for (int i = 0; i < flakes.length; i++) {
                flakes[i] = new Flake(random, w, h);
            }
            G = flakes;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Flake[] flakes = G;
        if (flakes == null) return;
        Flake.drawAll(flakes, canvas, paint, getWidth(), getHeight());
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
