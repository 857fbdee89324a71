/*
 * Saves the UI settings screen when its save button is clicked. The save label is swapped for a
 * progress bar, eight checkbox states and the activity's blur radius are written to preferences,
 * and AppConfig.settingsChanged is raised. Half a second later an ActionRunnable with code 21
 * restores the label, hides the bar and shows a success toast. The activity hands in the
 * checkboxes at construction, and onClick reads their state at click time.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import cyrorio.player.R;
import cyrorio.player.activity.SettingUIActivity;
import app.config.AppConfig;

public final class UiSettingsSaveListener implements View.OnClickListener {

    public final CheckBox cardTitleBox;
    public final CheckBox downloadBox;
    public final CheckBox castBox;
    public final CheckBox shimmerHomeBox;
    public final CheckBox shimmerDetailsBox;
    public final CheckBox subtitleBox;
    public final CheckBox vrBox;
    public final CheckBox snowFallBox;
    public final SettingUIActivity activity;

    public UiSettingsSaveListener(SettingUIActivity activity, CheckBox cardTitleBox, CheckBox downloadBox, CheckBox castBox, CheckBox shimmerHomeBox, CheckBox shimmerDetailsBox, CheckBox subtitleBox, CheckBox vrBox, CheckBox snowFallBox) {
        this.activity = activity;
        this.cardTitleBox = cardTitleBox;
        this.downloadBox = downloadBox;
        this.castBox = castBox;
        this.shimmerHomeBox = shimmerHomeBox;
        this.shimmerDetailsBox = shimmerDetailsBox;
        this.subtitleBox = subtitleBox;
        this.vrBox = vrBox;
        this.snowFallBox = snowFallBox;
    }
    @Override
    public final void onClick(View v) {

        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        // Each group reads activity.prefs.editor again and calls apply() after its puts, so each
        // group's values are handed to the preferences before the next group is written.
        SharedPreferences.Editor uiEditor = (SharedPreferences.Editor) activity.prefs.editor;
        uiEditor.putBoolean("ui_card_title", cardTitleBox.isChecked());
        uiEditor.putBoolean("ui_download", downloadBox.isChecked());
        uiEditor.putBoolean("ui_cast", castBox.isChecked());
        uiEditor.apply();
        SharedPreferences.Editor shimmerEditor = (SharedPreferences.Editor) activity.prefs.editor;
        shimmerEditor.putBoolean("shimmer_home", shimmerHomeBox.isChecked());
        shimmerEditor.putBoolean("shimmer_details", shimmerDetailsBox.isChecked());
        shimmerEditor.apply();
        SharedPreferences.Editor playerEditor = (SharedPreferences.Editor) activity.prefs.editor;
        playerEditor.putBoolean("ui_player_subtitle", subtitleBox.isChecked());
        playerEditor.putBoolean("ui_player_vr", vrBox.isChecked());
        playerEditor.apply();
        SharedPreferences.Editor snowEditor = (SharedPreferences.Editor) activity.prefs.editor;
        snowEditor.putBoolean("switch_snow_fall", snowFallBox.isChecked());
        snowEditor.apply();
        SharedPreferences.Editor blurEditor = (SharedPreferences.Editor) activity.prefs.editor;
        // The blur radius comes from the activity's field, not from a checkbox, so it is whatever
        // value the activity holds at click time.
        blurEditor.putInt("blur_radius", activity.blurRadius);
        blurEditor.apply();
        // The flag is raised before the delayed post, so it is already set when the success toast
        // appears.
        AppConfig.settingsChanged = true;
        // A Handler built without arguments uses the looper of the thread running onClick, so the
        // restore step runs on that same UI thread after 500 ms.
        new Handler().postDelayed(new ActionRunnable(activity, 21), 500);

    }
}
