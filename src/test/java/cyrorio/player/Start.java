/*
 * Walks the app from LauncherActivity through up to six screens against StandInServer, printing
 * each screen's visible texts and a PNG path, and stops when no next activity starts within 15
 * seconds.
 */
package cyrorio.player;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import cyrorio.player.activity.LauncherActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.StandInServer;

/**
 * The start command (README): runs LauncherActivity in Robolectric with the stand-in server up,
 * follows each screen it reaches, prints its activity and visible texts and saves a PNG of it.
 * Not a test of its own: surefire runs it only when named, with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start());
        // A device has an ANDROID_ID (Robolectric's is null): the host's part, as the key store is.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c17e2b04d68");
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        // Each step opens the activity the previous screen started; a null from a 15000 ms wait
        // ends the walk, and so does step 6.
        for (int step = 1; screen != null && step <= 6; step++) {
            show(step, screen);
            Intent next = Screens.nextStarted(15000);
            screen = next == null ? null : Screens.open(next);
        }
    }

    private static void show(int step, Activity screen) throws Exception {
        // The label, such as "1-LauncherActivity", names both the printed line and the PNG that
        // Screens.png is given.
        String name = step + "-" + screen.getClass().getSimpleName();
        System.out.println("screen " + name + ": " + Screens.texts(screen) + " -> " + Screens.png(screen, name));
    }
}
