/*
 * Progress dialog that adds a greeting line to the custom progress layout when it is created. The
 * layout is built in onCreate, so the greeting appears the first time the dialog is shown;
 * userName is fixed at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cyrorio.player.R;

/**
 * The progress dialog shown while a saved user signs in again: the progress layout with a
 * "Welcome" line naming the user. It cannot be cancelled; the sign-in callbacks dismiss it.
 */
public class WelcomeDialog extends Dialog {
    public final String userName;

    public WelcomeDialog(Context context, String userName) {
        super(context);
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the framework throws if
        // content is already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The greeting goes into the layout's root view when it is a ViewGroup, otherwise into the
        // content frame itself; a null userName would read "Welcome null".
        ViewGroup content = findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        TextView greeting = new TextView(getContext());
        greeting.setText("Welcome " + userName);
        greeting.setTextColor(getContext().getResources().getColor(R.color.white, getContext().getTheme()));
        ((ViewGroup) (root instanceof ViewGroup ? root : content)).addView(greeting);
    }
}
