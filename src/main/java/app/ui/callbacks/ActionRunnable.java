/*
 * Carries a target object and an integer action code, and when run performs one UI step chosen by
 * that code. run() casts target to the type its code expects: codes 0, 1, 3, 5 and 13 take a
 * PagingScrollListener and reach the activity through its target field, codes 6 to 9 take a
 * MultiPlayerListener, code 18 takes a DispatchingCallback, and the other codes take the activity
 * itself. UiSettingsSaveListener, for one, posts it to a Handler with code 21. Pairing a code with
 * the wrong target type fails with a ClassCastException only when run() executes, not at
 * construction.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog.DialogHelper;
import app.task.DispatchingCallback;
import download.DownloadTask;
import cyrorio.player.R;
import cyrorio.player.activity.FilterActivity;
import cyrorio.player.activity.FilterPlaylistActivity;
import cyrorio.player.activity.LauncherActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.NetworkSpeedActivity;
import cyrorio.player.activity.PlaylistActivity;
import cyrorio.player.activity.RadioActivity;
import cyrorio.player.activity.SeriesActivity;
import cyrorio.player.activity.SettingAutomationActivity;
import cyrorio.player.activity.SettingFormatActivity;
import cyrorio.player.activity.SettingGeneralActivity;
import cyrorio.player.activity.SettingMultiScreenActivity;
import cyrorio.player.activity.SettingPlayerActivity;
import cyrorio.player.activity.SettingTimeFormatActivity;
import cyrorio.player.activity.SettingUIActivity;
import cyrorio.player.activity.SingleStreamActivity;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.activity.ui.BlackPantherActivity;
import cyrorio.player.activity.ui.GlossyActivity;
import cyrorio.player.activity.ui.HalloweenActivity;
import cyrorio.player.activity.ui.OneUIActivity;
import cyrorio.player.activity.ui.RamadanActivity;
import cyrorio.player.activity.ui.SportsActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.NetworkUtils;
import cyrorio.player.bypass.utils.HostSettings;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the case in run(). Codes 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the SportsActivity default.
     */
    public final int action;
    /**
     * Cast in run() according to action, so its runtime type must match the code it was built
     * with.
     */
    public final Object target;

    /**
     * Takes the target first and the code second, the reverse of the field order.
     */
    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (action) {
            // Paging cases set the activity's flag before calling its loader, so the load already
            // sees the flag as true.
            case 0:
                FilterActivity activity = (FilterActivity) ((PagingScrollListener) target).target;
                activity.adapterReady = true;
                activity.loadPlaylists();
                break;
            case 1:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) ((PagingScrollListener) target).target;
                filterPlaylistActivity.firstLoad = true;
                filterPlaylistActivity.loadPlaylists();
                break;
            // Here target is the LauncherActivity itself, not a listener wrapping it.
            case 2:
                ((LauncherActivity) target).proceedOnce();
                break;
            case 3:
                LiveTvActivity liveTvActivity = (LiveTvActivity) ((PagingScrollListener) target).target;
                liveTvActivity.initialLoaded = true;
                liveTvActivity.loadChannels();
                break;
            case 4:
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) target;
                // The popup is skipped while the activity is finishing, because a posted runnable
                // can run after the user has left the screen, and a dialog needs a live window.
                if (!localStorageActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(localStorageActivity);
                }
                break;
            case 5:
                MovieActivity movieActivity = (MovieActivity) ((PagingScrollListener) target).target;
                movieActivity.initialLoaded = true;
                movieActivity.loadMovies();
                break;
            // Cases 6 to 9 differ only in which of the four screen slots is applied and which
            // player field of the activity is passed to it. Each is skipped while the activity is
            // finishing.
            case 6:
                MultipleScreenActivity firstScreenActivity = ((MultiPlayerListener) target).activity;
                if (!firstScreenActivity.isFinishing()){
                    firstScreenActivity.applyScreen1(firstScreenActivity.one_player);
                }
                break;
            case 7:
                MultipleScreenActivity secondScreenActivity = ((MultiPlayerListener) target).activity;
                if (!secondScreenActivity.isFinishing()){
                    secondScreenActivity.applyScreen2(secondScreenActivity.tow_player);
                }
                break;
            case 8:
                MultipleScreenActivity thirdScreenActivity = ((MultiPlayerListener) target).activity;
                if (!thirdScreenActivity.isFinishing()){
                    thirdScreenActivity.applyScreen3(thirdScreenActivity.three_player);
                }
                break;
            case 9:
                MultipleScreenActivity fourthScreenActivity = ((MultiPlayerListener) target).activity;
                if (!fourthScreenActivity.isFinishing()){
                    fourthScreenActivity.applyScreen4(fourthScreenActivity.four_player);
                }
                break;
            case 10:
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) target;
                if (!networkSpeedActivity.isFinishing()){
                    // With no connection only an error toast appears and the start button stays
                    // visible, so the user can start again.
                    if (!NetworkUtils.isConnected(networkSpeedActivity)) {
                        Toasty.makeText(networkSpeedActivity, networkSpeedActivity.getString(R.string.err_internet_not_connected), Toasty.ERROR);
                    } else {
                        // On a connection the start button is hidden and both speed labels are
                        // shown before the download begins, so the labels are in place for the
                        // first update.
                        networkSpeedActivity.startButton.setVisibility(View.GONE);
                        networkSpeedActivity.downloadSpeedText.setVisibility(View.VISIBLE);
                        networkSpeedActivity.totalSpeedText.setVisibility(View.VISIBLE);
                        DownloadTask task = new DownloadTask();
                        // Results come back through a DispatchingCallback bound to this activity
                        // with code 23. The activity is also set as the task's context.
                        task.callback = new DispatchingCallback(networkSpeedActivity, 23);
                        task.context  = networkSpeedActivity;
                        task.type = 1;
                        // The address is passed through HostSettings.url before the task receives
                        // it, and execute() starts the task only after every field is set.
                        task.url = HostSettings.url("https://downloads.example/public/uploads/1Mo.dat");
                        task.execute();
                    }
                }
                break;
            case 11:
                PlaylistActivity playlistActivity = (PlaylistActivity) target;
                if (!playlistActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(playlistActivity);
                }
                break;
            // Unlike the paging cases, the target here is the RadioActivity itself.
            case 12:
                RadioActivity radioActivity = (RadioActivity) target;
                // Each run starts a new mode-3 load. Its post step appends to the activity's
                // radios list and refills AppConfig.radioList with it.
                new ContentLoadTask(radioActivity).start();
                break;
            case 13:
                SeriesActivity seriesActivity = (SeriesActivity) ((PagingScrollListener) target).target;
                // Code 13 sets the series activity's loading flag before loadSeries, in the same
                // place where the other paging cases set their initial-load flag.
                seriesActivity.loading = true;
                seriesActivity.loadSeries();
                break;
            // Cases 14 to 17 and 19 to 21 undo what a settings save click did: the save label
            // returns, its progress bar hides and a success toast appears. UiSettingsSaveListener
            // posts code 21 half a second after it hides tv_save and shows pb_save.
            case 14:
                ((SettingAutomationActivity) target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingAutomationActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingAutomationActivity) target),"Save Data", Toasty.SUCCESS);
                break;
            case 15:
                ((SettingFormatActivity) target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingFormatActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingFormatActivity) target), "Save Data", Toasty.SUCCESS);
                break;
            case 16:
                ((SettingGeneralActivity) target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingGeneralActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingGeneralActivity) target),"Save Data", Toasty.SUCCESS);
                break;
            case 17:
                ((SettingMultiScreenActivity) target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingMultiScreenActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingMultiScreenActivity) target), "Save Data", Toasty.SUCCESS);
                break;
            case 18:
                // Code 18 reaches its activity through a DispatchingCallback's target field and
                // toggles the select views rather than the save views. It then refreshes the
                // screen preview through updateScreenImage.
                SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) ((DispatchingCallback) target).target;
                settingMultiScreenActivity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                settingMultiScreenActivity.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(settingMultiScreenActivity, "Changed screen", Toasty.SUCCESS);
                settingMultiScreenActivity.updateScreenImage();
                break;
            case 19:
                ((SettingPlayerActivity) target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingPlayerActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingPlayerActivity) target), "Save Data", Toasty.SUCCESS);
                break;
            case 20:
                ((SettingTimeFormatActivity) target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingTimeFormatActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingTimeFormatActivity) target),"Save Data", Toasty.SUCCESS);
                break;
            case 21:
                ((SettingUIActivity) target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingUIActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingUIActivity) target),"Save Data", Toasty.SUCCESS);
                break;
            case 22:
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) target;
                if (!singleStreamActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(singleStreamActivity);
                }
                break;
            case 23:
                ((VlcPlayerActivity) target).setupPlayer();
                break;
            // Cases 24 to 28 and the default repeat the popup step of case 4 for the screens in
            // the activity.ui package.
            case 24:
                BlackPantherActivity blackPantherActivity = (BlackPantherActivity) target;
                if (!blackPantherActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(blackPantherActivity);
                }
                break;
            case 25:
                GlossyActivity glossyActivity = (GlossyActivity) target;
                if (!glossyActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(glossyActivity);
                }
                break;
            case 26:
                HalloweenActivity halloweenActivity = (HalloweenActivity) target;
                if (!halloweenActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(halloweenActivity);
                }
                break;
            case 27:
                OneUIActivity oneUIActivity = (OneUIActivity) target;
                if (!oneUIActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(oneUIActivity);
                }
                break;
            case 28:
                RamadanActivity ramadanActivity = (RamadanActivity) target;
                if (!ramadanActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(ramadanActivity);
                }
                break;
            // Any code without its own case lands here. An unexpected code paired with a target
            // that is not a SportsActivity therefore throws a ClassCastException when run.
            default:
                SportsActivity sportsActivity = (SportsActivity) target;
                if (!sportsActivity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(sportsActivity);
                }
                break;

        }

    }
}
