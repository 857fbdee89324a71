/*
 * Adjusts WebView chrome events by kind. Kind 0 drives a ProgressBar from page load progress. Kind
 * 1 supplies a fallback video poster and hands full-screen custom views to a re.g_2 host. Other
 * kinds keep the default behaviour.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class VideoChromeClient extends WebChromeClient {
    /**
     * A ProgressBar for kind 0 and a re.g_2 for kind 1; each branch casts it to that type.
     */
    public final View view;
    public final int kind;

    public VideoChromeClient(View captured1, int kind) {
        super();
        this.kind = kind;
        this.view = captured1;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        switch (kind) {
            case 0: {

                ProgressBar progressBar = (ProgressBar) view;
                progressBar.setProgress(i);

                // The bar shows while progress is below 100 and hides once it reaches 100; at 40,
                // for example, it stays visible.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            break;

            default:
                super.onProgressChanged(webView, i);
                break;
        }

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (kind) {
            case 1: {

                Bitmap logo = super.getDefaultVideoPoster();

                if (logo == null) {
                    // When the default poster is null a 1x1 RGB_565 bitmap is returned instead, so
                    // kind 1 always returns a non-null bitmap.
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }

                return logo;
            }

            default:
                return super.getDefaultVideoPoster();
        }

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        switch (kind) {
            case 1: {

                super.onShowCustomView(view, customViewCallback);

                re.g_2 host = (re.g_2) this.view;

                // The custom view goes to host.u.a with the callback wrapped in a5.p_2, and
                // onHideCustomView later calls host.u.b.
                host.u.a(view, new a5.p_2(customViewCallback, 5));
            }
            break;

            default:
                super.onShowCustomView(view, customViewCallback);
                break;
        }

    }

    @Override
    public void onHideCustomView() {
        switch (kind) {
            case 1: {
                super.onHideCustomView();
                re.g_2 host = (re.g_2) view;

                host.u.b();
            }
            break;

            default:
                super.onHideCustomView();
                break;
        }

    }
}
