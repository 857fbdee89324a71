/*
 * Shows the details page for one series named by intent extras and lists its episodes in a
 * vertical RecyclerView. onCreate builds the ad, data and session helpers, the empty lists and the
 * views, shows a banner, and then calls loadSeriesInfo. That method starts an ActivationTask with
 * a DispatchingCallback built with code 14. refreshEpisodes rebuilds filteredEpisodes from
 * episodes by season and then either sets a new EpisodeAdapter or shows the empty message.
 * hideLoading chooses between the shimmer layout and the progress dialog in the same way as on the
 * movie page.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.config.AppConfig;
import app.dispatch.AppCallbacks;
import app.loader.ActivationTask;
import app.model.Episode;
import app.task.DispatchingCallback;
import app.theme.ThemeResolver;
import app.ui.EpisodeAdapter;
import app.ui.callbacks.EpisodeSelectCallback;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SeriesDetailsClickListener;
import app.util.PlayerUtils;

import ads.AdManager;
import ads.DataSession;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

public class DetailsSeriesActivity extends ThemedActivity {

    public static final int NO_FLAGS = 0;
    public int backgroundRes;
    // Declared Views
    public LinearLayout pageLayout;
    public FrameLayout shimmerLayout;
    public TextView pageTitle;
    public ImageView seriesPoster, favIcon;
    public TextView directed, release, genre, plot;
    public ImageView star1, star2, star3, star4, star5;
    //Ui components
    public AdManager adManager;
    public RecyclerView episodeList;
    public EpisodeAdapter episodeAdapter;
    // Vars
    public ArrayList items;
    public ArrayList episodes;
    public ArrayList filteredEpisodes;
    /**
     * These defaults are overwritten by intent extras in onCreate and become null when an extra is
     * missing.
     */
    public String seriesId = "0";
    public String seriesName = "";
    public String seriesRating = "";
    public String seriesCover = "";
    /**
     * "0" means every season is shown; any other value is compared with Episode.season using
     * equals.
     */
    public String seasonFilter = "0";
    public String adapterLabel = "";
    public String adapterTag = "";
    public DataSession repository;
    public PlayerApiClient sessionManager;
    public int counter = 0;
    public ProgressDialog progressDialog;

    public final void loadSeriesInfo() {
        if (!NetworkUtils.isConnected(DetailsSeriesActivity.this))
        {
            Toasty.makeText(DetailsSeriesActivity.this, getString(R.string.err_internet_not_connected), Toasty.ERROR);
            return;
        }
        // The request body carries action get_series_info, series_id set to seriesId, and the
        // session credentials.
        new ActivationTask(DetailsSeriesActivity.this, new DispatchingCallback(this, 14), PlayerUtils.buildActionBody("get_series_info", "series_id", seriesId,
                sessionManager.getUsername(),
                sessionManager.getPassword())).start();
    }

    // Helper: For cleanly hiding loading indicator
    public final void hideLoading() {
        // A null shimmer setting counts as false here, so the progress dialog branch handles it.
        if (Boolean.TRUE.equals(sessionManager.isShimmeringDetails())) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.removeAllViews();
        } else {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    // Helper: For cleanly refreshing episode list
    public final void refreshEpisodes() {

        // When episodes is empty, filteredEpisodes and the adapter are left untouched and only the
        // empty message is shown.
        if(!episodes.isEmpty()) {
            // Clearing first keeps repeated calls from adding the same episodes twice.
            if (!filteredEpisodes.isEmpty())
                filteredEpisodes.clear();

            // Only Filter Specific Season
            if (!seasonFilter.equals("0"))
            {
                // For example, with episodes in seasons "1", "1" and "2" and the filter set to
                // "2", only the third episode is copied.
                for (Episode episode : (ArrayList<Episode>) episodes)
                {
                    if (episode.season.equals(seasonFilter))
                        filteredEpisodes.add(episode);
                }
            }
            else
                filteredEpisodes.addAll(episodes);

            // If episodes available then update the adapter
            if (!filteredEpisodes.isEmpty()) {
                // A fresh adapter is built on every refresh that has matches, passing along the
                // cover and the current adapterLabel.
                episodeAdapter = new EpisodeAdapter(DetailsSeriesActivity.this, filteredEpisodes, seriesCover, adapterLabel, new EpisodeSelectCallback(this));
                episodeList.setAdapter(episodeAdapter);
            } else {
                // When no episode matches, no new adapter is made, and the existing one, if there
                // is one, is only notified.
                if (episodeAdapter != null) {
                    episodeAdapter.notifyDataSetChanged();
                }
            }

            // The empty message is visible only when the filter left no episodes.
            findViewById(R.id.tv_empty_msg).setVisibility(!filteredEpisodes.isEmpty() ? View.GONE : View.VISIBLE);
        }
        else {
            findViewById(R.id.tv_empty_msg).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new AppCallbacks(22));

        c_2.U(DetailsSeriesActivity.this);
        c_2.F(DetailsSeriesActivity.this);
        c_2.G(DetailsSeriesActivity.this);

        // Resolve and apply background
        backgroundRes = ThemeResolver.getBackgroundResource(this);

        // Apply the resolved background to the ImageViews
        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(backgroundRes);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(backgroundRes);

        // Set Listeners
        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesDetailsClickListener(this, 0));
        // On a TV box the back button is hidden, and the back key in onKeyDown takes its place.
        if (DeviceUtils.isTvBox(DetailsSeriesActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        adManager = new AdManager(DetailsSeriesActivity.this);
        repository = new DataSession(DetailsSeriesActivity.this);
        // Built with the same code, 21, that the movie page uses.
        sessionManager = new PlayerApiClient(DetailsSeriesActivity.this, 21);

        // Init Vars
        adManager = new AdManager(DetailsSeriesActivity.this, new EpisodeSelectCallback(this));
        // The lists are created before loadSeriesInfo so that results arriving later have lists to
        // fill.
        items = new ArrayList<>();
        episodes = new ArrayList<>();
        filteredEpisodes = new ArrayList<>();
        progressDialog = new ProgressDialog(this);

        // [Init Ui] - Banner Ad
        LinearLayout adContainer = findViewById(R.id.ll_adView);
        adManager.showBannerAd(adContainer, AppConfig.BANNER_SERIES);

        // [Init Ui] - Page Layouts & Loading
        pageLayout = findViewById(R.id.ll_page);
        shimmerLayout = findViewById(R.id.fl_shimmer);

        // [Init Ui] - Series Information
        pageTitle = findViewById(R.id.tv_page_title);
        seriesPoster = findViewById(R.id.iv_series);
        directed = findViewById(R.id.tv_directed);
        release = findViewById(R.id.tv_release);
        genre = findViewById(R.id.tv_genre);
        plot = findViewById(R.id.tv_plot);

        // [Init Ui] - Favorite Icon & Rating Stars
        favIcon = findViewById(R.id.iv_fav);
        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);

        // [Buttons]
        favIcon.setOnClickListener(new SeriesDetailsClickListener(this, 1));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new SeriesDetailsClickListener(this, 2));

        // [Lists]
        episodeList = findViewById(R.id.rv_episodes);
        LinearLayoutManager episodeLM = new LinearLayoutManager(DetailsSeriesActivity.this, LinearLayoutManager.VERTICAL, false);
        episodeList.setLayoutManager(episodeLM);
        // Turns off nested scrolling for the episode list.
        episodeList.setNestedScrollingEnabled(false);

        // [Requests] - Load the series info
        loadSeriesInfo();
    }

    @Override
    public final void onDestroy() {
        // Cancels a dialog that is still showing so it is not left on screen while the activity is
        // destroyed.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and home goes through ThemeResolver.goHome, but only on key-down;
        // everything else goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    finish();
                    return true;
                }

                case KeyEvent.KEYCODE_HOME: {
                    ThemeResolver.goHome(DetailsSeriesActivity.this);
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
