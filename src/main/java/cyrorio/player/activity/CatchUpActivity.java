/*
 * Shows a landscape, two-column grid screen for catch-up content. onCreate applies the theme
 * background and window-inset handling, wires the back arrow, builds the helper objects, sets up
 * the RecyclerView, and then starts a ResultRenderer with this activity. The fields are public, so
 * the renderer and the listeners given this activity can reach items, the views and the adapter.
 * updateEmptyState shows either the grid or an empty placeholder, based on items at the time of
 * the call, so it has to run again after items changes. onKeyDown turns the remote's Back and Home
 * presses into leaving the screen.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import ui.CategoryGridAdapter;
import callbacks.CatchUpClickListener;
import app.ui.callbacks.ResultRenderer;
import app.dispatch.AppCallbacks;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.data.LogoutTask;

import ads.AdManager;

import app.theme.ThemeResolver;

import callbacks.ScreenClickListener;

public class CatchUpActivity extends ThemedActivity {

    public ProgressDialog progressDialog;
    public LogoutTask pageHelper;
    /**
     * Raw list that starts empty in onCreate; updateEmptyState chooses between grid and
     * placeholder only by whether it holds any element.
     */
    public ArrayList items;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public CategoryGridAdapter adapter;
    public AdManager adManager;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new AppCallbacks(17));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        // The root background comes from ThemeResolver for this context, so it follows the current
        // theme.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 3));
        // On TV boxes the on-screen back arrow is hidden; the remote's Back key still leaves
        // through onKeyDown.
        if(DeviceUtils.isTvBox(CatchUpActivity.this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        pageHelper = new LogoutTask(this, 1);
        adManager = new AdManager(this, new CatchUpClickListener(this));
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Kept last in onCreate so that items, adManager and both views are assigned before the
        // task gets this activity.
        new ResultRenderer(this, 0).start();
    }

    public final void updateEmptyState() {
        // With content, the grid shows and the placeholder hides; on TV boxes the grid also takes
        // focus so D-pad navigation starts inside it.
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(CatchUpActivity.this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated empty calls from stacking several placeholder rows in
            // the container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root layout params from row_empty are not applied
            // and addView gives it the container's defaults.
            View view = inflater.inflate(R.layout.row_empty, null);
            // Only the main empty message stays; the secondary line is hidden.
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled before super.onDestroy so its window is not left on
        // a destroyed activity; the null check covers destruction before onCreate assigned it.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key presses are handled, not releases; Back closes this screen and consumes the
        // event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        // Any other key, or a release, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
