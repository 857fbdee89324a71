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

/**
 * Runs one of many deferred UI actions picked by action. The type of target depends on the code.
 * For 0, 1, 3, 5 and 13 it is a PagingScrollListener whose target is the activity. For 6 to 9 it
 * is a MultiPlayerListener, and for 18 a DispatchingCallback. For every other code it is the
 * activity itself. A mismatched pair fails with ClassCastException when run.
 */
public final class ActionRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {

        // The default arm is the SportsActivity action. Any code not listed, including anything
        // above 28, casts target to SportsActivity.
        switch (action) {
            case 0:
                FilterActivity activity = (FilterActivity) ((PagingScrollListener) target).target;
                activity.adapterReady = true;
                activity.loadPlaylists();
                break;
            case 1:
                FilterPlaylistActivity m1Activity = (FilterPlaylistActivity) ((PagingScrollListener) target).target;
                m1Activity.firstLoad = true;
                m1Activity.loadPlaylists();
                break;
            case 2:
                ((LauncherActivity) target).proceedOnce();
                break;
            case 3:
                LiveTvActivity m3Activity = (LiveTvActivity) ((PagingScrollListener) target).target;
                m3Activity.initialLoaded = true;
                m3Activity.loadChannels();
                break;
            case 4:
                LocalStorageActivity m4Activity = (LocalStorageActivity) target;
                // A posted runnable can fire after its activity has started finishing, so the
                // dialog is only shown while it is still live.
                if (!m4Activity.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m4Activity);
                }
                break;
            case 5:
                MovieActivity m5Activity = (MovieActivity) ((PagingScrollListener) target).target;
                m5Activity.initialLoaded = true;
                m5Activity.loadMovies();
                break;
            case 6:
                MultipleScreenActivity m6a = ((MultiPlayerListener) target).activity;
                if (!m6a.isFinishing()){
                    m6a.applyScreen1(m6a.one_player);
                }
                break;
            case 7:
                MultipleScreenActivity m7a = ((MultiPlayerListener) target).activity;
                if (!m7a.isFinishing()){
                    m7a.applyScreen2(m7a.tow_player);
                }
                break;
            case 8:
                MultipleScreenActivity m8a = ((MultiPlayerListener) target).activity;
                if (!m8a.isFinishing()){
                    m8a.applyScreen3(m8a.three_player);
                }
                break;
            case 9:
                MultipleScreenActivity m9a = ((MultiPlayerListener) target).activity;
                if (!m9a.isFinishing()){
                    m9a.applyScreen4(m9a.four_player);
                }
                break;
            case 10:
                NetworkSpeedActivity m10a = (NetworkSpeedActivity) target;
                if (!m10a.isFinishing()){
                    // Without a connection only a toast appears. The start button stays visible so
                    // the test can be started again.
                    if (!NetworkUtils.isConnected(m10a)) {
                        Toasty.makeText(m10a, m10a.getString(R.string.err_internet_not_connected), Toasty.ERROR);
                    } else {
                        m10a.startButton.setVisibility(View.GONE);
                        m10a.downloadSpeedText.setVisibility(View.VISIBLE);
                        m10a.totalSpeedText.setVisibility(View.VISIBLE);
                        // Progress and results come back through DispatchingCallback code 23, with
                        // this activity as its target.
                        DownloadTask task = new DownloadTask();
                        task.callback = new DispatchingCallback(m10a, 23);
                        task.context  = m10a;
                        task.type = 1;
                        task.url = HostSettings.url("https://downloads.example/public/uploads/1Mo.dat");
                        task.execute();
                    }
                }
                break;
            case 11:
                PlaylistActivity m11a = (PlaylistActivity) target;
                if (!m11a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m11a);
                }
                break;
            case 12:
                RadioActivity m12a = (RadioActivity) target;
                // Each run starts a new mode-3 load. Its post step appends to the activity's
                // radios list and refills AppConfig.radioList with it.
                new ContentLoadTask(m12a).start();
                break;
            case 13:
                SeriesActivity m13a = (SeriesActivity) ((PagingScrollListener) target).target;
                m13a.loading = true;
                m13a.loadSeries();
                break;
            // Codes 14 to 17 and 19 to 21 end a settings save the same way: show the save label
            // again, hide the spinner and toast.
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
                // Here target is the DispatchingCallback, and the activity is its target.
                SettingMultiScreenActivity m18a = (SettingMultiScreenActivity) ((DispatchingCallback) target).target;
                m18a.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                m18a.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(m18a, "Changed screen", Toasty.SUCCESS);
                m18a.updateScreenImage();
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
                SingleStreamActivity m22a = (SingleStreamActivity) target;
                if (!m22a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m22a);
                }
                break;
            case 23:
                ((VlcPlayerActivity) target).setupPlayer();
                break;
            case 24:
                BlackPantherActivity m24a = (BlackPantherActivity) target;
                if (!m24a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m24a);
                }
                break;
            case 25:
                GlossyActivity m25a = (GlossyActivity) target;
                if (!m25a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m25a);
                }
                break;
            case 26:
                HalloweenActivity m26a = (HalloweenActivity) target;
                if (!m26a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m26a);
                }
                break;
            case 27:
                OneUIActivity m27a = (OneUIActivity) target;
                if (!m27a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m27a);
                }
                break;
            case 28:
                RamadanActivity m28a = (RamadanActivity) target;
                if (!m28a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m28a);
                }
                break;
            default:
                SportsActivity m29a = (SportsActivity) target;
                if (!m29a.isFinishing()){
                    DialogHelper.showPopupAdsDialog(m29a);
                }
                break;

        }

    }
}
