/*
 * Handles the panel's answer to a problem report sent from ReportDialog. Nothing happens if the
 * report's activity is finishing. An unreachable panel gives a connection error toast. A rejected
 * report shows the panel's message as an error and leaves the dialog open for another try. An
 * accepted one closes the dialog and shows the message as a plain toast.
 */
package callbacks;

import android.app.Activity;
import android.widget.Toast;

import app.listener.ResponseCallback;
import app.dialog.ReportDialog;
import cyrorio.player.R;
import cyrorio.player.bypass.material.Toasty;

/**
 * Answer of the maker's panel to a problem report sent from ReportDialog (kind 3). result is
 * "1" when the panel answered; success is the panel's verdict and message its text. A report the
 * panel accepted closes the dialog.
 */
public final class TaskCallback implements ResponseCallback {
    public final ReportDialog report;
    public final int kind;

    public TaskCallback(ReportDialog report, int kind) {
        this.report = report;
        this.kind = kind;
    }

    /**
     * Nothing is shown when the request starts.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onResponse(String result, String success, String message) {
        Activity activity = report.activity;
        if (activity.isFinishing()) {
            return;
        }
        // Any result other than "1", null included, counts as no answer from the panel.
        if (!"1".equals(result)) {
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), Toasty.ERROR);
            return;
        }
        if ("1".equals(success)) {
            // The dialog may already be gone or closed, so it is only dismissed while it is still
            // showing.
            if (report.dialog != null && report.dialog.isShowing()) {
                report.dialog.dismiss();
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toasty.makeText(activity, message, Toasty.ERROR);
        }
    }
}
