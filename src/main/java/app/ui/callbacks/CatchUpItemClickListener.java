/*
 * Opens the EPG screen for a tapped catch-up channel. onInterstitialRequested gets a position in
 * the activity's items list and passes that channel's stream id, name and logo to
 * CatchUpEpgActivity as extras.
 */
package app.ui.callbacks;

import android.content.Intent;

import cyrorio.player.activity.CatchUpEpgActivity;
import cyrorio.player.activity.CatchUpLiveActivity;
import app.model.ChannelItem;

public final class CatchUpItemClickListener implements events.AdListener {
    public final CatchUpLiveActivity activity;

    public CatchUpItemClickListener(CatchUpLiveActivity catchUpLiveActivity) {
        this.activity = catchUpLiveActivity;
    }

    /**
     * The position must be a valid index into items, or get throws; the same channel is read once
     * for each extra.
     */
    @Override // events.AdListener
    public void onInterstitialRequested(int i) {
        CatchUpLiveActivity catchUpLiveActivity = this.activity;
        Intent intent = new Intent(catchUpLiveActivity, CatchUpEpgActivity.class);
        intent.putExtra("stream_id", ((ChannelItem) catchUpLiveActivity.items.get(i)).streamId);
        intent.putExtra("stream_name", ((ChannelItem) catchUpLiveActivity.items.get(i)).name);
        intent.putExtra("stream_icon", ((ChannelItem) catchUpLiveActivity.items.get(i)).logo);
        catchUpLiveActivity.startActivity(intent);
    }
}
