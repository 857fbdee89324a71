package app.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.l0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import player.PlayerListener;
import player.LockObject;
import player.TrackInfo;
import player.PlayerImpl;
import player.MediaPeriodInfo;
import player.UpdateInfo;
import player.TimelineImpl;
import player.EventFactory;
import player.ReuseEvaluation;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import analytics.AnalyticsCollector;
import analytics.MetricsReporter;

import audio.EventDispatcher;
import audio.ControllerRef;
import audio.EventData;
import audio.DispatcherWrapper;
import audio.PlayerWrapper;
import audio.EventTask;

import components.ListHolder;
import components.ProviderState;

import inject.ValueListener;
import inject.ValueSource;

import drm.DrmManager;
import drm.DrmSessionHolder;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import session.SessionImpl;
import session.SessionStub;
import session.PlaybackState;
import session.PlayerInterface;
import session.SessionResult;
import session.ControllerEntry;
import session.ServiceHolder;
import session.ControllerRequest;
import session.ControllerId;

import cyrorio.player.activity.SignInCodeActivity;
import cyrorio.player.bypass.material.Toasty;

import legacy.SessionWrapper;

import checks.Checks;

import messages.ExperimentInfo;

import source.PeriodId;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;
import media.MediaMetadata2;
import media.TrackGroupsInfo;
import media.DeviceInfo;

import androidx.media3.common.util.Assertions;
import common.AppLog;

import headless.ExperimentHandler;

import app.theme.ThemeResolver;

import abt.ExperimentEvent;
import abt.ExperimentException;

import callbacks.VideoSourceListener;

import executors.PriorityTask;
import app.task.DispatchingCallback;
import app.task.DelegatingScheduledFuture;

import serial.WakeLock;

import hls.RequestHandler;
import hls.Request;
import hls.LoaderHolder;

import playlist.ResourceEntry;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import concurrent.ListenableResult;
import concurrent.ValueCallback;
import concurrent.SessionResultHolder;

import controllers.ControllerRegistry;

import listeners.ControllerCallback;

import text.CueGroup;

import workutil.SettableFuture;

