package ads;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import cyrorio.player.R;
import cyrorio.player.activity.DialogActivity;
import cyrorio.player.utils.helper.UpdateHelper;


import app.util.PlayerUtils;

public final class UpdateInstaller implements Runnable {

    public final int mode;

    public final UpdateHelper host;

    public UpdateInstaller(UpdateHelper updateHelper, int i) {
        this.mode = i;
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
                updateHelper.downloading = false;
                Context context = (DialogActivity) updateHelper.activity;
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
                if (file.exists()) {
                    if (file.length() != 0) {
                        Random random = PlayerUtils.random;
                        try {
                            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
                            int sessionId = installer.createSession(new PackageInstaller.SessionParams(1));
                            // The session is closed once committed; a failed copy abandons it with
                            // its staged data.
                            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                                try (OutputStream sessionStream = session.openWrite("package", 0, -1)) {
                                    try (InputStream inputStream = new FileInputStream(file)) {
                                        byte[] buffer = new byte[65536];
                                        while (true) {
                                            int count = inputStream.read(buffer);
                                            if (count == -1) {
                                                break;
                                            }
                                            sessionStream.write(buffer, 0, count);
                                        }
                                        session.fsync(sessionStream);
                                    }
                                } catch (Exception e) {
                                    session.abandon();
                                    throw e;
                                }
                                Intent intent = new Intent(context, UpdateHelper.InstallReceiver.class);
                                intent.setAction("cyrorio.player.INSTALL_COMPLETE");
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
                                session.commit(pendingIntent.getIntentSender());
                            }
                            Random committedRandom = PlayerUtils.random;
                            return;
                        } catch (Exception e) {
                            e.getMessage();
                            Random failedRandom = PlayerUtils.random;
                            Toast.makeText(context, "Install failed: " + e.getMessage(), 1).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "Update file not found", 0).show();
                        return;
                    }
                } else {
                    Toast.makeText(context, "Update file not found", 0).show();
                    return;
                }
            default:
                Dialog dialog = new Dialog((DialogActivity) this.host.activity);
                this.host.dialog = dialog;
                dialog.requestWindowFeature(1);
                ((Dialog) this.host.dialog).setContentView(R.layout.dialog_update_progress);
                ((Dialog) this.host.dialog).setCancelable(false);
                this.host.progressBar = (ProgressBar) ((Dialog) this.host.dialog).findViewById(R.id.pb_update);
                this.host.statusText = (TextView) ((Dialog) this.host.dialog).findViewById(R.id.tv_progress_status);
                TextView dialogMsg = (TextView) ((Dialog) this.host.dialog).findViewById(R.id.tv_dialog_msg);
                if (((Dialog) this.host.dialog).getWindow() != null) {
                    ((Dialog) this.host.dialog).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    ((Dialog) this.host.dialog).getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    ((Dialog) this.host.dialog).getWindow().setLayout(-1, -2);
                    ((Dialog) this.host.dialog).getWindow().addFlags(128);
                }
                ((Dialog) this.host.dialog).show();
        }
    }
}
