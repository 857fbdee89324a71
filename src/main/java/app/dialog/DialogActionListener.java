/*
 * Click listener that closes DialogHelper's shared dialog for every kind it is built with, so one
 * class serves many close controls.
 */
package app.dialog;

import android.view.View;

/**
 * Click listener of dialog controls; kind names the control. Kinds 22 and 23 are the wallpaper
 * dialog's back arrow and its background; both close the shared dialog, as any other kind does.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;

    public DialogActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissDialog();
    }
}
