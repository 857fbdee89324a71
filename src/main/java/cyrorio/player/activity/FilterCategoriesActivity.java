/*
 * Lets the user pick which categories of one content type belong to a filter. onCreate resolves
 * the type, reads the saved id set under "filter_" plus the type, and loads the cached category
 * list for that type. It marks each category checked when its id is in the set, then shows the
 * list in a four-column grid whose taps go through ScreenCallback 24. filtersChanged is the only
 * state that finish reads. Back, the arrow and any other close all end in finish, so the result
 * rule lives in one place.
 */
package cyrorio.player.activity;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import app.data.LogoutTask;
import app.model.CategoryItem;
import app.theme.ThemeResolver;
import app.ui.VodCategoryAdapter;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import callbacks.ScreenClickListener;
import callbacks.ScreenCallback;

/**
 * The category filter of a list screen. "cat_type" ("live", "movie" or "series") picks the cached
 * categories; each row's check box shows whether its id is in the filter kept under "filter_" plus
 * the type, and a tap toggles it (ClickActionListener 0 through preferences). When anything was
 * toggled the screen closes with RESULT_OK and data, so the list screen rebuilds itself.
 */
public class FilterCategoriesActivity extends ThemedActivity {

    /**
     * Stays "live" unless the extra is exactly "movie" or "series".
     */
    public String type = "live";
    /**
     * Read by finish to decide whether the caller gets RESULT_OK.
     */
    public boolean filtersChanged = false;
    /**
     * PlayerApiClient 21; its preferences field holds the saved filter sets.
     */
    public PlayerApiClient preferences;
    public ArrayList categories;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // Content is drawn edge to edge, so insets are applied to theme_bg by WindowInsetsListener
        // 19.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(19));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 19));
        // On a TV box the arrow is hidden, and the remote's back key reaches onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        String catType = getIntent().getStringExtra("cat_type");
        // Comparing from the literal side handles a missing extra. A null or unknown value keeps
        // "live".
        if ("movie".equals(catType) || "series".equals(catType)) {
            type = catType;
        }
        // For example, "series" gives series_home, and anything else left as "live" gives
        // live_tv_home.
        int title = "movie".equals(type) ? R.string.movies_home : "series".equals(type) ? R.string.series_home : R.string.live_tv_home;
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(title));

        preferences = new PlayerApiClient(this, 21);
        // When no filter was saved the empty set is used, so every row starts unchecked.
        Set<String> filtered = preferences.preferences.getStringSet("filter_" + type, Collections.emptySet());

        categories = new ArrayList();
        // The cache key is built from the type; for example, "movie" reads "json_movie_cat". Each
        // entry is cast to CategoryItem.
        for (Object o : new LogoutTask(this, 1).getJsonList("json_" + type + "_cat")) {
            CategoryItem category = (CategoryItem) o;
            // A category counts as filtered only by an exact id match.
            category.checked = filtered.contains(category.id);
            categories.add(category);
        }

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list that was just marked, so the check boxes match the saved
        // set on open.
        recyclerView.setAdapter(new VodCategoryAdapter(this, categories, new ScreenCallback(this, 24)));

        // With no cached categories the grid is hidden and a placeholder shown, with its sub-line
        // hidden.
        if (categories.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            emptyContainer.setVisibility(View.GONE);
            // With the remote, focus starts in the grid so the first row can be toggled at once.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }

    /** A changed filter is handed back as RESULT_OK with the type, however the screen closes. */
    @Override
    public void finish() {
        // setResult has to come before super.finish to reach the caller. With no change nothing is
        // set, and the caller receives RESULT_CANCELED.
        if (filtersChanged) {
            setResult(RESULT_OK, new Intent().putExtra("cat_type", type));
        }
        super.finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish, so a changed filter is still returned.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
