/*
 * Thin static wrappers that let other classes call newer Android framework APIs from one place:
 * picture-in-picture, audio focus requests, notification channels, color spaces, canvas clipping,
 * autofill and foreground-service pending intents. Each method makes one framework call or field
 * assignment on the object it is given and keeps no state of its own.
 */
package app.ui.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.google.android.material.textfield.TextInputLayout;

import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.bypass.ThemedActivity;

/**
 * Abstract and holding only static members, so it is used through the class and never
 * instantiated.
 */
public abstract class CompatHelper {

    public static void noOp() {}

    public static void enterPictureInPicture(ExoPlayerActivity exoPlayerActivity, PictureInPictureParams pictureInPictureParams) {
        exoPlayerActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest focusRequest) {
        manager.abandonAudioFocusRequest(focusRequest);
    }

    public static void requestAudioFocus(AudioManager manager, AudioFocusRequest focusRequest) {
        manager.requestAudioFocus(focusRequest);
    }

    /**
     * Importance 2 is NotificationManager.IMPORTANCE_LOW. Notifications meant for this channel
     * must be posted with the same "download_ch_1" id.
     */
    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("download_ch_1", "Online Channel download", 2);
    }

    /**
     * Importance 3 is IMPORTANCE_DEFAULT. The caller supplies only the visible name, and the id
     * stays fixed so getFallbackChannel can find the channel.
     */
    public static NotificationChannel createFallbackChannel(String str) {
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    /**
     * Returns null while no channel with the fallback id exists, so callers can test this before
     * creating one with createFallbackChannel.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * outConfig is an output field the decoder fills in. Clearing it means a later read does not
     * pick up a value left by an earlier decode with the same Options.
     */
    public static void resetConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Same as resetConfig, but for the decoded color space output field.
     */
    public static void resetColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void markImportantForAutofill(TextInputLayout textInputLayout) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        textInputLayout.setImportantForAutofill(1);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static PendingIntent getForegroundServicePendingIntent(ThemedActivity context, Intent intent, int flags) {
        // The request code is always 0, so calls with equal intents refer to the same
        // PendingIntent, and the flags decide whether it is reused, updated or replaced.
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }
}
