/*
 * Shows the notification entries held in the shared AppConfig.notifications list as a vertical
 * RecyclerView, or an inflated empty-state row when that list is empty. onCreate sets up the back
 * control, the list and its adapter, then calls updateEmptyState, which checks the same shared
 * list again to decide which of the two views is visible. On TV boxes the on-screen back arrow is
 * hidden and the list takes focus, and onKeyDown closes the screen on Back and goes home on Home.
 */
package cyrorio.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.ui.callbacks.WindowInsetsListener;

import app.config.AppConfig;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.theme.ThemeResolver;

import app.ui.ListAdapter;

import callbacks.ScreenClickListener;
import callbacks.ScreenCallback;

public class NotificationsActivity extends ThemedActivity {

    public RecyclerView notificationList;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notifications;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(8));

        c_2.U(this);


        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));


        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 11));


        // On a TV box the remote's Back key, handled in onKeyDown, does this job, so the touch
        // arrow is removed from the layout with GONE rather than just made invisible.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }


        emptyContainer = findViewById(R.id.fl_empty);
        notificationList = findViewById(R.id.rv);

        // reverseLayout is false, so the first entry of the list is drawn at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        notificationList.setLayoutManager(layoutManager);
        notificationList.setItemAnimator(new DefaultItemAnimator());

        ArrayList notifications = AppConfig.notifications;

        // With nothing to show, no adapter is built. updateEmptyState then hides the RecyclerView
        // and shows the placeholder, and the early return skips the adapter setup.
        if (notifications.isEmpty()) {
            updateEmptyState();
            return;
        }

        ListAdapter adapter = new ListAdapter(
                notifications,
                new ScreenCallback(this, 26),
                2
        );

        notificationList.setAdapter(adapter);

        // Called after setAdapter so that, for a non-empty list, the RecyclerView is made visible
        // and on TV can take focus with its items already bound.
        updateEmptyState();
    }


    /**
     * Reads AppConfig.notifications itself rather than asking the adapter, so the result follows
     * the shared list as it is at the moment of the call.
     */
    public final void updateEmptyState() {

        if (!AppConfig.notifications.isEmpty()) {

            notificationList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            if (DeviceUtils.isTvBox(this)) {

                notificationList.requestFocus();
            }

        } else {

            notificationList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first stops repeated calls from stacking several empty rows inside the
            // container.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root's layout_ attributes in row_empty are ignored, and
            // addView below gives it the FrameLayout's default layout params.
            View emptyView = inflater.inflate(R.layout.row_empty, null);

            // Only the main empty message is kept; the secondary line is hidden.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);

            emptyContainer.addView(emptyView);
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        // Home is consumed here and routed to ThemeResolver.goHome; every other key falls through
        // to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
