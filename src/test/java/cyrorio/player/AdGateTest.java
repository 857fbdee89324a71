package cyrorio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConfig;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import preload.InterstitialHolder;
import server.StandInServer;

/** The interstitial gate before an item opens (EPG categories), with the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    @Before
    public void up() throws Exception {
        // Stored in HomeScreensTest.base because its signIn helper builds the server URL from that
        // field.
        HomeScreensTest.base = StandInServer.start();
        // As ConfigLoader sets them from the maker's panel settings.
        AppConfig.adsEnabled = true;
        AppConfig.interstitialEnabled = true;
        AppConfig.adNetwork = "admob";
        AppConfig.interstitialInterval = 1;
        AppConfig.interstitialCounter = 0;
    }

    @After
    public void down() {
        StandInServer.stop();
        AppConfig.adsEnabled = false;
        AppConfig.interstitialEnabled = false;
        AppConfig.adNetwork = "";
        // testAd, loadedAd and the shared dialog are statics, so without this reset a later test
        // would see this test's ad or dialog.
        InterstitialAd.testAd = null;
        InterstitialHolder.loadedAd = null;
        app.dialog.DialogHelper.dialog = null;
    }

    /** Signs in, downloads live TV from the home and taps the first EPG category; returns the screen it opened. */
    static String tapFirstEpgCategory() throws Exception {
        HomeScreensTest.signIn(0, "demo123");
        Activity home = HomeScreensTest.home();
        HomeScreensTest.click(home, R.id.ll_tv_auto_renew);
        // A non-empty date_tv means the live TV download has finished and been saved, which the
        // EPG screen needs.
        assertTrue(Screens.runUntil(() -> !HomeScreensTest.prefs().getString("date_tv", "").isEmpty(), 15000));
        HomeScreensTest.click(home, R.id.select_epg);
        Activity categories = Screens.open(Screens.nextStarted(3000));
        RecyclerView list = categories.findViewById(R.id.rv);
        assertTrue(Screens.runUntil(() -> list.getChildCount() > 0, 10000));
        list.getChildAt(0).findViewById(R.id.rl_cat).performClick();
        // Returns only the simple class name of the screen the category opened, or null when none
        // started within 3 seconds.
        return HomeScreensTest.started(categories);
    }

    @Test
    public void withoutAnAdTheItemOpensDirectly() throws Exception {
        assertEquals("EPGTwoActivity", tapFirstEpgCategory());
        // With no test ad set, nothing is loaded and the category opens with no ad in between.
        assertNull(InterstitialHolder.loadedAd);
        assertNull(app.dialog.DialogHelper.dialog); // no empty popup-ads dialog over the home
    }

    @Test
    public void aLoadedAdShowsThenTheItemOpens() throws Exception {
        boolean[] shown = {false};
        InterstitialAd.testAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
                super.show(activity);
            }
        };
        assertEquals("EPGTwoActivity", tapFirstEpgCategory());
        assertTrue(shown[0]);
        // The shown ad is used up and the next one is asked for.
        Screens.runUntil(() -> InterstitialHolder.loadedAd != null, 1000);
        assertNotNull(InterstitialHolder.loadedAd);
    }
}
