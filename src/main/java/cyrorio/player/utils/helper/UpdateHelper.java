package cyrorio.player.utils.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.UpdateInstaller;
import app.ui.TaskRunnable;
import cyrorio.player.activity.DialogActivity;

/**
 * Downloads the app update for the upgrade dialog and hands it to the installer. While it runs,
 * a progress dialog (UpdateInstaller mode 1) shows the percentage; the file goes to
 * update.apk in the app's external downloads folder, and UpdateInstaller mode 0 installs it. A
 * failure closes the dialog and toasts the reason (TaskRunnable kind 18). Only one download runs
 * at a time.
 */
public class UpdateHelper {

    /** Where the update is downloaded from; the app settings give it. Empty means none. */
    public static String apkUrl = "";

    /** The DialogActivity that shows the download. */
    public final Object activity;
    /** The progress dialog while the download runs. */
    public Object dialog;
    public ProgressBar progressBar;
    public TextView statusText;
    public boolean downloading = false;

    public UpdateHelper(DialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the download on a background thread. A call while a download runs does nothing.
     */
    public void download(String url) {
        if (downloading) return;
        downloading = true;
        final DialogActivity host = (DialogActivity) activity;
        host.runOnUiThread(new UpdateInstaller(this, 1));
        new Thread(() -> {
            try {
                File file = new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
                fetch(url, file);
                host.runOnUiThread(new UpdateInstaller(this, 0));
            } catch (Exception e) {
                host.runOnUiThread(new TaskRunnable(18, this, e));
            }
        }, "update-download").start();
    }

    private void fetch(String url, File file) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("No update address");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.connect();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[65536];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            showProgress(percent);
                        }
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void showProgress(int percent) {
        ((DialogActivity) activity).runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setProgress(percent);
            }
            if (statusText != null) {
                statusText.setText(percent + "%");
            }
        });
    }

    /** Reports the result of the package installer session the update was committed to. */
    public static class InstallReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the install-complete action is handled; other broadcasts are ignored.
            if ("cyrorio.player.INSTALL_COMPLETE".equals(intent.getAction())) {
                // A missing status extra is read as STATUS_FAILURE, so it falls through to the failure
                // toast.
                int status = intent.getIntExtra("android.content.pm.extra.STATUS",android.content.pm.PackageInstaller.STATUS_FAILURE);
                String message = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
                switch (status) {
                    case android.content.pm.PackageInstaller.STATUS_SUCCESS:
                        Toast.makeText(context,"Update installed successfully!",Toast.LENGTH_SHORT).show();
                        break;
                    case android.content.pm.PackageInstaller.STATUS_PENDING_USER_ACTION:
                        // The installer's confirmation screen must be started with NEW_TASK because a
                        // receiver context is not an Activity. Without the extra, nothing is shown.
                        Intent confirmIntent = intent.getParcelableExtra("android.intent.extra.INTENT");
                        if (confirmIntent != null) {
                            confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(confirmIntent);
                        }
                        break;
                    default:
                        Toast.makeText(context,"Install failed: " + message,Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    }
}
