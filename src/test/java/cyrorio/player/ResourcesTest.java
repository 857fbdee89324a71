/*
 * Checks two packaging facts through the resource and package lookups Robolectric provides. The
 * first is that a raw sound opens by a fixed numeric id in an android.resource URI. The second is
 * that exactly one activity answers the launcher intent.
 */
package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import java.io.InputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void splashSoundOpensByTheNumberTheLauncherUses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The id is written as a literal, so this fails if the number stops pointing at the sound.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131820547");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] head = new byte[4];
            // Expecting "RIFF" in the first four bytes confirms the stream is a RIFF container,
            // not merely that some resource opened.
            assertEquals(4, in.read(head));
            assertEquals("RIFF", new String(head, "US-ASCII"));
        }
    }

    @Test
    public void launcherIsTheLaunchActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertTrue(found.get(0).activityInfo.name.endsWith(".activity.LauncherActivity"));
    }
}
