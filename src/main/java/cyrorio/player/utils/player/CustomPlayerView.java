/*
 * Adds edge-aware swipe gestures to a media player view. Vertical swipes on the left half step the
 * screen brightness, and swipes on the right half step the music stream volume; the new value and
 * a matching icon appear in the player's error message view. onTouchEvent feeds events to the
 * gesture detector once a press has started, onDown resets the scroll state, and onScroll does the
 * stepping. Lifting or cancelling the touch posts hideHighlightRunnable after 400 ms and
 * re-enables controller auto-show. Brightness changes go through the BrightnessControl passed to
 * setBrightnessControl, whose level and activity window are written directly.
 */
package cyrorio.player.utils.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import app.events.DeferredTask;

import cyrorio.player.R;

import control.BrightnessControl;

public class CustomPlayerView extends PlayerView implements GestureDetector.OnGestureListener {
    public static int volumeUpsInRow = 0;
    public BrightnessControl brightnessControl;
    public final AudioManager audioManager;
    public float scrollAccumulator = 0;
    public final GestureDetector gestureDetector;
    public boolean touchActive;
    public final TextView errorMessageView;
    public static int getVolumeUpsInRow() {
        return volumeUpsInRow;
    }

    public static void setVolumeUpsInRow(int volumeUpsInRow) {
        CustomPlayerView.volumeUpsInRow = volumeUpsInRow;
    }

    /**
     * Touches that begin within this margin of any view edge are ignored by onScroll. The 24 dp
     * are converted with the system density and truncated, so a density of 2.75 gives 66 px.
     */
    public final float edgeMarginPx = ((int) (24 * Resources.getSystem().getDisplayMetrics().density));

    public final DeferredTask hideHighlightRunnable =
            new DeferredTask(this, 28);

    public CustomPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.gestureDetector = new GestureDetector(context, this);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.errorMessageView =
                this.findViewById(R.id.exo_error_message);
    }

    @Override
    public boolean onDown(@NonNull MotionEvent event) {
        // Each new press clears both markers, so the next onScroll call only arms the swipe
        // instead of stepping a level.
        scrollAccumulator = 0;
        scrollStartMarker = 0;
        return false;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent event) {
        return false;
    }

    public float scrollStartMarker = 0;

    @Override
    public boolean onScroll(@Nullable MotionEvent downEvent, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        if (downEvent != null){
            if (downEvent.getY() < edgeMarginPx || downEvent.getX() < edgeMarginPx
                    || (downEvent.getY() > getHeight() - edgeMarginPx))
                return false;
            if (downEvent.getX() > (getWidth() - edgeMarginPx))
                return false;
            // The first scroll event of a press sets both values to a tiny nonzero number and
            // consumes no distance, so the first movement of a swipe never changes a level.
            if (scrollAccumulator == 0 || scrollStartMarker == 0){
                // start edge swiping
                scrollAccumulator = 0.0001f;
                scrollStartMarker = 0.0001f;
                return false;
            }
            // distanceY is positive when the finger moves up, so upward swipes accumulate toward
            // an increase and downward swipes toward a decrease.
            scrollAccumulator += distanceY;
            // One level step fires each time the accumulated distance exceeds 16 dp, for example
            // more than 32 px at density 2. The accumulator then restarts near zero, so a long
            // swipe steps several times.
            int thresholdPx = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
            if (Math.abs(scrollAccumulator) > thresholdPx){
                if (downEvent.getX() < getWidth() / 2F){
                    BrightnessControl control = brightnessControl;
                    // Levels outside 0 to 30 are rejected and the old level is kept. A current
                    // level of -1 is not applied to the window unless an upward step moves it to
                    // 0.
                    int level = (scrollAccumulator > 0) ? control.brightnessLevel + 1 : control.brightnessLevel - 1;
                    if (level >= 0 && level <= 30)
                        control.brightnessLevel = level;
                    if (control.brightnessLevel != -1){
                        // maps the level (0..30) onto a quadratic screen brightness curve
                        double brightness = (float) control.brightnessLevel * 0.031200000000000002 + 0.064;
                        Activity activity = control.activity;
                        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                        attributes.screenBrightness = (float) (brightness * brightness);
                        activity.getWindow().setAttributes(attributes);
                    }
                    setHighlight(false);
                    setIconBrightness("medium");
                    setCustomErrorMessage((" ") + control.brightnessLevel);
                } else {
                    boolean volumeUp = scrollAccumulator > 0;
                    if (audioManager != null){
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // The new volume is clamped between 0 and the stream maximum, so swiping
                        // past either end keeps sending the limit. Flags of 0 mean setStreamVolume
                        // shows no system volume UI.
                        int newVolume = Math.min(Math.max(volumeUp ? curVolume + 1 : curVolume - 1, 0), maxVolume);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(newVolume, 0), 0);
                        setHighlight(false);
                        // The icon follows the absolute step, not the share of the maximum: 0 is
                        // muted, 1 to 9 is low, and 10 or more is high.
                        if (newVolume <= 0)
                            setIconVolume("volume_off");
                        else if (newVolume < 10)
                            setIconVolume("volume_down");
                        else
                            setIconVolume("volume_up");
                        setCustomErrorMessage((" ") + Math.max(0, newVolume));
                    }
                }
                scrollAccumulator = 0.0001f;
            }
            return true;
        }

        return false;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent event) {

    }

    @Override
    public boolean onFling(@Nullable MotionEvent downEvent, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if (event != null) {
            // The gesture detector is fed only after a down event has been seen here. A down also
            // cancels any pending post of hideHighlightRunnable.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN){
                removeCallbacks(hideHighlightRunnable);
                touchActive = true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || (event.getActionMasked() == MotionEvent.ACTION_CANCEL && touchActive)) {
                postDelayed(hideHighlightRunnable, 400);
                setControllerAutoShow(true);
            }
            if (touchActive)
                this.gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setIconVolume(boolean audioOn){
        setIconVolume(audioOn ? "volume_up" : "volume_off");
    }

    public void setIconVolume(String volume){
        if (errorMessageView == null)
            return;

        if ("volume_up".equals(volume))
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_up, 0, 0, 0);
        else if ("volume_down".equals(volume))
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_down, 0, 0, 0);
        else
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_off, 0, 0, 0);
    }

    public void setIconBrightness(String mode){
        if (errorMessageView == null)
            return;

        errorMessageView.setCompoundDrawablesWithIntrinsicBounds("medium".equals(mode) ? R.drawable.ic_brightness_medium : R.drawable.ic_brightness_auto, 0, 0, 0);
    }
    /**
     * True tints the message background red; false clears the tint list so the background's own
     * colors return.
     */
    public void setHighlight(boolean highlight){
        if (errorMessageView == null)
            return;

        if (highlight)
            errorMessageView.getBackground().setTint(Color.RED);
        else
            errorMessageView.getBackground().setTintList(null);
    }

    public void setBrightnessControl(BrightnessControl brightnessControl) {
        this.brightnessControl = brightnessControl;
    }
}
