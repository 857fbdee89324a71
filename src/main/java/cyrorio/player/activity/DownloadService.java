/*
 * Runs a one-at-a-time download queue as an Android service. onStartCommand turns START, ADD and
 * STOP intents into entries of the shared static lists, and START also launches a thread with
 * DispatchingRunnable 25. FileWriter streams each body to disk and records it once it is complete.
 * The cancelled field is the one signal from the main thread to the writing thread, and it is
 * checked after every written chunk. The notification objects and the handler are built in
 * onCreate, which the service lifecycle runs before any command arrives.
 */
package cyrorio.player.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ads.DataSession;
import app.model.DownloadItem;
import app.ui.callbacks.DownloadHandlerCallback;
import app.util.PlayerUtils;
import cyrorio.player.R;
import jobs.DispatchingRunnable;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Downloads movies one after another on its own thread. "com.mydownload.action.START" starts a
 * new batch with the intent's entry, "com.mydownload.action.ADD" queues one more entry behind the
 * running download, and "com.mydownload.action.STOP" cancels the batch. Each entry is kept at the
 * same index of the four parallel lists (downloadItems, fileNames, downloadUrls, directories) and
 * of queue; index 0 is the download running now. Progress goes to notification 1002 through
 * handler (DownloadHandlerCallback mode 0): message 0 names the entry, 1 its percent, 2 the end.
 */
public class DownloadService extends Service {

    /**
     * Set to the running service in onCreate so other code can reach it; nothing in this class
     * clears it again.
     */
    public static DownloadService instance;

    /** The entries waiting or being downloaded, head first; the screens read their progress. */
    public static final ArrayList queue = new ArrayList();
    /**
     * Static, so these lists outlive a single service instance. addEntry and the STOP branch are
     * the only places here that change them, and they always change all five together so an index
     * means the same entry in each.
     */
    public static final ArrayList downloadItems = new ArrayList();
    public static final ArrayList fileNames = new ArrayList();
    public static final ArrayList downloadUrls = new ArrayList();
    public static final ArrayList directories = new ArrayList();

