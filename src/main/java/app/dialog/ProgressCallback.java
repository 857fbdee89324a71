/*
 * Picasso Callback that hides the given ProgressBar when a load ends either way, so a failed image
 * does not leave a spinner running. Both methods only change the bar's visibility and never touch
 * the image itself.
 */
package app.dialog;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Image load callback that hides the spinner shown while the image loads, whether the load
 * succeeds or fails. kind 1 is the wallpaper dialog's spinner.
 */
public final class ProgressCallback implements Callback {
    public final ProgressBar progressBar;
    public final int kind;

    public ProgressCallback(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
