/*
 * Shows one web page in landscape, edge to edge, in the shared web layout. onCreate sets the theme
 * background, the back button (hidden on a TV box) and the title from the intent. It then loads
 * the url into a WebView with JavaScript on, whose chrome client drives the progress bar. Back
 * walks through the view's history before the screen finishes.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.theme.ThemeResolver;
import app.ui.callbacks.SwitchCallback;
import app.ui.callbacks.UrlLoadWebViewClient;
import app.ui.callbacks.VideoChromeClient;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import callbacks.ScreenClickListener;

/**
 * A web page in the app (the terms and privacy pages): the "web_url" extra is loaded in the page's
 * WebView, links open in the same view, and "page_title" is the title.
 */
public class WebActivity extends ThemedActivity {

    public static final int INITIAL_STATE = 0;

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new SwitchCallback(2));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 18));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // A missing "page_title" extra leaves the title blank instead of passing null to the
        // TextView.
        String pageTitle = getIntent().getStringExtra("page_title");
        ((TextView) findViewById(R.id.tv_page_title)).setText(pageTitle == null ? "" : pageTitle);

        progressBar = findViewById(R.id.pb);
        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        // JavaScript is on for every page loaded in this view, including pages reached through
        // links.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlLoadWebViewClient());
        // Kind 0 drives the progress bar and hides it once the page has loaded.
        webView.setWebChromeClient(new VideoChromeClient(progressBar, 0));

        String url = getIntent().getStringExtra("web_url");
        // With no "web_url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through the pages opened in the view, then closes the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the down event is handled, and Back is always consumed here. The null check
            // covers a key arriving before the view is bound.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        // Every other key, including Home, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
