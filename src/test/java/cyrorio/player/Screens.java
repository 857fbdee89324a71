/*
 * Helpers the screen tests share for driving activities without a device. runUntil is the core: it
 * alternates main-looper work with short sleeps so results posted from background threads get
 * handled. nextStarted and open build on it to follow navigation from one screen to the next.
 * texts and png read a screen back out for checks and pictures.
 */
package cyrorio.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as a user would under Robolectric: runs the looper while background tasks work, follows started screens. */
public final class Screens {
    private Screens() {}

    /** Runs the main looper (and lets background threads work) until the condition holds or the time is up. */
    public static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass runs up to 100 ms of looper work before checking, then sleeps 20 ms so
            // background threads can post their results.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return true;
            // An interrupt is restored and ends the wait with false, so the caller's assertion
            // fails instead of the loop going on.
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
        }
        // A last check after the deadline catches a condition that became true during the final
        // sleep.
        return done.getAsBoolean();
    }

    /** The next screen the app started, after running until there is one; null when none came. */
    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep what it read. getNextStartedActivity consumes
        // each intent, so every call returns the next one.
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, and the caller's type T fixes the unchecked
        // cast; a mismatch fails at the call site.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The visible texts of a screen, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, and empty texts are
        // left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws a screen to target/screens/NAME.png. */
    public static File png(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = 960, h = 540;
        // Measuring and laying out at exactly 960 by 540 gives every picture the same size,
        // whatever display Robolectric reports.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        // The folder is created under the working directory if it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        return out;
    }
}
