/*
 * Builds the report dialog entirely in code, without a layout file: a vertical column with the
 * title, a multi-line text field and a row with cancel and send. activity, the PlayerApiClient
 * built with 21 and the AdManager are public, so ClickActionListener, which receives this holder,
 * can reach them when it sends. dialog is public and replaced on every open call.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdManager;
import app.ui.ClickActionListener;
import app.ui.callbacks.PlayerApiClient;

import cyrorio.player.R;

/**
 * The problem-report dialog: open(title) shows the title, a text field for the description and
 * a send button. Sending (ClickActionListener) posts "post_report" with the title and the text
 * through adManager's request to the maker's panel, signed with client's account.
 */
public final class ReportDialog {

    public final Activity activity;

    public final PlayerApiClient client;

    public final AdManager adManager;

    /**
     * Holds the dialog from the latest open call; it stays null until open runs on an activity
     * that is not finishing.
     */
    public Dialog dialog;

    public ReportDialog(Activity activity) {
        this.activity = activity;
        this.client = new PlayerApiClient(activity, 21);
        this.adManager = new AdManager(activity);
    }

    public final void open(String title) {
        // No dialog is built for an activity that is finishing, since its window can no longer
        // host one.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Sixteen density-independent pixels turned into pixels: at density 2.0 this gives 32, and
        // the cast truncates fractions.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        root.addView(titleView);

        EditText messageField = new EditText(activity);
        messageField.setHint(R.string.please_describe_the_problem);
        // The multi-line flag lets the description wrap and take Enter as a newline; three minimum
        // lines leave room before typing.
        messageField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageField.setMinLines(3);
        root.addView(messageField);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelButton = new TextView(activity);
        cancelButton.setText(R.string.cancel);
        cancelButton.setPadding(padding, padding, padding, padding);
        cancelButton.setFocusable(true);
        // Reads the field when clicked, so cancel closes the dialog of the latest open call, not
        // DialogHelper's shared one.
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        buttons.addView(cancelButton);
        TextView sendButton = new TextView(activity);
        sendButton.setText(android.R.string.ok);
        sendButton.setPadding(padding, padding, padding, padding);
        sendButton.setFocusable(true);
        // Kind 1 checks the text and sends the report.
        sendButton.setOnClickListener(new ClickActionListener(this, messageField, title, 1));
        buttons.addView(sendButton);
        root.addView(buttons);

        dialog.setContentView(root);
        // Shown directly rather than through DialogHelper, so it is never stored in the shared
        // field and opening a DialogHelper dialog does not close it.
        dialog.show();
    }
}
