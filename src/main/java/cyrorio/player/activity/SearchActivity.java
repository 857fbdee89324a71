/*
 * Runs a search screen. onCreate reads the "page" extra into pageType, binds the views, and
 * attaches click and editor listeners that are each handed this activity. search() starts a
 * background task chosen by pageType, along with a SearchLoadCallback that also holds this
 * activity. updateEmptyState switches the screen between the result grid and an inflated empty
 * placeholder. The view fields are public, and the callbacks and listeners receive the activity
 * itself.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.SearchClickListener;
import app.ui.callbacks.SearchLoadCallback;
import app.ui.callbacks.SoftInputHider;
import app.ui.callbacks.WindowInsetsListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.loader.ContentTask;
import loader.MediaSearchTask;

import app.theme.ThemeResolver;

public class SearchActivity extends ThemedActivity {

    public EditText searchInput;
    public RecyclerView resultList;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public String pageType;

    public static final int ZERO = 0;

    // Starts the search task that matches the page type
    public final void search() {
        // A null pageType, such as when no "page" extra was sent, makes this String switch throw
        // NullPointerException. Any value matching no case starts nothing.
        switch (pageType) {
            // The Movie and MoviePlaylist cases differ only in the Boolean flag, and both pass
            // callback code 1 plus a trailing byte 0. Live and LivePlaylist pass code 2 with no
            // byte. Only Series uses ContentTask, with code 0.
            case "MoviePlaylist":
                // The query is read from searchInput when search() is called, so it uses whatever
                // text is in the field at that moment.
                new MediaSearchTask(
                        this, Boolean.TRUE, searchInput.getText().toString(),
                        new SearchLoadCallback(this, 1), (byte) 0
                ).start();
                break;
            case "Series":
                new ContentTask(
                        this, searchInput.getText().toString(),
                        new SearchLoadCallback(this, 0)
                ).start();
                break;
            case "LivePlaylist":
                new MediaSearchTask(
                        this, Boolean.TRUE, searchInput.getText().toString(),
                        new SearchLoadCallback(this, 2)
                ).start();
                break;
            case "Live":
                new MediaSearchTask(
                        this, Boolean.FALSE, searchInput.getText().toString(),
                        new SearchLoadCallback(this, 2)
                ).start();
                break;
            case "Movie":
                new MediaSearchTask(
                        this, Boolean.FALSE, searchInput.getText().toString(),
                        new SearchLoadCallback(this, 1), (byte) 0
                ).start();
                break;
        }
    }

    public final void updateEmptyState(Boolean isEmpty) {
        // Only Boolean.FALSE shows the list. Both TRUE and null fall to the empty state, because
        // Boolean.FALSE.equals(null) is false.
        if (Boolean.FALSE.equals(isEmpty)) {
            resultList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated empty results from stacking several
            // placeholders.
            emptyContainer.removeAllViews();
            LayoutInflater layoutInflater =
                    (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The placeholder is inflated with no parent, so the layout attributes on its root are
            // not applied before addView.
            View emptyView = layoutInflater.inflate(R.layout.row_empty, null);
            // Hiding the subtitle view leaves only the main empty message visible.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // The insets listener is attached to the theme_bg root view, the same view whose
        // background is set below.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(14));
        com.bumptech.glide.c_2.U(this);
        com.bumptech.glide.c_2.F(this);
        com.bumptech.glide.c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickListener(this, ZERO));
        // On TV boxes the back arrow is hidden, and the hardware back key is handled in onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        // pageType must be set here before search() runs, or the switch receives null.
        pageType = getIntent().getStringExtra("page");
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);
        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this, 1));
        resultList = findViewById(R.id.rv);
        // The grid is built with span 1, then set to 6, so results are laid out six per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(6);
        resultList.setLayoutManager(gridLayoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());
        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(
                new SoftInputHider(this, 8)
        );
        // Focusing the input on TV boxes lets D-pad users start typing at once.
        if (DeviceUtils.isTvBox(this)) {
            searchInput.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled. Back finishes the activity directly and returns
        // true, so super.onKeyDown never sees it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            // HOME is consumed and routed to ThemeResolver.goHome with this activity.
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        // Returns the layout resource for this screen, which holds the views that onCreate looks
        // up.
        return R.layout.activity_search;
    }
}
