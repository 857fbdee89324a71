/*
 * Shows a download speed test on a gauge. onCreate wires the back and start buttons and keeps
 * references to the arrow and the two speed texts for the sample callback to update. formatSpeed
 * and speedToRotation are pure helpers that turn one Mbps reading into the label and the arrow
 * angle. currentRotation and previousRotation are the state kept between samples.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import java.util.Locale;

import app.theme.ThemeResolver;
import app.ui.callbacks.SpeedTestClickListener;
import app.ui.callbacks.WindowInsetsListener;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

/**
 * Speed test. The start button (SpeedTestClickListener 1) runs ActionRunnable 10, which downloads
 * the test file; each sample comes back through DispatchingCallback 23, which turns the gauge
 * arrow to currentRotation and writes the speed in Mbps.
 */
public class NetworkSpeedActivity extends ThemedActivity {

    public static final int DEFAULT_VALUE = 0;

    public View startButton;
    public ImageView speedArrow;
    public TextView downloadSpeedText;
    public TextView totalSpeedText;
    /** The arrow's angle for the latest sample, and for the one before it. */
    public float currentRotation;
    public float previousRotation;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // Content is drawn edge to edge, so insets are applied to theme_bg by WindowInsetsListener
        // 14.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(14));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.speed_test));

        findViewById(R.id.iv_back_page).setOnClickListener(new SpeedTestClickListener(this, 0));
        // On a TV box the arrow is hidden, and the remote's back key reaches onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        speedArrow = findViewById(R.id.iv_speed_arrow);
        downloadSpeedText = findViewById(R.id.tv_download_speed);
        totalSpeedText = findViewById(R.id.tv_total_speed);
        startButton = findViewById(R.id.ll_btn_start);
        // Mode 1 of the same listener class starts the test; mode 0 is the back arrow.
        startButton.setOnClickListener(new SpeedTestClickListener(this, 1));
        if (DeviceUtils.isTvBox(this)) {
            // With the remote, focus starts on the start button.
            startButton.requestFocus();
        }
    }

    /** A speed in Mbps as shown, e.g. 6.0 gives "6.00 Mbps". */
    public static String formatSpeed(double mbps) {
        // A fixed US locale keeps a dot as the decimal mark, so 6.0 never shows as "6,00" on other
        // devices.
        return String.format(Locale.US, "%.2f Mbps", mbps);
    }

    /**
     * The gauge arrow's angle for a speed in Mbps: 0 to 100 Mbps turn it evenly from 0 to 180
     * degrees, and faster speeds keep it at 180.
     */
    public static float speedToRotation(float mbps) {
        // Zero and negative readings leave the arrow at rest.
        if (mbps <= 0f) {
            return 0f;
        }
        // 1.8 degrees per Mbps spreads 0 to 100 over half a turn. For example, 50 gives 90, and
        // 250 is capped at 100 to give 180.
        return Math.min(mbps, 100f) * 1.8f;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the test, and Home goes through ThemeResolver.goHome. Other keys keep their
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
