/*
 * Routes category picks, channel picks and reload requests back into LiveTvFragment, and type sets
 * the role. Type 1 is the category list; the fragment also builds type 0 for the ad manager, 2 for
 * the channel grid and 3 for the unlock dialog. A category pick cancels the running page load and
 * empties the grid, then resets paging through a posted DelayedResetTask. Picks of any other type
 * go to the interstitial ad. onInterstitialRequested hands the grid's items to the player screen.
 */
package live.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import events.AdListener;

import app.config.AppConfig;

import app.dialog.DialogCallback;

import app.model.CategoryItem;

import app.ui.CategorySelectListener;
import app.ui.PositionCallback;

import cyrorio.player.activity.ExoPlayerLiveActivity;

public final class LiveCallbackAdapter implements AdListener, CategorySelectListener, PositionCallback, DialogCallback {
    public final int type;
    public final LiveTvFragment owner;

    public LiveCallbackAdapter(LiveTvFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onSelected(int index) {
        switch (type) {
            case 1:
                // Reselecting the current category, or an index outside categories, does nothing,
                // so a tap on the highlighted row does not restart loading.
                if (this.owner.selectedIndex == index
                        || index < 0
                        || index >= this.owner.categories.size()) {
                    return;
                }

                this.owner.selectedIndex = index;
                this.owner.categoryId = this.owner.categories.get(index).id;
                this.owner.categoryAdapter.setSelectedPosition(index);

                if (this.owner.channelTask != null) {
                    this.owner.channelTask.shutdownExecutor();
                }

                // Set true so that any page result still arriving for the old category is dropped
                // by onResult; DelayedResetTask clears it before the new load starts.
                this.owner.isLoadingFirst = true;
                if (!this.owner.items.isEmpty()) this.owner.items.clear();
                if (this.owner.adapter != null) this.owner.adapter.notifyDataSetChanged();

                // The built-in categories "01" to "03" have their own types, all others use 0
                ArrayList<CategoryItem> list = this.owner.categories;
                int categoryType = 0;
                if (list != null) {
                    // Ids "01" to "03" are the three entries that onResult puts at the
                    // front of categories.
                    switch (list.get(index).id) {
                        case "01":
                            categoryType = 1;
                            break;
                        case "02":
                            categoryType = 2;
                            break;
                        case "03":
                            categoryType = 3;
                            break;
                        default:
                            break;
                    }
                }
                this.owner.selectedCategoryType = categoryType;
                // The paging reset and the load for the new category run in a later main-thread
                // message, after this handler returns.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedResetTask(this.owner, 1), 0L);
                break;
            default:
                this.owner.adManager.showInterstitialAd(index);
                break;
        }
    }

    @Override
    public void onInterstitialRequested(int position) {
        AppConfig.channelIndex = position;
        // Replaces the shared AppConfig channel list with every channel now in the grid, and
        // records the picked position, before the player activity starts.
        if (!AppConfig.channels.isEmpty()) AppConfig.channels.clear();
        AppConfig.channels.addAll(this.owner.items);
        this.owner.startActivity(new Intent(this.owner.requireActivity(), ExoPlayerLiveActivity.class));
    }

    @Override
    public void onReload() {
        this.owner.loadChannels();
    }

}
