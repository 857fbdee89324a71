/*
 * Click handler for the EPG screen, where mode picks the action. Mode 0 closes the activity. Any
 * other mode copies the activity's channel list and selection into AppConfig's static fields, then
 * opens the live ExoPlayer screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import java.net.CookieManager;
import java.util.ArrayList;

import app.config.AppConfig;
import cyrorio.player.activity.EPGTwoActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;

public final class EpgPlayClickListener implements View.OnClickListener {
    public final int mode;

    public final EPGTwoActivity activity;

    public EpgPlayClickListener(EPGTwoActivity ePGTwoActivity, int mode) {
        this.mode = mode;
        this.activity = ePGTwoActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        EPGTwoActivity ePGTwoActivity = this.activity;
        switch (mode) {
            case 0:
                ePGTwoActivity.finish();
                return;
            default:
                // An empty list does nothing, so AppConfig keeps whatever channels and index it
                // already held.
                if (!ePGTwoActivity.items.isEmpty()) {
                    AppConfig.channelIndex = ePGTwoActivity.selected;
                    ArrayList arrayList = AppConfig.channels;
                    if (!arrayList.isEmpty()) {
                        // The shared list is refilled in place rather than replaced, so any holder
                        // of the same AppConfig.channels reference sees the new entries.
                        arrayList.clear();
                    }
                    arrayList.addAll(ePGTwoActivity.items);
                    ePGTwoActivity.startActivity(new Intent(ePGTwoActivity, ExoPlayerLiveActivity.class));
                    return;
                }
                return;
        }
    }
}
