/*
 * Holds one of the two catch-up screens, depending on the constructor used. The category-grid
 * constructor fills catchUpActivity, and only that one can serve onInterstitialRequested. The EPG
 * constructor fills activity, for readers that need that screen, and leaves catchUpActivity null.
 */
package callbacks;

import android.content.Intent;

import app.model.CategoryItem;
import cyrorio.player.activity.CatchUpActivity;
import cyrorio.player.activity.CatchUpEpgActivity;
import cyrorio.player.activity.CatchUpLiveActivity;

/**
 * Listener of the catch-up screens. Built with CatchUpActivity it is the AdManager listener of the
 * category grid: an opened category shows its archive channels in CatchUpLiveActivity. Built with
 * CatchUpEpgActivity it is the host the programme list and the day tabs read that screen from
 * (activity).
 */
public final class CatchUpClickListener implements events.AdListener {
    public final CatchUpActivity catchUpActivity;
    public final CatchUpEpgActivity activity;

    /**
     * Category grid use; activity stays null.
     */
    public CatchUpClickListener(CatchUpActivity catchUpActivity) {
        this.catchUpActivity = catchUpActivity;
        this.activity = null;
    }

    /**
     * EPG screen use; catchUpActivity stays null, so onInterstitialRequested must not be called on
     * this instance.
     */
    public CatchUpClickListener(CatchUpEpgActivity catchUpEpgActivity) {
        this.catchUpActivity = null;
        this.activity = catchUpEpgActivity;
    }

    /**
     * position must be a valid index into the category list; cat_id and cat_name come from that
     * entry.
     */
    @Override // events.AdListener
    public void onInterstitialRequested(int position) {
        Intent intent = new Intent(catchUpActivity, CatchUpLiveActivity.class);
        // The list entry is read twice, once for the id and once for the name, so the list must
        // not change between the two reads.
        intent.putExtra("cat_id", ((CategoryItem) catchUpActivity.items.get(position)).id);
        intent.putExtra("cat_name", ((CategoryItem) catchUpActivity.items.get(position)).name);
        catchUpActivity.startActivity(intent);
    }
}
