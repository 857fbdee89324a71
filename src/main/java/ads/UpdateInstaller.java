/*
 * Carries out one of two update steps on the shared UpdateHelper, chosen by mode. Any mode other
 * than 0 builds and shows a non-cancelable progress dialog and stores the dialog, progress bar and
 * status text back on the helper. Mode 0 dismisses that dialog, clears the downloading flag and
 * installs the downloaded update.apk through a PackageInstaller session, reporting problems with
 * toasts. It creates dialogs and toasts, so it must run on a thread with a Looper, normally the
 * main thread.
 */
package ads;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cyrorio.player.R;
import cyrorio.player.activity.DialogActivity;
import cyrorio.player.utils.helper.UpdateHelper;

public final class UpdateInstaller implements Runnable {

    public final int mode;

    public final UpdateHelper host;

    public UpdateInstaller(UpdateHelper updateHelper, int mode) {
        this.mode = mode;
        this.host = updateHelper;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UpdateHelper updateHelper = this.host;
                Dialog currentDialog = (Dialog) updateHelper.dialog;
                if (currentDialog != null && currentDialog.isShowing()) {
                    ((Dialog) updateHelper.dialog).dismiss();
                }
                // The flag is cleared before any install attempt, so it is already false even when
                // the file is missing or the install fails.
                updateHelper.downloading = false;
                Context context = (DialogActivity) updateHelper.activity;
                // If getExternalFilesDir returns null, the File resolves as the relative path
                // "update.apk", which normally does not exist, and the not-found toast follows.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
                if (file.exists()) {
                    // An empty file is reported the same way as a missing one.
                    if (file.length() != 0) {
                        try {
                            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
                            // MODE_FULL_INSTALL stages a complete package rather than a split
                            // added to the installed app.
                            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
                            // The session is closed once committed; a failed copy abandons it with
                            // its staged data.
                            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                                // The stream named "package" starts at offset 0 with length -1,
                                // meaning the size is not declared in advance.
                                try (OutputStream sessionStream = session.openWrite("package", 0, -1)) {
                                    try (InputStream inputStream = new FileInputStream(file)) {
                                        // The file is copied in 64 KiB chunks until read returns
                                        // -1 at end of file.
                                        byte[] buffer = new byte[65536];
                                        while (true) {
                                            int count = inputStream.read(buffer);
                                            if (count == -1) {
                                                break;
                                            }
                                            sessionStream.write(buffer, 0, count);
                                        }
                                        // fsync forces the staged bytes to storage before commit,
                                        // so the installer reads the whole file.
                                        session.fsync(sessionStream);
                                    }
                                } catch (Exception e) {
                                    // Abandoning drops the partial staged data; the rethrow
                                    // reaches the outer catch, which shows the error toast.
                                    session.abandon();
                                    throw e;
                                }
                                Intent intent = new Intent(context, UpdateHelper.InstallReceiver.class);
                                intent.setAction("cyrorio.player.INSTALL_COMPLETE");
                                // Using the session id as the request code gives each session its
                                // own PendingIntent. On API 31 and later a mutability flag is
                                // required, and FLAG_MUTABLE lets the installer add its status
                                // extras to the broadcast.
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                                // commit returns at once; the outcome arrives later as the
                                // INSTALL_COMPLETE broadcast to InstallReceiver.
                                session.commit(pendingIntent.getIntentSender());
                            }
                            return;
                        } catch (Exception e) {
                            // Any failure while creating, writing or committing the session ends
                            // here with its message in a long toast.
                            Toast.makeText(context, "Install failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "Update file not found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(context, "Update file not found", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // The dialog is built on the helper's activity, since a Dialog needs an activity
                // context to attach its window.
                Dialog dialog = new Dialog((DialogActivity) this.host.activity);
                this.host.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) this.host.dialog).setContentView(R.layout.dialog_update_progress);
                ((Dialog) this.host.dialog).setCancelable(false);
                // These views are kept on the helper so other code can update the progress after
                // this runnable returns.
                this.host.progressBar = (ProgressBar) ((Dialog) this.host.dialog).findViewById(R.id.pb_update);
                this.host.statusText = (TextView) ((Dialog) this.host.dialog).findViewById(R.id.tv_progress_status);
                // getWindow can be null, so all window styling is skipped in that case.
                if (((Dialog) this.host.dialog).getWindow() != null) {
                    ((Dialog) this.host.dialog).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    ((Dialog) this.host.dialog).getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    ((Dialog) this.host.dialog).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((Dialog) this.host.dialog).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                ((Dialog) this.host.dialog).show();
        }
    }
}
