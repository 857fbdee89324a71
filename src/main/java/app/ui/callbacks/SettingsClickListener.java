/*
 * Handles four clicks chosen by kind: saving the automation settings, applying a chosen option to
 * a player, checking a typed password and changing the stored password. Each branch casts target
 * and the three captured fields by position to the types it needs, so callers must pass them in
 * the order that branch expects.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.dialog.DialogHelper;
import app.dialog.DialogCallback;
import app.media.InstallerHelper;
import cyrorio.player.R;
import cyrorio.player.activity.SettingAutomationActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public SettingsClickListener(Object target, Object param1, Object param2, Object param3, int kind) {
        this.kind = kind;
        this.target = target;
        this.captured1 = param1;
        this.captured2 = param2;
        this.captured3 = param3;
    }

    /**
     * Ignores its kind argument and fixes kind at 2, so listeners made this way always run the
     * password check. Their field, context, client and callback are taken in that order.
     */
    public SettingsClickListener(EditText captured1, Context captured2, PlayerApiClient captured3, DialogCallback captured4, int kind) {
        this.kind = 2;
        this.target = captured1;
        this.captured1 = captured2;
        this.captured2 = captured3;
        this.captured3 = captured4;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:

                SettingAutomationActivity activity =
                        (SettingAutomationActivity) target;

                CheckBox liveUpdateBox = (CheckBox) captured1;
                CheckBox moviesUpdateBox = (CheckBox) captured2;
                CheckBox seriesUpdateBox = (CheckBox) captured3;

                // UI update
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                // The save label is swapped for a progress bar, and ActionRunnable 14 runs 500 ms
                // after the four preferences are written.
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

                // Save states
                SharedPreferences.Editor liveEditor = (SharedPreferences.Editor) activity.settings.editor;
                liveEditor.putBoolean("auto_update_live", liveUpdateBox.isChecked());
                liveEditor.apply();

                SharedPreferences.Editor moviesEditor = (SharedPreferences.Editor) activity.settings.editor;
                moviesEditor.putBoolean("auto_update_movies", moviesUpdateBox.isChecked());
                moviesEditor.apply();

                SharedPreferences.Editor seriesEditor = (SharedPreferences.Editor) activity.settings.editor;
                seriesEditor.putBoolean("auto_update_series", seriesUpdateBox.isChecked());
                seriesEditor.apply();

                SharedPreferences.Editor hoursEditor = (SharedPreferences.Editor) activity.settings.editor;
                // activity.hours is the value that MultiTaskRunner.onValueChanged kind 0 updates.
                hoursEditor.putInt("add_data", activity.hours);
                hoursEditor.apply();

                new Handler(Looper.getMainLooper()).postDelayed(
                        new ActionRunnable(activity, 14),
                        500L
                );
                break;

            case 1:
                m4.h_2 holder = (m4.h_2) target;
                v1.u0_2 player = (v1.u0_2) captured1;
                v1.e1_2 factory = (v1.e1_2) captured2;
                m4.o_2 chosen = (m4.o_2) captured3;

                // When player.l0(29) is false nothing changes and the dialog stays open.
                if (player.l0(29)) {
                    v1.f1_2 source =
                            new v1.f1_2(factory, r8.l0_2.r(chosen.b));

                    player.m0(
                            player.z0()
                                    .a()
                                    .g(source)
                                    .h(chosen.a.b.c, false)
                                    .b()
                    );

                    String option = chosen.c;

                    // Only when holder.c is 0 is chosen.c also written into slot 1 of
                    // holder.d.F.c. holder.b.K is dismissed either way.
                    switch (holder.c) {
                        case 0:
                            ((String[]) holder.d.F.c)[1] = option;
                            break;
                    }

                    holder.b.K.dismiss();
                }
                break;

            case 2:
                EditText password = (EditText) target;
                Context context = (Context) captured1;
                PlayerApiClient configurator = (PlayerApiClient) captured2;
                DialogCallback listener = (DialogCallback) captured3;

                // Trimming only decides emptiness, so a field of spaces gets err_cannot_empty. The
                // match below uses the untrimmed text, so " 1234" does not equal "1234".
                if (password.getText().toString().trim().isEmpty()) {
                    password.setError(context.getString(R.string.err_cannot_empty));
                    password.requestFocus();
                } else if (configurator.getAdultPassword().equals(password.getText().toString())) {
                    // onReload is the path taken when the typed password matches the store.
                    listener.onReload();
                    DialogHelper.dismissDialog();
                } else {
                    password.setError(context.getString(R.string.err_password));
                    password.requestFocus();
                }

                break;

            default:
                PlayerApiClient dialogClient = (PlayerApiClient) target;

                EditText oldPass = (EditText) captured1;
                EditText newPass = (EditText) captured2;
                EditText confirm = (EditText) captured3;

                PlayerApiClient store = (PlayerApiClient) dialogClient.delegate;

                // The old password is required only while its field is visible; a hidden field
                // skips straight to the new-password checks.
                if (oldPass.getVisibility() == View.VISIBLE) {
                    String old = oldPass.getText().toString();

                    if (old.isEmpty()) {
                        dialogClient.showError(oldPass, R.string.err_cannot_empty);
                        return;
                    }

                    // A trailing space is rejected but a leading one is allowed, so " abc" passes
                    // this check.
                    if (old.endsWith(" ")) {
                        dialogClient.showError(oldPass, R.string.error_pass_end_space);
                        return;
                    }

                    if (!store.getAdultPassword().equals(old)) {
                        dialogClient.showError(oldPass, R.string.error_old_pass_not_match);
                        return;
                    }
                }

                String p1 = newPass.getText().toString();
                String p2 = confirm.getText().toString();

                // Checks run in order and stop at the first failure, which puts the error on that
                // field. For new "abc" and confirm "abd", both pass the empty and space checks,
                // and confirm gets error_pass_not_match.
                if (p1.isEmpty()) {
                    dialogClient.showError(newPass, R.string.err_cannot_empty);

                } else if (p1.endsWith(" ")) {
                    dialogClient.showError(newPass, R.string.error_pass_end_space);

                } else if (p2.isEmpty()) {
                    dialogClient.showError(confirm, R.string.err_cannot_empty);

                } else if (p2.endsWith(" ")) {
                    dialogClient.showError(confirm, R.string.error_pass_end_space);

                } else if (!p2.equals(p1)) {
                    dialogClient.showError(confirm, R.string.error_pass_not_match);

                } else {
                    // The saved value is the text that passed the checks above.
                    String raw = newPass.getText().toString();

                    SharedPreferences.Editor editor = (SharedPreferences.Editor) store.editor;

                    InstallerHelper helper = (InstallerHelper) store.delegate;

                    // The text is stored under adult_password after InstallerHelper.encrypt from
                    // store.delegate, not as typed.
                    editor.putString("adult_password", helper.encrypt(raw));

                    editor.apply();

                    Dialog dlg = (Dialog) dialogClient.dialog;

                    // The dialog is dismissed only if it exists and is showing; a null or already
                    // closed dialog is left alone.
                    if (dlg != null && dlg.isShowing()) {
                        dlg.dismiss();
                    }
                }

                break;
        }

    }
}
