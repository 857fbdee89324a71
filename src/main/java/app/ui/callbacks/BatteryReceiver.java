/*
 * Keeps a battery ImageView in step with battery broadcasts. Both branches of the action switch do
 * the same work: they read status, level and scale from the intent and let
 * PlayerUtils.getBatteryIcon pick the drawable.
 */
package app.ui.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import app.util.PlayerUtils;

public final class BatteryReceiver extends BroadcastReceiver {

    public final int action;
    public final ImageView batteryIcon;

    public BatteryReceiver(final ImageView batteryIcon, final int action) {
        this.action = action;
        this.batteryIcon = batteryIcon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (action) {

            case 0:
                // Each extra falls back to -1 when the intent lacks it. getBatteryIcon then
                // receives -1 for that value.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // The icon is replaced on every broadcast, and the receiver holds the view for as
                // long as it stays registered.
                batteryIcon.setImageResource(PlayerUtils.getBatteryIcon(status, level, scale));
                break;

            default:
                int stat = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int lev = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int sca = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                batteryIcon.setImageResource(PlayerUtils.getBatteryIcon(stat, lev, sca));
                break;
        }
    }
}
