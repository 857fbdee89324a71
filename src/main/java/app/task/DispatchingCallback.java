/*
 * Answers many unrelated listener interfaces with one class: a constructor fixes kind and target,
 * and each callback casts target to the single type it expects. Some callbacks switch on kind to
 * choose the screen they update, while others assume one target type whatever the kind. Nothing
 * checks that kind and target agree, so a mismatched pairing fails with a ClassCastException when
 * the callback runs. Several constructors build their own target, such as a PeriodSettings, a
 * ByteArrayPool-independent SparseArray, a LoaderSource, a DelayPolicy, a ContextHolder or a
 * ManagedPool. Download and sign-in callbacks also read and write shared state on the activities,
 * on the service and in its static lists.
 */
package app.task;

import playback.VideoPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import callbacks.ContextHolder;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import app.ui.callbacks.ActionRunnable;
import app.ui.callbacks.DownloadProgressListener;
import app.ui.callbacks.SpeedUpdateRunnable;

import connection.ConnectionFactory;

import data.ByteArrayPool;
import data.SpeedResult;

import encoding.EncodeOptions;
import encoding.FileEncoder;

import http.ConnectionSettings;
import app.network.HttpResponse;
import http.ResponseBody;

import okio.BufferedSource;

import jobs.DispatchingRunnable;

import listeners.LoadListener;
import listeners.RequestListener;
import listeners.TaskListener;

import loader.DelayPolicy;
import loader.DelegatingLoader;
import loader.Loader;
import loader.LoaderChain;
import loader.LoaderFactory;
import loader.LoaderSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import cyrorio.player.R;
import cyrorio.player.activity.AddPlaylistActivity;
import cyrorio.player.activity.DownloadService;
import cyrorio.player.activity.EPGOneActivity;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.NetworkSpeedActivity;
import cyrorio.player.activity.PlaylistActivity;
import cyrorio.player.activity.SettingMultiScreenActivity;
import cyrorio.player.activity.SignInActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.EncrypterUtils;
import cyrorio.player.bypass.utils.FormatUtils;

import media.LoadSource;
import media.LoadingCallback;
import media.TrackGroupList;

import app.model.DownloadItem;
import app.model.EpgItem;
import app.model.UserProfile;
import app.model.ServerInfo;
import app.model.UserInfo;

import pool.ManagedPool;
import pool.PoolDefaults;

import progress.ProgressBody;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import scheduling.TaskQueue;

import source.MergingPeriod;
import source.PeriodSettings;
import source.SourcePeriod;

import app.theme.ThemeResolver;

import androidx.media3.common.TrackGroup;

/**
 * Each interface method reads the shared target field, so one instance serves only the callbacks
 * that match the type of the object it was built with.
 */
public final class DispatchingCallback implements LoadingCallback, TaskListener, LoadListener, SessionManagerListener, ActivityResultCallback, RequestListener, LoaderFactory, FileEncoder {
    // Selects which kind of target this instance serves.
    public final int kind;
    /**
     * Public and not final, so callers can assign or replace the object after construction; every
     * callback casts it at call time.
     */
    public Object target;

    /**
     * Used when the caller already owns the target; DelegatingScheduledFuture passes itself with
     * kind 0.
     */
    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 8, 10, 27 and 28 get a default target here; any other kind leaves target null
     * until the public field is set.
     */
    public DispatchingCallback(int kind) {
        this.kind = kind;
        if (kind == 8) {
            this.target = new PeriodSettings(5, 1.0f, false);
        } else if (kind == 10) {
            this.target = new SparseArray<>();
        } else if (kind == 27) {
            this.target = new LoaderSource(7);
        } else if (kind == 28) {
            this.target = new DelayPolicy(500L);
        }
    }

    /**
     * Always kind 1, with the context wrapped in a ContextHolder built with mode 3.
     */
    public DispatchingCallback(Context context) {
        this.kind = 1;
        this.target = new ContextHolder(context, 3);
    }

