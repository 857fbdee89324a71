/*
 * Runnable behind the settings screen's entries, where mode picks the destination. Most modes open
 * one settings activity. Mode 0 and the default open WebActivity with the terms or privacy page,
 * mode 4 opens the system notification settings for this app, mode 11 the Wi-Fi settings, and mode
 * 14 a feedback report dialog. Each case starts its screen from the SettingActivity passed in and
 * returns.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Random;

import app.dialog.ReportDialog;
import app.util.PlayerUtils;
import androidx.core.content.ContextCompat;
import cyrorio.player.R;
import cyrorio.player.activity.AboutUsActivity;
import cyrorio.player.activity.NetworkSpeedActivity;
import cyrorio.player.activity.NotificationsActivity;
import cyrorio.player.activity.ProfileActivity;
import cyrorio.player.activity.SettingActivity;
import cyrorio.player.activity.SettingAutomationActivity;
import cyrorio.player.activity.SettingClearDataActivity;
import cyrorio.player.activity.SettingFormatActivity;
import cyrorio.player.activity.SettingGeneralActivity;
import cyrorio.player.activity.SettingMultiScreenActivity;
import cyrorio.player.activity.SettingPlayerActivity;
import cyrorio.player.activity.SettingTimeFormatActivity;
import cyrorio.player.activity.SettingUIActivity;
import cyrorio.player.activity.WebActivity;
import cyrorio.player.bypass.utils.HostSettings;

/**
 * mode is fixed at construction, so one instance performs the same action each time it runs; for
 * example, mode 8 always opens the network speed screen.
 */
public final class SettingClickListener implements Runnable {
    public final int mode;

    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int mode) {
        this.mode = mode;
        this.activity = settingActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SettingActivity settingActivity = this.activity;
        switch (mode) {
            case 0: {
                Intent intent = new Intent(settingActivity, WebActivity.class);
                // The page address goes through HostSettings.url before being passed as the
                // web_url extra, and page_title carries the localized terms heading.
                intent.putExtra("web_url", HostSettings.url("https://media-portal.example/public/terms"));
                intent.putExtra("page_title", settingActivity.getResources().getString(R.string.terms_and_conditions));
                // ContextCompat.startActivity with null options starts the intent the same way as
                // the activity's own startActivity.
                ContextCompat.startActivity(settingActivity, intent, null);
                return;
            }
            case 1: {
                settingActivity.startActivity(new Intent(settingActivity, AboutUsActivity.class));
                return;
            }
            case 2: {
                settingActivity.startActivity(new Intent(settingActivity, SettingFormatActivity.class));
                return;
            }
            case 3: {
                settingActivity.startActivity(new Intent(settingActivity, NotificationsActivity.class));
                return;
            }
            case 4: {
                // Any failure to start the settings screen, such as no activity handling the
                // action on a device, is caught, and the tap does nothing.
                try {
                    Intent intent = new Intent();
                    // From API 26 the app's own notification settings page is addressed by package
                    // name in an extra; older versions fall back to the app details screen
                    // addressed by a package: URI.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", settingActivity.getPackageName());
                    } else {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + settingActivity.getPackageName()));
                    }
                    settingActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 5: {
                settingActivity.startActivity(new Intent(settingActivity, SettingClearDataActivity.class));
                return;
            }
            case 6: {
                new PlayerApiClient(settingActivity, 12);
                return;
            }
            case 7: {
                settingActivity.startActivity(new Intent(settingActivity, ProfileActivity.class));
                return;
            }
            case 8: {
                settingActivity.startActivity(new Intent(settingActivity, NetworkSpeedActivity.class));
                return;
            }
            case 9: {
                settingActivity.startActivity(new Intent(settingActivity, SettingMultiScreenActivity.class));
                return;
            }
            case 10: {
                settingActivity.startActivity(new Intent(settingActivity, SettingAutomationActivity.class));
                return;
            }
            case 11: {
                // This is an implicit intent by action, so the system picks its Wi-Fi settings
                // screen rather than a class in this app.
                settingActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
            case 12: {
                settingActivity.startActivity(new Intent(settingActivity, SettingTimeFormatActivity.class));
                return;
            }
            case 13: {
                settingActivity.startActivity(new Intent(settingActivity, SettingPlayerActivity.class));
                return;
            }
            case 14: {
                // The dialog opens with the localized feedback string as its argument.
                new ReportDialog(settingActivity).open(settingActivity.getString(R.string.feedback));
                return;
            }
            case 15: {
                settingActivity.startActivity(new Intent(settingActivity, SettingGeneralActivity.class));
                return;
            }
            case 16: {
                settingActivity.startActivity(new Intent(settingActivity, SettingUIActivity.class));
                return;
            }
            default: {
                Intent intent = new Intent(settingActivity, WebActivity.class);
                // Same as mode 0, but for the privacy policy page and heading.
                intent.putExtra("web_url", HostSettings.url("https://media-portal.example/public/privacy-policy"));
                intent.putExtra("page_title", settingActivity.getResources().getString(R.string.privacy_policy));
                ContextCompat.startActivity(settingActivity, intent, null);
                return;
            }
        }
    }
}
