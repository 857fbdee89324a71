/*
 * Shows one notification in landscape, edge to edge, in the shared web layout. onCreate sets the
 * theme background, the back button (hidden on a TV box) and a WebView with JavaScript on. It then
 * reads the notification that the list screen chose, through the shared AppConfig index and list.
 * A url is loaded as a page; otherwise the message is rendered as HTML in the same view. Back
 * walks the WebView history before closing, and Home is handed to ThemeResolver.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.config.AppConfig;
import app.theme.ThemeResolver;
import app.ui.callbacks.UrlLoadWebViewClient;
import app.ui.callbacks.VideoChromeClient;
import app.ui.callbacks.WindowInsetsListener;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import loaders.ConfigLoader;
import callbacks.ScreenClickListener;

/**
 * The notification chosen in NotificationsActivity (AppConfig.notificationIndex into
 * AppConfig.notifications): its title, and its url loaded in the page's WebView, or its message
 * when it has no url. It shares the web page layout.
 */
public class NotificationsWebActivity extends ThemedActivity {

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
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(12));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 12));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        webView = findViewById(R.id.wv);
        // JavaScript stays on for both cases, because the same view shows either the remote page
        // or the inline message.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlLoadWebViewClient());
        webView.setWebChromeClient(new VideoChromeClient(progressBar, 0));

        // An index outside the list (the list was reloaded meanwhile) shows an empty page.
        int index = AppConfig.notificationIndex;
        if (index < 0 || index >= AppConfig.notifications.size()) {
            return;
        }
        ConfigLoader.Notification notification = (ConfigLoader.Notification) AppConfig.notifications.get(index);
        ((TextView) findViewById(R.id.tv_page_title)).setText(notification.title);
        // An empty url counts as missing, so a notification whose url is "" falls back to its
        // message.
        if (notification.url != null && !notification.url.isEmpty()) {
            webView.loadUrl(notification.url);
        } else {
            // With no base URL, relative links in the message have nothing to resolve against. The
            // text is read as UTF-8 HTML, so markup in the message is rendered, not shown
            // literally.
            webView.loadDataWithBaseURL(null, notification.message, "text/html", "UTF-8", null);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of Back is handled, and it is always consumed: first the view's
        // history, then finish when there is none. The null check covers a key arriving before the
        // view is bound.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        // Home is consumed as well, so it never reaches the default handling here; ThemeResolver
        // decides where it leads.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
