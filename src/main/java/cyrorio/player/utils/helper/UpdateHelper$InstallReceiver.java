package cyrorio.player.utils.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Random;

import app.util.PlayerUtils;

public class UpdateHelper$InstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the install-complete action is handled; other broadcasts are ignored.
        if ("cyrorio.player.INSTALL_COMPLETE".equals(intent.getAction())) {
            // A missing status extra is read as STATUS_FAILURE, so it falls through to the failure
            // toast.
            int status = intent.getIntExtra("android.content.pm.extra.STATUS",android.content.pm.PackageInstaller.STATUS_FAILURE);
            String message = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
            Random random = PlayerUtils.random;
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