    /** Entries of the current batch, the finished ones included; reset after the last one. */
    public int completedCount;
    /** FALSE while a batch runs; TRUE once it was stopped. Progress is sent only while FALSE. */
    public Boolean cancelled = Boolean.FALSE;
    /** Set when the last entry of a batch was written (or the batch was stopped). */
    public boolean finished;
    /**
     * Assigned anew on every START; the previous reference is simply overwritten.
     */
    public Thread thread;
    public Handler handler;
    public FileWriter writer;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews remoteViews;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bound to the main looper, so DownloadHandlerCallback runs on the UI thread even when
        // sendMessage is called from the download thread.
        handler = new Handler(Looper.getMainLooper(), new DownloadHandlerCallback(this, 0));
        // A single writer per service; it keeps a back-reference so it can read cancelled while it
        // copies.
        writer = new FileWriter(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. IMPORTANCE_LOW keeps the progress
        // updates silent, and creating the same channel id again on a later onCreate only updates
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("download_channel",
                    getString(R.string._downloads), NotificationManager.IMPORTANCE_LOW));
        }
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        // The builder and remoteViews are kept for the service's lifetime, so a change made to
        // remoteViews appears on the next notify of 1002; setOnlyAlertOnce stops those repeated
        // updates from alerting again.
        notificationBuilder = new NotificationCompat.Builder(this, "download_channel")
                .setSmallIcon(R.drawable.ic_file_download)
                .setContent(remoteViews)
                .setOnlyAlertOnce(true)
                .setOngoing(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent yields a null action, which matches none of the branches, so the method
        // only returns.
        String action = intent == null ? null : intent.getAction();
        if ("com.mydownload.action.START".equals(action)) {
            // cancelled is cleared before the thread starts, so a STOP from an earlier batch does
            // not cut short the new batch's first write.
            cancelled = Boolean.FALSE;
            finished = false;
            // Zeroed before addEntry raises it, so a START on its own leaves the count at 1.
            completedCount = 0;
            addEntry(intent);
            // Determinate bar with a maximum of 100, reset to 0 for the new batch.
            remoteViews.setProgressBar(R.id.progress, 100, 0, false);
            sendMessage(0);
            // The thread is started only after addEntry, so index 0 of the lists is already filled
            // when it begins.
            thread = new Thread(new DispatchingRunnable(this, 25));
            thread.start();
        } else if ("com.mydownload.action.ADD".equals(action)) {
            // ADD starts no thread; the entry waits behind index 0. completedCount grows with each
            // one, so START followed by two ADDs gives 3.
            addEntry(intent);
            sendMessage(0);
        } else if ("com.mydownload.action.STOP".equals(action)) {
            // The running write sees cancelled and stops; with the lists emptied, the download
            // thread then starts no further entry.
            cancelled = Boolean.TRUE;
            finished = true;
            queue.clear();
            downloadItems.clear();
            fileNames.clear();
            downloadUrls.clear();
            directories.clear();
            completedCount = 0;
            // Removes the progress notification, since nothing will update it again.
            notificationManager.cancel(1002);
            stopSelf();
        }
        // If the process is killed, the system does not recreate the service by itself.
        return START_NOT_STICKY;
    }

    /** Queues the intent's entry at the end of the five lists. */
    public final void addEntry(Intent intent) {
        // getSerializableExtra returns null when there is no "item" extra. The null is still
        // queued, so all five lists keep the same length.
        DownloadItem item = (DownloadItem) intent.getSerializableExtra("item");
        queue.add(item);
        downloadItems.add(item);
        fileNames.add(intent.getStringExtra("file_name"));
        downloadUrls.add(intent.getStringExtra("downloadUrl"));
        directories.add(intent.getStringExtra("file_path"));
        completedCount++;
    }

    /**
     * obtainMessage takes a message from the handler's pool, and the callback then handles it on
     * the main thread; what is 0, 1 or 2 as described on the class.
     */
    public final void sendMessage(int what) {
        Message message = handler.obtainMessage();
        message.what = what;
        handler.sendMessage(message);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Writes a download's body to its file and, once complete, records it in the downloads table
     * (container from the entry's format, as the download was named). A stopped batch ends the
     * write and deletes the partial file.
     */
    public static final class FileWriter {
        public final DownloadService service;

        public FileWriter(DownloadService service) {
            this.service = service;
        }

        /**
         * Copies source to path in chunks of at most 8192 bytes. The stop flag is read after each
         * chunk is written, so a STOP costs at most one more chunk before the partial file is
         * deleted.
         */
        public final void write(String path, BufferedSource source, DownloadItem item) throws IOException {
            File file = new File(path);
            boolean complete = true;
            // Okio.sink creates or truncates the file. Try-with-resources flushes and closes the
            // sink before the file is deleted or recorded below.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                // One buffer serves the whole copy, because sink.write(buffer, buffer.size())
                // moves every byte out and leaves it empty for the next read.
                Buffer buffer = new Buffer();
                // read returns -1 at end of stream. A read may return fewer than 8192 bytes, and
                // every byte it returns is written.
                while (source.read(buffer, 8192L) != -1L) {
                    sink.write(buffer, buffer.size());
                    if (Boolean.TRUE.equals(service.cancelled)) {
                        complete = false;
                        break;
                    }
                }
            } finally {
                // The source is closed even when the write throws; an IOException then propagates
                // and skips both the delete and the database step below.
                source.close();
            }
            // A stopped write deletes the partial file and adds no row to the downloads table.
            if (!complete) {
                file.delete();
                return;
            }
            // A session is opened for each finished file and closed in finally, even when
            // addDownload throws.
            DataSession session = new DataSession(service);
            try {
                session.addDownload(item, PlayerUtils.normalizeExtension(item.format), path);
            } finally {
                session.close();
            }
        }
    }
}
