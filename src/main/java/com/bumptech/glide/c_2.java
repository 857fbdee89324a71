/*
 * Groups window setup helpers that each change one part of an Activity's window. Screens call them
 * in onCreate after super.onCreate, usually U, F and G, with H or L added where a screen needs
 * them. U and H both edit softInputMode, but each clears only its own bits, so calling them in
 * either order keeps both settings. The last two helpers format log lines for the task runner: a
 * builds the line, and n turns a duration into a fixed-width field that such a line can carry.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.logging.Logger;

/**
 * R8 merged static helpers. The one-letter Activity helpers set up a screen's window in onCreate:
 * U lets the soft keyboard pan the window, F hides the status bar, G hides the navigation bar
 * (a swipe shows the bars for a while), A keeps the screen on, H keeps the keyboard hidden when the
 * screen opens, and L lets the video draw into a display cutout. a and n are the task logger of
 * the HTTP client's task runner (ProgressRunnable kind 25).
 */
public final class c_2 {

    public static void U(Activity activity) {
        Window window = activity.getWindow();
        // Only the adjust bits are cleared, so a keyboard state that H set earlier survives.
        int mode = window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        window.setSoftInputMode(mode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void F(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both the window flag and the insets controller are applied to hide the status bar.
        WindowCompat.getInsetsController(window, window.getDecorView()).hide(WindowInsetsCompat.Type.statusBars());
    }

    public static void G(Activity activity) {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // The behaviour is set before hiding, so a swipe shows the bars only for a while instead
        // of restoring them for good.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    public static void A(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void H(Activity activity) {
        Window window = activity.getWindow();
        // Only the state bits are cleared, so the pan mode that U set stays.
        int mode = window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        window.setSoftInputMode(mode | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void L(Activity activity) {
        // Cutout modes exist from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // getAttributes returns the window's parameters, and the change takes effect only once
            // setAttributes hands them back.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

    /**
     * Logs one step of a task at FINE: the queue, the message padded to 22 characters, and the
     * task's name.
     */
    public static void a(Logger logger, ki.a_2 task, ki.b_2 queue, String message) {
        // The message is left-aligned in 22 characters, so the task names line up across log
        // lines.
        logger.fine(queue + " " + String.format("%-22s", message) + ": " + task.a);
    }

    /**
     * A duration in nanoseconds as a six-character text in µs, ms or s, rounded to the nearest
     * unit.
     */
    public static String n(long ns) {
        String s;
        // Each unit's threshold sits at 999.5 of the smaller unit, so a value that would round up
        // to 1000 moves to the next unit instead. Example: 999_499 ns gives (999_499 + 500) / 1000
        // = 999 µs, while 999_500 ns gives (999_500 + 500_000) / 1_000_000 = 1 ms.
        if (ns <= -999_500_000L) {
            s = ((ns - 500_000_000L) / 1_000_000_000L) + " s ";
        } else if (ns <= -999_500L) {
            s = ((ns - 500_000L) / 1_000_000L) + " ms";
        } else if (ns <= 0L) {
            s = ((ns - 500L) / 1_000L) + " µs";
        } else if (ns < 999_500L) {
            s = ((ns + 500L) / 1_000L) + " µs";
        } else if (ns < 999_500_000L) {
            s = ((ns + 500_000L) / 1_000_000L) + " ms";
        } else {
            s = ((ns + 500_000_000L) / 1_000_000_000L) + " s ";
        }
        // Right-aligned in six characters, e.g. "  1 ms". The trailing space in " s " keeps
        // seconds as wide as ms and µs.
        return String.format("%6s", s);
    }
}
