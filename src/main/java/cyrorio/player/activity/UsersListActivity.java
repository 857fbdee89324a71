/*
 * Landscape screen that lists user entries in a horizontal row with an add button. onCreate builds
 * the row and starts a ResultRenderer. updateEmptyState only toggles the row's visibility by
 * whether items has entries, and on TV boxes moves focus into the row. Pressing back down opens
 * the exit dialog, and a BackPressCallback is registered for dispatcher-driven back events.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.dialog.DialogHelper;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.ResultRenderer;
import app.ui.callbacks.SwitchCallback;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import ads.DataSession;

import app.theme.ThemeResolver;

import callbacks.BackPressCallback;
import callbacks.ScreenClickListener;

public class UsersListActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;

    public RecyclerView recyclerView;
    public PlayerApiClient prefsHolder;
    public ArrayList<Object> items;
    public DataSession repository;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_users_list;
    }

    /**
     * It shows no placeholder; an empty list just hides the row. Focus is requested only on TV
     * boxes, where remote navigation needs a focused view.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            if(DeviceUtils.isTvBox(UsersListActivity.this))
                recyclerView.requestFocus();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new SwitchCallback(1));
        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        prefsHolder = new PlayerApiClient(this, 21);
        repository = new DataSession(this);

        items = new ArrayList<>();
        // The add button's action comes from ScreenClickListener with index 17.
        findViewById(R.id.btn_user_add).setOnClickListener(new ScreenClickListener(this, 17));

        recyclerView = findViewById(R.id.rv);
        // Horizontal, not reversed: entries run left to right across the landscape screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started after items and recyclerView are assigned.
        new ResultRenderer(this, 9).start();

        BackPressCallback callback;
        callback = new BackPressCallback(this, 15);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is taken. Returning true consumes it, so the activity is not
        // finished by default.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
