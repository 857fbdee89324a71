/*
 * Serves as both a download progress reporter and a MediaClock, and the two roles read the same
 * fields with different types and units. As a reporter, onProgress limits updates to one per 100
 * ms except at completion, works out speed, and sends updates to the download service's handler on
 * the main thread or through a lazily made main-looper ProgressHandler elsewhere. In that role
 * target is the DownloadService, basePositionUs is the last report time in ms, and startRealtime
 * is the byte count at that time. As a clock, target is the PlaybackParameters and the position is
 * the base plus scaled time since startTiming.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.media3.common.util.Util;
import progress.ProgressHandler;
import common.Timer;
import common.TimerHolder;
import cyrorio.player.activity.DownloadService;
import media.PlaybackParameters;
import player.MediaClock;
import app.common.PathUtils;

public final class DownloadProgressListener implements MediaClock {

    /**
     * Holds a ProgressHandler in the reporter role and a TimerHolder, cast to Timer, in the clock
     * role. Only the reporter role creates it lazily.
     */
    public Object handler;

    public Object target;

    public boolean started;

    public long basePositionUs;

    public long startRealtime;

    /**
     * Double-checked creation: the unlocked test skips the lock once a handler exists, and the
     * test inside the lock stops two threads from both creating one. The lock is the class object,
     * so it is shared by all instances.
     */
    public void ensureHandler() {
        if (((ProgressHandler) this.handler) != null) {
            return;
        }
        synchronized (DownloadProgressListener.class) {
            if (((ProgressHandler) this.handler) == null) {
                this.handler = new ProgressHandler(this, Looper.getMainLooper(), 8);
            }
        }
    }

    public void onProgress(long numBytes, long totalBytes, float percent) {
        // Runs on the first call only. On the main thread it posts what 0 straight to the
        // service's handler. Elsewhere it sends what 1, carrying the total size, through the
        // ProgressHandler.
        if (!this.started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Handler handler = ((DownloadService) target).handler;
                Message obtainMessage = handler.obtainMessage();
                obtainMessage.what = 0;
                handler.sendMessage(obtainMessage);
            } else {
                ensureHandler();
                Message obtainMessage2 = ((ProgressHandler) this.handler).obtainMessage();
                obtainMessage2.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", totalBytes);
                obtainMessage2.setData(bundle);
                ((ProgressHandler) this.handler).sendMessage(obtainMessage2);
            }
            this.started = true;
        }
        // All three values at -1 form a signal that is passed on with speed -1, skipping both the
        // throttling and the completion message.
        if (numBytes == -1 && totalBytes == -1 && percent == -1.0f) {
            sendProgress(-1L, -1L, -1.0f, -1.0f);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = this.basePositionUs;
        // Reports once at least 100 ms have passed since the last report, and always at
        // completion. Example: 300,000 bytes now, 200,000 at a report 200 ms ago gives speed
        // (300000 - 200000) / 200 = 500 per millisecond. The divisor becomes 1 when no time has
        // passed, which only the completion path allows.
        if (currentTimeMillis - lastTime >= 100 || numBytes == totalBytes || percent >= 1.0f) {
            long divisor = currentTimeMillis - lastTime == 0L ? 1L : currentTimeMillis - lastTime;
            sendProgress(numBytes, totalBytes, percent, (float) (numBytes - this.startRealtime) / divisor);
            // Reads the clock again rather than reusing currentTimeMillis, so the next interval
            // starts after sendProgress returns.
            this.basePositionUs = System.currentTimeMillis();
            this.startRealtime = numBytes;
        }
        // The completion message what 3 goes only through the ProgressHandler, so it is not sent
        // when this runs on the main thread.
        if ((numBytes == totalBytes || percent >= 1.0f) && Looper.myLooper() != Looper.getMainLooper()) {
            ensureHandler();
            Message obtainMessage3 = ((ProgressHandler) this.handler).obtainMessage();
            obtainMessage3.what = 3;
            ((ProgressHandler) this.handler).sendMessage(obtainMessage3);
        }
    }

    public void sendProgress(long numBytes, long totalBytes, float percent, float speed) {
        // On the main thread only the percent goes on, through sendPercent, and bytes and speed
        // are dropped. Off it, all four values are packed into a what-2 message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendPercent(percent);
            return;
        }
        ensureHandler();
        Message obtainMessage = ((ProgressHandler) this.handler).obtainMessage();
        obtainMessage.what = 2;
        Bundle bundle = new Bundle();
        bundle.putLong("numBytes", numBytes);
        bundle.putLong("totalBytes", totalBytes);
        bundle.putFloat("percent", percent);
        bundle.putFloat("speed", speed);
        obtainMessage.setData(bundle);
        ((ProgressHandler) this.handler).sendMessage(obtainMessage);
    }

    public void sendPercent(float percent) {
        Boolean bool = Boolean.FALSE;
        DownloadService downloadService = (DownloadService) this.target;
        Handler handler = downloadService.handler;
        // Posts only while the service's cancelled flag equals Boolean.FALSE, and a null flag also
        // suppresses the update. The percent is truncated to a whole number, so 0.456 becomes 45.
        if (bool.equals(downloadService.cancelled)) {
            Message obtainMessage = handler.obtainMessage();
            obtainMessage.what = 1;
            obtainMessage.obj = PathUtils.formatValue((int) (percent * 100.0f), "", new StringBuilder());
            handler.sendMessage(obtainMessage);
        }
    }

    /**
     * Clock role: sets a new base and, while running, restarts elapsed time from now, so time
     * already folded into the base is not counted twice.
     */
    public void setBasePosition(long basePositionUs) {
        this.basePositionUs = basePositionUs;
        if (this.started) {
            ((Timer) ((TimerHolder) this.handler)).getClass();
            this.startRealtime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Starts the clock only once. Later calls while it is running keep the original start time.
     */
    public void startTiming() {
        if (!this.started) {
            ((Timer) ((TimerHolder) this.handler)).getClass();
            this.startRealtime = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return (PlaybackParameters) this.target;
    }

    @Override
    public long getPositionUs() {
        // Example at normal speed: a base of 1,000,000 us and 250 ms since start gives 1,000,000 +
        // msToUs(250) = 1,250,000 us. At any other speed the elapsed milliseconds are multiplied
        // by scaledSpeed instead, and the compound assignment truncates the float product back to
        // a long.
        long position = this.basePositionUs;
        if (this.started) {
            Timer timer = (Timer) ((TimerHolder) this.handler);
            timer.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startRealtime;
            PlaybackParameters playbackParameters = (PlaybackParameters) this.target;
            float f = playbackParameters.speed;
            if (f != 1.0f) {
                elapsedRealtime *= playbackParameters.scaledSpeed;
            } else {
                elapsedRealtime = Util.msToUs(elapsedRealtime);
            }
            return position + elapsedRealtime;
        }
        return position;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        // Always false, so this clock never reports skipped silence.
        return false;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Folds the time elapsed under the old parameters into the base before switching, so the
        // reported position does not jump when the speed changes.
        if (this.started) {
            setBasePosition(getPositionUs());
        }
        this.target = playbackParameters;
    }
}
