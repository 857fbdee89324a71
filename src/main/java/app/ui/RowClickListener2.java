/*
 * Handles a click on one list row by dispatching on a variant code fixed at construction. Each
 * branch casts the stored adapter to the class it expects, looks up the clicked row by position
 * and acts on it. Variants 0 and 3 map the row back to its index in a second list kept on the
 * adapter, matching by stream id or by URL. Variants 1 and 2 map the row's title to a runnable
 * through a table keyed by localized strings. Any other variant treats the adapter as a
 * SelectionState and picks an option in a dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import actions.MenuAction;
import app.ui.callbacks.CatchUpItemClickListener;
import app.ui.callbacks.IdleTask;
import callbacks.LocalStorageListener;
import app.ui.callbacks.MultiTaskRunner;
import app.ui.callbacks.SettingClickListener;
import app.dialog.DialogHelper;

import menus.AccountMenuState;
import listeners.ActionListener;
import selection.SelectionDialog;
import selection.SelectionState;
import app.model.ChannelItem;
import app.model.SettingItem;
import app.model.VideoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cyrorio.player.R;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.SettingActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class RowClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The adapter must be of the class that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int variant;
    /**
     * The row position captured when the listener was made. It is read against the lists at click
     * time, so it assumes they have not been reordered in between.
     */
    public final int position;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ContentAdapter catchUpAdapter = (ContentAdapter) this.adapter;
                CatchUpItemClickListener catchUpItemClickListener = (CatchUpItemClickListener) catchUpAdapter.checkPlayer;
                // The clicked channel comes from the adapter's items list. Its streamId is then
                // searched for in the list held in the adapter's context field.
                String channelId = ((ChannelItem) ((List) catchUpAdapter.items).get(this.position)).streamId;
                List originalChannels = (List) catchUpAdapter.context;
                // Stays -1 when no channel in that list has the same streamId; the break keeps the
                // first match if ids repeat.
                int channelIndex = -1;
                for (int i = 0; i < originalChannels.size(); i++) {
                    if (channelId.equals(((ChannelItem) originalChannels.get(i)).streamId)) {
                        channelIndex = i;
                        break;
                    }
                }
                // The index in that second list, not the row position, is what goes to
                // showInterstitialAd.
                catchUpItemClickListener.activity.adManager.showInterstitialAd(channelIndex);
                return;
            case 1:
                AccountMenuState accountMenuState = (AccountMenuState) ((MixedListAdapter) this.adapter).listener;
                Activity activity = (Activity) accountMenuState.activity;
                ArrayList menuItems = (ArrayList) accountMenuState.items;
                MultiTaskRunner multiTaskRunner = (MultiTaskRunner) accountMenuState.runner;
                String title = ((SettingItem) menuItems.get(this.position)).title;
                // A row with a null title does nothing.
                if (title != null) {
                    // The open dialog is dismissed before the table is built or any action runs.
                    DialogHelper.dismissDialog();
                    // Keys are resource strings in the current locale, so the lookup matches the
                    // row's displayed title. If two of these strings had the same text, the later
                    // put would replace the earlier one.
                    HashMap hashMap = new HashMap();
                    hashMap.put(activity.getResources().getString(R.string.profile), new MenuAction(activity, 1));
                    hashMap.put(activity.getResources().getString(R.string.logout), new MenuAction(activity, 2));
                    hashMap.put(activity.getResources().getString(R.string.settings), new MenuAction(activity, 3));
                    hashMap.put(activity.getResources().getString(R.string.download), new MenuAction(activity, 4));
                    hashMap.put(activity.getResources().getString(R.string.menu_live_with_epg), new MenuAction(activity, 5));
                    hashMap.put(activity.getResources().getString(R.string.menu_catch_up), new MenuAction(activity, 6));
                    hashMap.put(activity.getResources().getString(R.string.menu_multiple_screen), new MenuAction(activity, 7));
                    // The reload entry runs a TaskRunnable with code 11 and the menu state's
                    // MultiTaskRunner instead of a MenuAction.
                    hashMap.put(activity.getResources().getString(R.string.reload_data), new TaskRunnable(11, activity, multiTaskRunner));
                    Runnable runnable = (Runnable) hashMap.get(title);
                    // A title missing from the table is ignored.
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Variant 2 takes the SettingActivity and its item list from the ActionListener
                // stored on the MixedListAdapter.
                ActionListener settingsMenuState = (ActionListener) ((MixedListAdapter) this.adapter).listener;
                SettingActivity settingActivity = (SettingActivity) settingsMenuState.target;
                ArrayList settingItems = (ArrayList) settingsMenuState.payload;
                String settingTitle = ((SettingItem) settingItems.get(this.position)).title;
                if (settingTitle != null) {
                    HashMap settingActions = new HashMap();
                    // Each settings title maps to a SettingClickListener on the activity, each
                    // with its own code.
                    settingActions.put(settingActivity.getResources().getString(R.string.wifi_setting), new SettingClickListener(settingActivity, 11));
                    settingActions.put(settingActivity.getResources().getString(R.string.stream_format), new SettingClickListener(settingActivity, 2));
                    settingActions.put(settingActivity.getResources().getString(R.string.notifications), new SettingClickListener(settingActivity, 3));
                    settingActions.put(settingActivity.getResources().getString(R.string.post_notification), new SettingClickListener(settingActivity, 4));
                    settingActions.put(settingActivity.getResources().getString(R.string.clear_data), new SettingClickListener(settingActivity, 5));
                    settingActions.put(settingActivity.getResources().getString(R.string.parental_control), new SettingClickListener(settingActivity, 6));
                    settingActions.put(settingActivity.getResources().getString(R.string.profile), new SettingClickListener(settingActivity, 7));
                    settingActions.put(settingActivity.getResources().getString(R.string.speed_test), new SettingClickListener(settingActivity, 8));
                    settingActions.put(settingActivity.getResources().getString(R.string.multiple_screen), new SettingClickListener(settingActivity, 9));
                    settingActions.put(settingActivity.getResources().getString(R.string.automation), new SettingClickListener(settingActivity, 10));
                    settingActions.put(settingActivity.getResources().getString(R.string.time_format), new SettingClickListener(settingActivity, 12));
                    settingActions.put(settingActivity.getResources().getString(R.string.player_setting), new SettingClickListener(settingActivity, 13));
                    settingActions.put(settingActivity.getResources().getString(R.string.feedback), new SettingClickListener(settingActivity, 14));
                    settingActions.put(settingActivity.getResources().getString(R.string.general_setting), new SettingClickListener(settingActivity, 15));
                    settingActions.put(settingActivity.getResources().getString(R.string.ui), new SettingClickListener(settingActivity, 16));
                    settingActions.put(settingActivity.getResources().getString(R.string.privacy_policy), new SettingClickListener(settingActivity, 17));
                    settingActions.put(settingActivity.getResources().getString(R.string.terms_and_conditions), new SettingClickListener(settingActivity, 0));
                    settingActions.put(settingActivity.getResources().getString(R.string.about), new SettingClickListener(settingActivity, 1));
                    // The vpn title maps to an IdleTask rather than to a SettingClickListener.
                    settingActions.put(settingActivity.getResources().getString(R.string.vpn), new IdleTask(0));
                    Runnable settingRunnable = (Runnable) settingActions.get(settingTitle);
                    if (settingRunnable != null) {
                        settingRunnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ContentAdapter storageAdapter = (ContentAdapter) this.adapter;
                LocalStorageListener localStorageListener = (LocalStorageListener) storageAdapter.callback;
                // The clicked video's URL is matched against the list in the adapter's context
                // field to find its index there; the first equal URL wins.
                String videoUrl = ((VideoItem) ((List) storageAdapter.items).get(this.position)).url;
                List originalVideos = (List) storageAdapter.context;
                int videoIndex = -1;
                int index = 0;
                while (true) {
                    if (index >= originalVideos.size()) {
                        break;
                    } else if (videoUrl.equals(((VideoItem) originalVideos.get(index)).url)) {
                        videoIndex = index;
                        break;
                    } else {
                        index++;
                    }
                }
                LocalStorageActivity localStorageActivity = localStorageListener.activity;
                // The player starts with player_type "local", and the name and URL are read from
                // the activity's videos list at that index.
                Intent intent = new Intent(localStorageActivity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "local");
                intent.putExtra("video_name", ((VideoItem) localStorageActivity.videos.get(videoIndex)).name);
                intent.putExtra("video_url", ((VideoItem) localStorageActivity.videos.get(videoIndex)).url);
                localStorageActivity.startActivity(intent);
                return;
            default:
                SelectionState selectionState = (SelectionState) this.adapter;
                int selectedPosition = this.position;
                SelectionDialog selectionDialog = selectionState.dialog;
                // Clicking the option that is already selected skips selectItem, but the dialog is
                // dismissed either way.
                if (selectedPosition != selectionState.selectedIndex) {
                    SelectionDialog.selectItem(selectionDialog, selectionState.items[selectedPosition]);
                }
                selectionDialog.dialog.dismiss();
                return;
        }
    }

    /**
     * Stores the adapter, the row position and the variant; nothing runs until onClick.
     */
    public RowClickListener2(RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter, int position, int variant) {
        this.variant = variant;
        this.adapter = baseAdapter;
        this.position = position;
    }

    public RowClickListener2(RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter, SettingItem menuItem, int position, int variant) {
        this.variant = variant;
        this.adapter = baseAdapter;
        this.position = position;
    }
}
