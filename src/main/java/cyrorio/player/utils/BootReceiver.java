/*
 * Starts the launcher activity in a new task when the device reports a finished boot. onReceive
 * first filters the broadcast by action, with different acceptance rules before and from Android
 * N. It then checks the auto_start preference, which defaults to true, and only then passes the
 * intent built by createLaunchIntent to startActivity. Exceptions from the permission checks count
 * as not granted, and exceptions from the setup or the launch end the receiver without starting
 * anything.
 */
package cyrorio.player.utils;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import cyrorio.player.activity.LauncherActivity;

import app.media.InstallerHelper;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Builds the intent that opens the launcher from a receiver context. NEW_TASK is required
     * because there is no calling activity task to join. From Q on, CLEAR_TASK removes activities
     * already in that task, and from S on, NEW_DOCUMENT is added as well.
     */
    public static Intent createLaunchIntent(@NonNull Context context) {
        Intent launchIntent = new Intent(context, LauncherActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
        }
        return launchIntent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, or an intent without an action, is ignored without any further work.
        if (intent != null && intent.getAction() != null){
            String action = intent.getAction();
            boolean isBootCompleted = action.equals("android.intent.action.BOOT_COMPLETED");
            boolean isQuickBoot = action.equals("android.intent.action.QUICKBOOT_POWERON")
                    || action.equals("com.htc.intent.action.QUICKBOOT_POWERON");
            boolean isLockedBootCompleted = false;
            /** Bei DirectBoot, Auto-Start über Permission möglich */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From N on, the locked (direct boot) completion counts only when the boot
                // permission check reports granted. The plain completion and both quick-boot
                // actions are accepted without a check, and any other action returns below.
                if (action.equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
                    try {
                        isLockedBootCompleted = ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED")
                                == PackageManager.PERMISSION_GRANTED;
                    } catch (Exception ex) {
                    }
                }

                if (!isBootCompleted && !isLockedBootCompleted && !isQuickBoot) {
                    return;
                }
                /** Andernfalls ist standardmäßig normaler Boot notwendig */
            } else {
                boolean isBootPermitted = false;
                // Before N, a plain boot completion needs the permission to be granted, while
                // either quick-boot action passes on its own; every other action returns here.
                if (isBootCompleted) {
                    try {
                        isBootPermitted = ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED")
                                == PackageManager.PERMISSION_GRANTED;
                    } catch (Exception ex) {
                    }
                }
                if (!isBootPermitted && !isQuickBoot) {
                    return;
                }
            }
            try {
                new InstallerHelper(context);
                SharedPreferences sharedPrefs = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                /* Falls deaktiviert, darf nicht gestartet werden. */
                if (!sharedPrefs.getBoolean("auto_start", true)) {
                    return;
                }
                try {
                    Intent fullIntent = createLaunchIntent(context);
                    context.startActivity(fullIntent);
                } catch (SecurityException securityEx) {
                } catch (ActivityNotFoundException activityLookupEx) {
                } catch (Exception ex) {
                }
            } catch (Exception exception) {
            }
        }
    }
}