    /**
     * Always kind 3: the shared TaskQueue instance is passed both inside the ConnectionSettings
     * and to the pool itself, and the pool is given TimeUnit.MINUTES as its unit.
     */
    public DispatchingCallback(final int maxSize, final int keepAliveInterval, final int keepIntervalTimeout, final int cleanUpInterval, final boolean iscleanUpEnabled, final boolean isPaused, final ConnectionFactory connectionFactory) {
        this.kind = 3;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        TaskQueue taskRunner = TaskQueue.instance;
        ConnectionSettings settings = new ConnectionSettings(taskRunner, maxSize, keepAliveInterval, keepIntervalTimeout, cleanUpInterval, iscleanUpEnabled, isPaused, connectionFactory);
        this.target = new ManagedPool(taskRunner, timeUnit, PoolDefaults.instance, settings);
    }

    @Override
    public void onTaskFinished(LoadSource source) {
        MergingPeriod parent = (MergingPeriod) this.target;
        // The parent MergingPeriod is reported instead of the finished child, so the outer
        // callback only ever sees the merged period.
        parent.callback.onTaskFinished(parent);
    }

    /**
     * Each finished child lowers the parent's pendingCount, and only a call that leaves it at zero
     * or below goes on to merge; with three children the first two calls return early and the
     * third builds the list. A call made after the count has already reached zero drops it below
     * zero and merges and reports again.
     */
    public void completeLoad() {
        MergingPeriod parent = (MergingPeriod) this.target;
        parent.pendingCount--;
        if (parent.pendingCount > 0) {
            return;
        }
        // Two passes are made: the first sums each child's group count to size the array exactly,
        // and the second copies the groups in child order.
        int childCount = 0;
        for (SourcePeriod singleSampleMediaPeriod : parent.periods) {
            // Every child must be prepared before its trackGroups is read, so assertPrepared is
            // called ahead of each access in both passes.
            singleSampleMediaPeriod.assertPrepared();
            childCount += singleSampleMediaPeriod.trackGroups.length;
        }
        TrackGroup[] trackGroups = new TrackGroup[childCount];
        int trackGroupCount = 0;
        for (SourcePeriod singleSampleMediaPeriod : parent.periods) {
            singleSampleMediaPeriod.assertPrepared();
            int mpTrackGroupCount = singleSampleMediaPeriod.trackGroups.length;
            for (int j = 0; j < mpTrackGroupCount; j++) {
                singleSampleMediaPeriod.assertPrepared();
                TrackGroup trackGroup = singleSampleMediaPeriod.trackGroups.get(j);
                // trackGroupCount runs across all children, so children with 2 and 1 groups fill
                // slots 0 and 1, then slot 2.
                trackGroups[trackGroupCount] = trackGroup;
                trackGroupCount++;
            }
        }
        // The merged list is stored before onPrepared fires, so the callback can already read
        // parent.trackGroups.
        parent.trackGroups = new TrackGroupList(trackGroups);
        parent.callback.onPrepared(parent);
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, EncodeOptions options) {
        InputStream is = (InputStream) data;
        ByteArrayPool pool = (ByteArrayPool) this.target;
        // The byte array is borrowed from the pool and goes back in the finally block on both
        // success and failure.
        byte[] buffer = (byte[]) pool.get(byte[].class, 65536);
        OutputStream os = null;

        boolean success = false;
        try {
            os = new FileOutputStream(file);

            int n;
            // Only the n bytes just read are written, because the last read usually fills the
            // buffer partly; a 100000-byte stream is copied as 65536 bytes and then 34464.
            while((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            // Closing inside the try lets a failed close count as failure; the second close in
            // finally covers the exception path and does nothing on an already closed
            // FileOutputStream.
            os.close();
            success = true;
        } catch (IOException ioe) {
            // The failure is logged only when debug logging is enabled for the "StreamEncoder"
            // tag; the method returns false either way.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ioe);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

   @Override
   public Loader intercept(LoaderChain chain) {
        // The chain is not consulted; every call returns a new DelegatingLoader in mode 1 around
        // the LoaderSource target, which the kind 27 constructor creates.
        return new DelegatingLoader((LoaderSource) target, 1);
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSignInResult(String success, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        SignInActivity signInActivity = (SignInActivity) this.target;
        // A reply that arrives after the screen began finishing is dropped, so no dialog, message
        // or navigation is touched on a closing activity.
        if (signInActivity.isFinishing()) {
            return;
        }
        signInActivity.progressDialog.dismiss();
        if (!success.equals("1")) {
            signInActivity.setAddButtonShown(true);
            Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_login_not_incorrect), Toasty.ERROR);
            return;
        }
        String loginType = signInActivity.xuiMode ? "xui" : "stream";
        // The URL field is stored with every space removed, and the profile records "xui" or
        // "stream" as its type.
        UserProfile playlist = new UserProfile("", signInActivity.anyNameField.getText().toString(), signInActivity.userNameField.getText().toString(), signInActivity.passwordField.getText().toString(), signInActivity.urlField.getText().toString().replace(" ", ""), loginType);
        // The string that saveProfile returns is what gets stored as the current playlist in the
        // preferences.
        String playlistString = signInActivity.dnsRepository.saveProfile(playlist);

        signInActivity.prefs.savePlaylist(playlistString);
        signInActivity.prefs.saveAccount(userInfo, serverInfo);
        // The preferences record "one_ui" rather than "xui" in xui mode, so the two stored login
        // types differ for the same account.
        String storedLoginType = signInActivity.xuiMode ? "one_ui" : "stream";
        signInActivity.prefs.setLoginType(storedLoginType);
        // Stream format is 0 when formats is empty, 2 when it contains "m3u8" and 1 otherwise;
        // formats must not be null.
        if (!formats.isEmpty()) {
            if (formats.contains("m3u8")) {
                signInActivity.prefs.setStreamFormat(2);
            }
            else {
                signInActivity.prefs.setStreamFormat(1);
            }
        } else {
            signInActivity.prefs.setStreamFormat(0);
        }
        signInActivity.prefs.setCurrentName(signInActivity.anyNameField.getText().toString());
        SharedPreferences.Editor editor = signInActivity.prefs.editor;
        // Leaves first_open false and islogged and autologin true; each apply queues a write of
        // the edits made so far.
        editor.putBoolean("first_open", false);
        editor.apply();
        editor.putBoolean("islogged", true);
        editor.apply();
        editor.putBoolean("autologin", true);
        editor.apply();
        Toast.makeText(signInActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
        ThemeResolver.goHome(signInActivity);
    }

    /**
     * Only "1" with a non-empty list counts as success. result may be null because equals is called
     * on the literal, but contentItems must not be null. An empty list re-enables input and shows
     * the no-data message.
     */
    @Override
    public void onPlaylistAdded(String result, String msg, ArrayList contentItems) {
        AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.target;
        if (addPlaylistActivity.isFinishing()) {
            return;
        }
        addPlaylistActivity.progressDialog.dismiss();
        if ("1".equals(result)) {
            if (contentItems.isEmpty()) {
                addPlaylistActivity.setInputsEnabled(true);
                Context context = addPlaylistActivity;
                Toasty.makeText(context, context.getString(R.string.err_no_data_found), Toasty.ERROR);
                return;
            }
            addPlaylistActivity.contentStore.saveAll(contentItems);

            // Boolean.FALSE.equals makes a null editMode count as edit mode, so a new profile is
            // saved only when editMode is exactly FALSE.
            if (Boolean.FALSE.equals(addPlaylistActivity.editMode)) {
                // The name field fills the name, user name and password slots alike, and the type
                // is "playlist".
                String playlistString = addPlaylistActivity.dnsRepository.saveProfile(new UserProfile("", addPlaylistActivity.nameField.getText().toString(), addPlaylistActivity.nameField.getText().toString(), addPlaylistActivity.nameField.getText().toString(), addPlaylistActivity.urlField.getText().toString(), "playlist"));
                addPlaylistActivity.prefs.savePlaylist(playlistString);
            }
            addPlaylistActivity.prefs.setLoginType("playlist");
            addPlaylistActivity.prefs.setCurrentName(addPlaylistActivity.nameField.getText().toString());
            Toast.makeText(addPlaylistActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing PlaylistActivity in
            // the task, and finish then removes this screen.
            addPlaylistActivity.startActivity(new Intent(addPlaylistActivity, PlaylistActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            addPlaylistActivity.finish();
            return;
        }
        addPlaylistActivity.setInputsEnabled(true);
        Toasty.makeText(addPlaylistActivity, msg, Toasty.ERROR);
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 11: {
                AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.target;
                // Inputs are disabled before the progress dialog shows, so the form cannot be
                // submitted again while the request is running.
                addPlaylistActivity.setInputsEnabled(false);
                addPlaylistActivity.progressDialog.show();
                return;
            }
            case 17:
                ((EPGOneActivity) this.target).progressView.setVisibility(View.VISIBLE);
                return;
            case 19: {
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) this.target;
                // Hides the program panel and clears the old title and time so stale text is not
                // shown while new data loads.
                activity.epgLayout.setVisibility(View.GONE);
                activity.epgTitleView.setText("");
                activity.epgTimeView.setText("");
                return;
            }
            default: {
                SignInActivity signInActivity = (SignInActivity) this.target;
                signInActivity.setAddButtonShown(false);
                signInActivity.progressDialog.show();
                return;
            }
        }
    }

    @Override
    public void onItemsLoaded(ArrayList epgItemList) {
        switch (this.kind) {
            case 17:
                EPGOneActivity activity = (EPGOneActivity) this.target;
                if (!activity.isFinishing()) {
                    activity.progressView.setVisibility(View.GONE);
                    if (!epgItemList.isEmpty()) {
                        EPGOneActivity.showEpg(activity, epgItemList);
                        return;
                    } else {
                        // An empty list is passed on as null, so showEpg receives no items rather
                        // than an empty list.
                        EPGOneActivity.showEpg(activity, null);
                        return;
                    }
                }
                break;
            default:
                // A finishing live player is skipped, and an empty list leaves the program panel
                // hidden as onStart left it.
                ExoPlayerLiveActivity liveActivity = (ExoPlayerLiveActivity) this.target;
                if (liveActivity.isFinishing()) {
                    return;
                }
                if (!epgItemList.isEmpty()) {
                    // Only the first item is shown; its title passes through decodeBase64 and its
                    // time reads as "start - end" in the user's chosen time format.
                    liveActivity.epgTitleView.setText(EncrypterUtils.decodeBase64(((EpgItem) epgItemList.get(0)).title));
                    liveActivity.epgTimeView.setText(FormatUtils.getTimestamp(((EpgItem) epgItemList.get(0)).startTime, liveActivity.settings.getTimeFormat()) + " - " + FormatUtils.getTimestamp(((EpgItem) epgItemList.get(0)).endTime, liveActivity.settings.getTimeFormat()));
                    liveActivity.epgLayout.setVisibility(View.VISIBLE);
                    return;
                }
                break;
        }
    }

    /**
     * Downloads the head of DownloadService's static lists, which are kept in step, so index 0 of
     * downloadItems, fileNames, downloadUrls, directories and queue all describe the same item.
     * After the write the head is removed from every list, and the next item starts on a new
     * thread unless the queue is empty or the download was cancelled.
     */
    public void onDownloadResponse(HttpResponse response) {
        DownloadService downloadService = (DownloadService) this.target;
        ResponseBody responseBody = response.body;
        DownloadProgressListener downloadProgressListener = new DownloadProgressListener();
        downloadProgressListener.target = downloadService;
        // The progress listener reports to the service and starts from zero for each download.
        downloadProgressListener.basePositionUs = 0L;
        downloadProgressListener.startRealtime = 0L;
        // A missing body throws before anything is written or removed, so the queue is not
        // advanced.
        if (responseBody == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        ProgressBody progressBody = new ProgressBody(responseBody, downloadProgressListener);
        try {
            BufferedSource source = progressBody.source();
            // The target path is the directory plus "/" plus the file name of the head item.
            downloadService.writer.write(DownloadService.directories.get(0) + "/" + DownloadService.fileNames.get(0), source, (DownloadItem) DownloadService.downloadItems.get(0));
        } catch (Exception e) {
        }
        ArrayList queue = DownloadService.queue;
        // With an empty queue nothing is removed, no message is sent and finished is left as it
        // was.
        if (!queue.isEmpty()) {
            DownloadService.downloadItems.remove(0);
            DownloadService.fileNames.remove(0);
            DownloadService.downloadUrls.remove(0);
            DownloadService.directories.remove(0);
            queue.remove(0);
            // Boolean.TRUE.equals treats a null cancelled flag as not cancelled; the service
            // handler then gets message 2 with "0" as its object, and finished is set.
            if (Boolean.TRUE.equals(downloadService.cancelled) || queue.isEmpty()) {
                Message message = downloadService.handler.obtainMessage();
                message.what = 2;
                message.obj = "0";
                downloadService.handler.sendMessage(message);
                downloadService.finished = true;
                return;
            }
            // Each remaining item gets its own thread, running DispatchingRunnable kind 25 on the
            // service.
            downloadService.thread = new Thread(new DispatchingRunnable(downloadService, 25));
            downloadService.thread.start();
        }
    }

    /**
     * Kind 22 hands the choice straight to MultipleScreenActivity; every other kind saves it as
     * "screen_data" on a SettingMultiScreenActivity.
     */
    public void onScreenSelected(int screen) {
        switch (this.kind) {
            case 22:
                MultipleScreenActivity multipleScreenActivity = (MultipleScreenActivity) this.target;
                multipleScreenActivity.selectScreen(screen);
                break;
            default:
                SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) this.target;
                SharedPreferences.Editor edit = settingMultiScreenActivity.prefs.editor;
                edit.putInt("screen_data", screen);
                edit.apply();
                settingMultiScreenActivity.findViewById(R.id.tv_select).setVisibility(View.GONE);
                settingMultiScreenActivity.findViewById(R.id.pb_select).setVisibility(View.VISIBLE);
                // new Handler() binds to the calling thread's Looper, so this path must run on a
                // thread that has one, such as the main thread; the ActionRunnable of kind 18 runs
                // 500 ms later.
                new Handler().postDelayed(new ActionRunnable(this, 18), 500L);
                break;
        }
    }

    /**
     * Averages the download and upload speeds and scales the result down by 1,000,000: 40,000,000
     * and 10,000,000 average to 25,000,000, which gives 25.0. Both rotation fields are written on
     * the calling thread, and only the SpeedUpdateRunnable is posted to the UI thread.
     */
    public void onSpeedUpdate(SpeedResult result) {
        double downloadSpeed = result.downloadSpeed.doubleValue();
        double uploadSpeed = result.uploadSpeed.doubleValue();
        double speed = (downloadSpeed + uploadSpeed) / 2.0d;
        NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.target;
        networkSpeedActivity.currentRotation = NetworkSpeedActivity.speedToRotation((float) (speed / 1000000.0d));
        networkSpeedActivity.runOnUiThread(new SpeedUpdateRunnable(this, speed / 1000000.0d, 0));
        networkSpeedActivity.previousRotation = networkSpeedActivity.currentRotation;
    }

    /**
     * Casting takes over only when wasSuspended is true, after local playback is paused.
     */
    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity activity = (ExoPlayerActivity) this.target;
        if (activity.isFinishing()) {
            return;
        }
        // The session is recorded even when wasSuspended is false, so later casting uses this
        // session.
        activity.castSession = castSession;
        if (wasSuspended) {
            VideoPlayer player = activity.player;
            if (player != null && player.isPlaying()) {
                activity.player.pause();
            }
            activity.castCurrentMedia();
        }
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        ExoPlayerActivity activity = (ExoPlayerActivity) this.target;
        if (activity.isFinishing()) {
            return;
        }
        // Clearing castSession is all that happens here; local playback is not resumed.
        activity.castSession = null;
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity activity = (ExoPlayerActivity) this.target;
        if (activity.isFinishing()) {
            return;
        }
        activity.castSession = castSession;
        VideoPlayer player = activity.player;
        if (player != null && player.isPlaying()) {
            activity.player.pause();
        }
        activity.castCurrentMedia();
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        LocalStorageActivity activity = (LocalStorageActivity) this.target;
        if (activity.isFinishing()) {
            return;
        }
        if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            String file = null;
            Uri uri = activityResult.getData().getData();
            // try-with-resources closes the cursor, and skips the close when the query returned
            // null.
            try (Cursor query = activity.getContentResolver().query(uri, null, null, null, null)) {
                if (query == null) {
                    file = uri.getPath();
                } else {
                    query.moveToFirst();
                    file = query.getString(query.getColumnIndex("_data"));
                }
            } catch (Exception unused) {
            }
            if (file != null) {
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "local");
                intent.putExtra("video_name", "video");
                intent.putExtra("video_url", file);
                activity.startActivity(intent);
            }
        }
    }
}
