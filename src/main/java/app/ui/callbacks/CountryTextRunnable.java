/*
 * Sets a fixed status text on the given view: mode 0 shows the fetching message and any other mode
 * the unknown-country message. Like any view update, it must run on the main thread.
 */
package app.ui.callbacks;

import android.widget.TextView;

public final class CountryTextRunnable implements Runnable {

    public final int mode;

    public final TextView textView;

    public CountryTextRunnable(TextView textView, int mode) {
        this.mode = mode;
        this.textView = textView;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0:
                textView.setText("Fetching country...");
                break;

            default:
                textView.setText("Country: Unknown");
                break;
        }
    }
}
