/*
 * Saves the general settings screen. A click hides the save label and shows a progress bar. It
 * reads every widget and the two limit fields at that moment, writes them through the activity's
 * preference editor and sets category reverse in the separate category store. After 500 ms
 * ActionRunnable kind 16 restores the screen.
 */
package callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ui.callbacks.ActionRunnable;
import cyrorio.player.R;
import cyrorio.player.activity.SettingGeneralActivity;

/**
 * Save button of the general settings. The widgets are read at click time: the user agent
 * ("user_agent", read by PlayerApiClient.getUserAgent), episode autoplay ("is_autoplay_epg"),
 * splash sound ("splash_audio"), start after boot ("auto_start") and the two recent-list limits
 * ("movie_limit", "live_limit", from the activity's fields) go to the preferences; category
 * reverse goes to the LogoutTask store that the lists read it from.
 */
public final class SaveGeneralClickListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    public final EditText agentField;
    public final CheckBox autoplayEpisodeBox;
    public final CheckBox categoryReverseBox;
    public final CheckBox splashAudioBox;
    public final CheckBox autoStartBox;

    public SaveGeneralClickListener(SettingGeneralActivity activity, EditText agentField, CheckBox autoplayEpisodeBox,
                                    CheckBox categoryReverseBox, CheckBox splashAudioBox, CheckBox autoStartBox) {
        this.activity = activity;
        this.agentField = agentField;
        this.autoplayEpisodeBox = autoplayEpisodeBox;
        this.categoryReverseBox = categoryReverseBox;
        this.splashAudioBox = splashAudioBox;
        this.autoStartBox = autoStartBox;
    }

    @Override
    public final void onClick(View view) {
        // The label and the progress bar are swapped first, so the user sees the save begin before
        // any write.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putString("user_agent", agentField.getText().toString());
        editor.putBoolean("is_autoplay_epg", autoplayEpisodeBox.isChecked());
        editor.putBoolean("splash_audio", splashAudioBox.isChecked());
        editor.putBoolean("auto_start", autoStartBox.isChecked());
        // The limits come from the activity fields that PageClickListener set, not from widgets.
        editor.putInt("movie_limit", activity.movieLimit);
        editor.putInt("live_limit", activity.liveLimit);
        // apply() writes to disk in the background and does not report failure, so the delayed
        // step below does not wait for the write.
        editor.apply();
        // Category reverse lives outside these preferences, so it is written through its own
        // store.
        activity.categoryStore.setReverse(categoryReverseBox.isChecked());

        // As on the other settings screens, the progress shows for 500 ms before ActionRunnable
        // kind 16 restores the button and reports the save.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activity, 16), 500L);
    }
}
