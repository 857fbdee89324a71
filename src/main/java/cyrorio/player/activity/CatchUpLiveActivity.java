/*
 * Shows the catch-up grid for one category chosen on the previous screen, reading the category id
 * and name from the launching intent. onCreate sets up theme background, insets and back arrow,
 * fills the title as the catch-up heading plus the category name, stores the id in categoryId,
 * builds the helpers and the two-column RecyclerView, and then starts a ResultRenderer with this
 * activity. The public fields let the renderer and listeners read categoryId and fill items and
 * the adapter. updateEmptyState swaps between the grid and an empty placeholder according to
 * items, and onKeyDown handles the remote's Back and Home presses.
 */
package cyrorio.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.ui.ContentAdapter;
import app.ui.callbacks.CatchUpItemClickListener;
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

public class CatchUpLiveActivity extends ThemedActivity {

    public ProgressDialog progressDialog;
    public LogoutTask pageHelper;
    public ArrayList items;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public AdManager adManager;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds "0" only until onCreate overwrites it with the intent's "cat_id" extra, which is null
     * when that extra is absent.
     */
    public String categoryId = "0";

    @Override
    public final int getLayoutId() {
        // Uses the same layout as CatchUpActivity, which has the page title view that onCreate
        // fills here.
        return R.layout.activity_catch_up;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new AppCallbacks(19));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));


        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 5));
        // TV boxes lose the on-screen back arrow and rely on the remote's Back key, handled in
        // onKeyDown.
        if(DeviceUtils.isTvBox(CatchUpLiveActivity.this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Read before the task starts at the end of onCreate, so categoryId holds the intent's value
        // by the time the task gets this activity.
        categoryId = getIntent().getStringExtra("cat_id");
        String categoryName = getIntent().getStringExtra("cat_name");
        ((TextView)findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + categoryName);
        progressDialog = new ProgressDialog(this);
        pageHelper = new LogoutTask(this, 1);
        adManager = new AdManager(this, new CatchUpItemClickListener(this));
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Started last, after items, adManager and the views are assigned.
        new ResultRenderer(this, 2).start();
    }

    public final void updateEmptyState() {
        // With content, the grid is shown and, on TV boxes, focused so the D-pad lands on it.
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(CatchUpLiveActivity.this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Emptied first so repeated empty calls leave exactly one placeholder row.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // No parent is passed, so the root layout params from row_empty are ignored when the
            // view is added.
            View view = inflater.inflate(R.layout.row_empty, null);
            // Hides the secondary line, leaving only the main empty message.
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels a dialog still showing before super.onDestroy, so it does not outlive the
        // activity; null covers a destroy before onCreate assigned it.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the press; Back finishes this screen and returns true so nothing else
        // handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Home goes through ThemeResolver.goHome and is consumed too.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
