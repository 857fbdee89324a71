/*
 * Shows a landscape, two-column grid of categories. onCreate applies the theme background, insets
 * and back arrow, then builds the progress dialog, helpers, a PlayerApiClient kept in presenter,
 * an AdManager with a CategoryClickListener, and the empty items list before setting up the
 * RecyclerView. A ResultRenderer is started with this activity as the last step, after every field
 * it can reach through the public fields is assigned. updateEmptyState switches between the grid
 * and an empty placeholder based on items, and onKeyDown maps the remote's Back and Home presses
 * to leaving.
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
import app.ui.callbacks.CategoryClickListener;
import app.ui.callbacks.PlayerApiClient;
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

public class CategoriesActivity extends ThemedActivity {

    public ProgressDialog progressDialog;
    public LogoutTask pageHelper;
    /**
     * Raw list that starts empty; only its emptiness decides what updateEmptyState shows.
     */
    public ArrayList items;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public CategoryGridAdapter adapter;
    /**
     * Created before the ResultRenderer starts, so it is already assigned when the renderer gets
     * this activity.
     */
    public PlayerApiClient presenter;
    public AdManager adManager;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        // Uses its own layout, which still provides the theme_bg, iv_back_page, fl_empty and rv
        // views found below.
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new AppCallbacks(20));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));


        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 6));
        // On TV boxes the back arrow is hidden, leaving the remote's Back key, which onKeyDown
        // handles.
        if(DeviceUtils.isTvBox(CategoriesActivity.this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        pageHelper = new LogoutTask(this, 1);
        presenter = new PlayerApiClient(this, 21);
        adManager = new AdManager(this, new CategoryClickListener(this));
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Last step, so items, presenter, adManager and both views are already assigned when the
        // renderer starts.
        new ResultRenderer(this, 3).start();
    }

    public final void updateEmptyState() {
        // With content the grid shows and, on TV boxes, takes focus so the D-pad starts inside it.
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(CategoriesActivity.this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared before adding so repeated empty calls never stack placeholders.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root layout params from row_empty are not used.
            View view = inflater.inflate(R.layout.row_empty, null);
            // Hides the secondary line, leaving just the main empty message.
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling a still-showing dialog before super.onDestroy keeps its window from outliving
        // the activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only presses are handled; Back finishes the screen and consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Home hands off to ThemeResolver.goHome and is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