/**
 * Runs one of many small actions, picked by kind. The target and argument are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException only when run() executes. Any
 * kind outside 0 to 28 falls through to the job-finished branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Tells updatePlaybackInfo whether a position discontinuity is reported. It is cleared
        // when no discontinuity is pending, or when the new period and position match the current
        // ones.
        boolean reportDiscontinuity = true;
        switch (kind) {
            case 0: {
                final ConstraintTrackingWorker target = (ConstraintTrackingWorker) this.target;
                final ListenableResult argument = (ListenableResult) this.argument;
                // Both branches complete the same future under one lock, so the choice and the
                // completion cannot interleave with another thread.
                synchronized (target.v) {
                    if (target.w) {
                        final SettableFuture future = target.x;
                        Checks.checkNotNull(future, "future");
                        final String tag = ConstraintWorkerLog.TAG;
                        // Sets a new result object rather than the given argument.
                        future.set(new androidx.work.p_2());
                    } else {
                        // Here the future follows the supplied result and completes when it does.
                        target.x.setFuture(argument);
                    }
                }
                return;
            }
            case 1: {
                final ComponentActivity host = (FragmentActivity) this.target;
                final l0_2 callback = (l0_2) this.argument;
                host.getLifecycle().addObserver(new androidx.activity.g_2(0, callback, host));
                return;
            }
            case 2: {
                final ExperimentHandler handler = (ExperimentHandler) this.target;
                final ExperimentInfo experiment = (ExperimentInfo) this.argument;
                try {
                    ThemeResolver.log("Updating active experiment: " + experiment.toString());
                    // Copies every experiment field into the event. The start time is turned from
                    // epoch milliseconds into a Date.
                    handler.abtHelper.setActiveExperiment(new ExperimentEvent(experiment.getExperimentId(), experiment.getVariantId(), experiment.getTriggerEvent(), new Date(experiment.getStartTimeMillis()), experiment.getTriggerTimeoutMillis(), experiment.getTimeToLiveMillis()));
                }
                catch (ExperimentException e) {
                    // A failure is only logged. The handler keeps running without an active
                    // experiment.
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                }
                return;
            }
            case 3: {
                final PlayerImpl player = (PlayerImpl) this.target;
                final UpdateInfo update = (UpdateInfo) this.argument;
                // Acks are counted down before anything is applied. For example, 3 pending minus 2
                // in this update leaves 1, so nothing is applied yet. The next update carrying 1
                // ack reaches 0 and is applied.
                final int pendingAcks = player.pendingOperationAcks -= update.operationAcks;
                // The discontinuity is kept even when acks remain, so an earlier update's reason
                // is not lost before the final apply.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (pendingAcks == 0) {
                    final Timeline timeline = ((MediaPeriodInfo) update.playbackInfo).timeline;
                    // Going from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        final List timelines = Arrays.asList(((TimelineImpl) timeline).timelines);
                        // Each holder gets the child timeline at the same index, so the two lists
                        // must be the same length.
                        Assertions.checkState(timelines.size() == player.holders.size());
                        for (int i = 0; i < timelines.size(); ++i) {
                            ((TrackInfo) player.holders.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    long positionUs;
                    if (player.pendingDiscontinuity) {
                        // The same period at the same position is not treated as a discontinuity.
                        if (((MediaPeriodInfo) update.playbackInfo).periodId.equals(player.playbackInfo.periodId) && ((MediaPeriodInfo) update.playbackInfo).contentPositionUs == player.playbackInfo.positionUs) {
                            reportDiscontinuity = false;
                        }
                        if (reportDiscontinuity) {
                            if (!timeline.isEmpty() && !((MediaPeriodInfo) update.playbackInfo).periodId.isAd()) {
                                final PeriodId periodId = ((MediaPeriodInfo) update.playbackInfo).periodId;
                                final long contentPositionUs = ((MediaPeriodInfo) update.playbackInfo).contentPositionUs;
                                final Object periodUid = periodId.periodUid;
                                final Period period = player.period;
                                // Fills the shared period object, so its positionInWindowUs
                                // reflects this period only until the next lookup.
                                timeline.getPeriodByUid(periodUid, period);
                                // Window position is the content position plus the period's offset
                                // in the window. For example, 5_000_000 + 2_000_000 gives
                                // 7_000_000 us.
                                positionUs = contentPositionUs + period.positionInWindowUs;
                            }
                            else {
                                // Ads and empty timelines use the raw content position with no
                                // window offset.
                                positionUs = ((MediaPeriodInfo) update.playbackInfo).contentPositionUs;
                            }
                        }
                        else {
                            // Long.MIN_VALUE + 1 is passed whenever no discontinuity position
                            // applies.
                            positionUs = -9223372036854775807L;
                        }
                    }
                    else {
                        reportDiscontinuity = false;
                        positionUs = -9223372036854775807L;
                    }
                    // Cleared before the update so the next batch starts with no pending
                    // discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((MediaPeriodInfo) update.playbackInfo, 1, reportDiscontinuity, player.pendingDiscontinuityReason, positionUs, -1, false);
                }
                return;
            }
            case 4: {
                // Kinds 4 to 8 pass the platform metrics event straight to the playback session,
                // unchanged.
                final MetricsReporter reporter = (MetricsReporter) this.target;
                final TrackChangeEvent event = (TrackChangeEvent) this.argument;
                reporter.playbackSession.reportTrackChangeEvent(event);
                return;
            }
            case 5: {
                final MetricsReporter reporter = (MetricsReporter) this.target;
                final NetworkEvent event = (NetworkEvent) this.argument;
                reporter.playbackSession.reportNetworkEvent(event);
                return;
            }
            case 6: {
                final MetricsReporter reporter = (MetricsReporter) this.target;
                final PlaybackErrorEvent event = (PlaybackErrorEvent) this.argument;
                reporter.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case 7: {
                final MetricsReporter reporter = (MetricsReporter) this.target;
                final PlaybackMetrics metrics = (PlaybackMetrics) this.argument;
                reporter.playbackSession.reportPlaybackMetrics(metrics);
                return;
            }
            case 8: {
                final MetricsReporter reporter = (MetricsReporter) this.target;
                final PlaybackStateEvent event = (PlaybackStateEvent) this.argument;
                reporter.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            case 9: {
                final EventDispatcher dispatcher = (EventDispatcher) this.target;
                final Format format = (Format) this.argument;
                final ControllerRef listener = dispatcher.listener;
                final PlayerImpl player = ((PlayerListener) listener).player;
                // The format is stored before the event is sent.
                player.audioFormat = format;
                final AnalyticsCollector collector = player.analyticsCollector;
                collector.sendEvent(collector.readingEventTime(), 1009, new EventFactory(25));
                return;
            }
            case 10: {
                final EventDispatcher dispatcher = (EventDispatcher) this.target;
                // Synchronizes on the lock before notifying the listener
                synchronized ((LockObject) this.argument) {
                }
                final ControllerRef listener = dispatcher.listener;
                final PlayerImpl player = ((PlayerListener) listener).player;
                final AnalyticsCollector collector = player.analyticsCollector;
                collector.sendEvent(collector.eventTimeFor((PeriodId) collector.periodQueue.playingPeriod), 1013, new EventFactory(22));
                // The audio format is cleared only after the event has been sent.
                player.audioFormat = null;
                return;
            }
            case 11: {
                final VideoSourceListener source = (VideoSourceListener) this.target;
                final EventData data = (EventData) this.argument;
                switch (source.kind) {
                    case 21: {
                        final EventDispatcher dispatcher = ((DispatcherWrapper) source.target).eventDispatcher;
                        final Handler handler = dispatcher.handler;
                        // With no handler the event is dropped rather than run inline.
                        if (handler != null) {
                            handler.post(new EventTask(dispatcher, data, 2));
                        }
                        break;
                    }
                    default: {
                        final EventDispatcher dispatcher = ((PlayerWrapper) source.target).eventDispatcher;
                        final Handler handler = dispatcher.handler;
                        if (handler != null) {
                            handler.post(new EventTask(dispatcher, data, 2));
                        }
                        break;
                    }
                }
                return;
            }
            case 12: {
                final ProviderState state = (ProviderState) this.target;
                final ValueSource source = (ValueSource) this.argument;
                // The check runs before the lock is taken. A second provide() on an already-set
                // state fails here.
                if (state.delegate != ProviderState.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final ValueListener listener;
                // The listener is swapped out and the delegate set in one step. The listener is
                // then notified after the lock is released.
                synchronized (state) {
                    listener = state.handler;
                    state.handler = null;
                    state.delegate = source;
                }
                listener.onAvailable(source);
                return;
            }
            case 13: {
                final ListHolder holder = (ListHolder) this.target;
                final ValueSource source = (ValueSource) this.argument;
                synchronized (holder) {
                    // When the values list is null, the source is queued unresolved. Otherwise it
                    // is resolved immediately, inside the lock.
                    if (holder.values == null) {
                        holder.pending.add(source);
                    }
                    else {
                        holder.values.add(source.get());
                    }
                }
                return;
            }
            case 14: {
                final PriorityTask task = (PriorityTask) this.target;
                final Runnable runnable = (Runnable) this.argument;
                // Priority and thread policy are applied to the current thread before the task
                // runs, and are not restored afterwards.
                android.os.Process.setThreadPriority(task.priority);
                final StrictMode.ThreadPolicy policy = task.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                return;
            }
            case 15: {
                final Callable callable = (Callable) this.target;
                final DelegatingScheduledFuture future = (DelegatingScheduledFuture) ((DispatchingCallback) this.argument).target;
                try {
                    // Any Exception from the callable goes into the future. Errors propagate to
                    // the caller.
                    future.set(callable.call());
                }
                catch (Exception e) {
                    future.setException(e);
                }
                return;
            }
            case 16: {
                final DrmSessionHolder holder = (DrmSessionHolder) this.target;
                final Format format = (Format) this.argument;
                final DrmManager manager = holder.drmManager;
                // A session is acquired only while the manager is prepared and the holder is not
                // yet released. Otherwise this is a no-op.
                if (manager.prepareCount != 0 && !holder.released) {
                    final Looper looper = manager.playbackLooper;
                    holder.session = manager.acquireSession(looper, holder.eventDispatcher, format, false);
                    manager.preacquiredSessions.add(holder);
                }
                return;
            }
            case 17: {
                final WakeLock wakeLock = (WakeLock) this.target;
                final Runnable task = (Runnable) this.argument;
                try {
                    task.run();
                }
                finally {
                    // The wake lock is released even if the task throws.
                    wakeLock.release();
                }
                return;
            }
            case 18: {
                final RequestHandler requestHandler = (RequestHandler) this.target;
                final Request request = (Request) this.argument;
                final DispatchingCallback callback = requestHandler.callback;
                final Uri uri = request.url;
                ((ResourceEntry) ((LoaderHolder) callback.target).tracker.entries.get(uri)).reload(true);
                return;
            }
            case 19: {
                final SignInCodeActivity activity = (SignInCodeActivity) this.target;
                final String message = (String) this.argument;
                // Skipped once the activity is finishing, so the dialog and toast never touch a
                // closing window.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    Toasty.makeText(activity, message, Toasty.ERROR);
                }
                return;
            }
            case 20: {
                final TextView countryView = (TextView) this.target;
                final String country = (String) this.argument;
                countryView.setText("Country: " + country);
                return;
            }
            case 21: {
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            }
            case 22: {
                final ResourceEntry resourceEntry = (ResourceEntry) this.target;
                final Uri uri = (Uri) this.argument;
                // The pending flag is cleared before loading so that a later request can schedule
                // another load.
                resourceEntry.loadPending = false;
                resourceEntry.load(uri);
                return;
            }
            case 23: {
                final SessionImpl session = (SessionImpl) this.target;
                ((ValueCallback) this.argument).set(session.getToken());
                return;
            }
            case 24: {
                final SessionImpl session = (SessionImpl) this.target;
                final Runnable run = (Runnable) this.argument;
                run.run();
                return;
            }
            case 25: {
                final SessionImpl session = (SessionImpl) this.target;
                final PlayerInterface player = (PlayerInterface) this.argument;
                final ServiceHolder legacyStub = session.legacyStub;
                // The player and its listener are installed before the state snapshot below, so
                // changes after this point reach the listener.
                session.player = player;
                final ControllerCallback listener = new ControllerCallback(session, player);
                player.addListener(listener);
                session.playerListener = listener;
                try {
                    // Lets the checked exception below be caught
                    if (false) {
                        throw (RemoteException) null;
                    }
                    legacyStub.callbacks.onPlayerChanged(0, player);
                }
                catch (RemoteException ex) {
                    AppLog.error("MediaSessionImpl", "Exception in using media1 API", ex);
                }
                ((SessionWrapper) legacyStub.sessionCompat.impl).mediaSession.setActive(true);
                // Builds the initial state from the new player. Each optional field falls back to
                // an empty or default value when the player does not report the matching command
                // available.
                session.playerInfo = new PlaybackState(player.getPlayerError(), 0, player.createSessionPositionInfo(), player.createPositionInfo(), player.createPositionInfo(), 0, player.getPlaybackParameters(), player.getRepeatMode(), player.getShuffleModeEnabled(), player.getVideoSize(), player.getCurrentTimeline(), 0, player.isCommandAvailable(18) ? player.getPlaylistMetadata() : MediaMetadata2.EMPTY, player.isCommandAvailable(22) ? player.getVolume() : 1.0f, player.isCommandAvailable(21) ? player.getAudioAttributes() : TrackGroupsInfo.DEFAULT, player.isCommandAvailable(28) ? player.getCurrentCues() : CueGroup.EMPTY, player.getDeviceInfo(), player.isCommandAvailable(23) ? player.getDeviceVolume() : 0, player.isCommandAvailable(23) && player.isDeviceMuted(), player.getPlayWhenReady(), 1, player.getPlaybackSuppressionReason(), player.getPlaybackState(), player.isPlaying(), player.isLoading(), player.getMediaMetadata(), player.getSeekBackIncrement(), player.getSeekForwardIncrement(), player.getMaxSeekToPreviousPosition(), player.isCommandAvailable(30) ? player.getCurrentTracks() : DeviceInfo.EMPTY, player.getTrackSelectionParameters());
                // Commands are updated last, after playerInfo holds the new player's state.
                session.updateCommands(player.getAvailableCommands());
                return;
            }
            case 26: {
                final SessionResultHolder sessionResultHolder = (SessionResultHolder) this.target;
                final ResultReceiver resultReceiver = (ResultReceiver) this.argument;
                SessionResult sessionResult;
                try {
                    // Lets the checked exceptions below be caught
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // The holder's value is read as the result. Cancellation yields code 1, and
                    // the other failures yield -1.
                    sessionResult = (SessionResult) sessionResultHolder.value;
                    Assertions.checkNotNull(sessionResult, "SessionResult must not be null");
                }
                catch (CancellationException ex) {
                    AppLog.warn("MediaSessionLegacyStub", "Custom command cancelled", ex);
                    sessionResult = new SessionResult(1);
                }
                catch (ExecutionException | InterruptedException ex) {
                    AppLog.warn("MediaSessionLegacyStub", "Custom command failed", ex);
                    sessionResult = new SessionResult(-1);
                }
                // Exactly one result is sent on every path.
                resultReceiver.send(sessionResult.resultCode, sessionResult.extras);
                return;
            }
            case 27: {
                final SessionStub stub = (SessionStub) this.target;
                final ControllerRequest controllerRequest = (ControllerRequest) this.argument;
                final ControllerRegistry registry = stub.controllers;
                final ControllerEntry entry = registry.getController(((ControllerId) controllerRequest).key);
                // An unknown key is a no-op.
                if (entry != null) {
                    registry.removeController(entry);
                }
                return;
            }
            case 28: {
                final SessionStub stub = (SessionStub) this.target;
                final ControllerEntry controllerEntry = (ControllerEntry) this.argument;
                stub.controllers.addController(controllerEntry);
                return;
            }
            default: {
                final JobService service = (JobInfoSchedulerService) this.target;
                final JobParameters params = (JobParameters) this.argument;
                // Read for its side effect of loading the service class. The value is unused.
                final int s = JobInfoSchedulerService.u;
                // false means the job is reported done with no reschedule request.
                service.jobFinished(params, false);
            }
        }
    }

    /**
     * Builds a kind 9 task. The evaluation is not stored.
     */
    public DispatchRunnable(EventDispatcher target, Format argument, ReuseEvaluation evaluation) {
        kind = 9;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds a kind 24 task. The entry is not stored, and run() only invokes the argument.
     */
    public DispatchRunnable(SessionImpl target, ControllerEntry entry, Runnable argument) {
        kind = 24;
        this.target = target;
        this.argument = argument;
    }

}
