/*
 * Shows the details page for one movie named by intent extras and turns its buttons into
 * DetailsMovieClickListener instances, each told apart by an integer code. onCreate binds the
 * views and sets the play label from any saved seek position. It then registers the
 * storage-permission launcher and, as its last step, calls loadMovieInfo, which starts an InfoTask
 * with a DispatchingCallback built with code 13. hideLoading picks between the shimmer layout and
 * the progress dialog by the session's shimmer setting. refreshDownloadProgress reads
 * DownloadService.queue to show this movie's download state and reposts progressUpdater every
 * second until onPause removes it.
 */
package cyrorio.player.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import callbacks.ScreenCallback;

import com.bumptech.glide.c_2;

import app.config.AppConfig;
import app.dispatch.AppCallbacks;
import app.loader.InfoTask;
import app.model.DownloadItem;
import app.model.MovieInfo;
import app.model.MovieDetails;
import app.task.DispatchingCallback;
import app.tasks.ProgressUpdater;
import app.theme.ThemeResolver;
import app.ui.callbacks.DetailsMovieClickListener;
import app.ui.callbacks.PlayerApiClient;
import app.util.PlayerUtils;

import ads.AdManager;
import ads.DataSession;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

public class DetailsMovieActivity extends ThemedActivity {

    /**
     * Filled from intent extras in onCreate; any of them is null when its extra is missing, and
     * streamId is used both as the request's vod_id and to match download queue items.
     */
    public String streamId, streamName, streamIcon, streamRating;
    public MovieDetails movieDetails;
    /**
     * Stays null until onCreate registers it near its end, so checkStoragePermission must not run
     * before then.
     */
    public ActivityResultLauncher<String> resultLauncher;
    public ImageView star1, star2, star3, star4, star5;
    public TextView directed, release, duration, genre, cast, plot;
    public ProgressDialog progressDialog;
    public int backgroundRes;
    // Repositories
    public DataSession repository = null;
    public PlayerApiClient sessionManager = null;
    // Declared Time
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runnable handed to handler.postDelayed by refreshDownloadProgress; it is built with this
     * activity and code 24.
     */
    public final ProgressUpdater progressUpdater = new ProgressUpdater(DetailsMovieActivity.this, 24);
    // Declared Views
    public LinearLayout pageLayout;
    public FrameLayout shimmerLayout;
    public TextView pageTitle;
    public ImageView poster, favIcon, downloadIcon;
    public ProgressBar downloadProgress;
    public ImageView downloadCloseIcon;
    public int counter = 0;
    // Declared Ads
    public AdManager adManager;
    public MovieInfo movieInfo;

    /**
     * Picks the permission by API level: 33 and up asks for READ_MEDIA_VIDEO, 29 to 32 for
     * READ_EXTERNAL_STORAGE, and below 29 for WRITE_EXTERNAL_STORAGE. When it is not granted, this
     * starts the system request and returns false at once; the answer arrives later at
     * ScreenCallback code 19, not here.
     */
    public final Boolean checkStoragePermission() {
        String readPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Q = API 29
            readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        if (ContextCompat.checkSelfPermission(DetailsMovieActivity.this, readPermission) != PackageManager.PERMISSION_GRANTED) {
            resultLauncher.launch(readPermission);
            return false;
        }
        return true;
    }

    public final void loadMovieInfo() {
        if (!NetworkUtils.isConnected(DetailsMovieActivity.this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toasty.ERROR);
            return;
        }
        // The body carries action get_vod_info, vod_id set to streamId, and the session's username
        // and password, so sessionManager must already exist; onCreate creates it before calling
        // here.
        new InfoTask(this, new DispatchingCallback(this, 13), PlayerUtils.buildActionBody("get_vod_info", "vod_id", streamId,
                sessionManager.getUsername(),
                sessionManager.getPassword())).start();
    }

    // Helper: For cleanly hiding loading indicator
    public final void hideLoading() {
        // Boolean.TRUE.equals treats a null setting as false, so a null falls through to the
        // progress dialog branch.
        if (Boolean.TRUE.equals(sessionManager.isShimmeringDetails()))
        {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.removeAllViews();
        }
        else
        {
            // The isShowing check means that calling this while the dialog is already hidden does
            // nothing.
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    // Shows the download progress of this movie and reschedules the progress updater every second
    public final void refreshDownloadProgress() {
        // Any exception thrown in the lookup or the view updates is ignored here, and the finally
        // block still reposts the updater.
        try {
            if (DownloadService.queue.size() > 0) {
                boolean isDownloading = false;
                // i is declared outside the loop so that, after the break, it still points at the
                // first queue item whose streamId matches. For example, in a queue of three with
                // the match at index 1, the loop stops at i = 1 and the bar shows item 1's
                // progress.
                int i = 0;
                for (; i < DownloadService.queue.size(); i++)
                {
                    if (streamId.equals(((DownloadItem) DownloadService.queue.get(i)).streamId))
                    {
                        isDownloading = true;
                        break;
                    }
                }
                if (isDownloading)
                {
                    // movieInfo is null until the info has loaded, so the flag is only set once it
                    // exists.
                    if (movieInfo != null) movieInfo.downloading = true;

                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadCloseIcon.setVisibility(View.VISIBLE);

                    downloadProgress.setProgress(((DownloadItem) DownloadService.queue.get(i)).progress);
                }

                else
                {
                    downloadProgress.setVisibility(View.GONE);
                    downloadCloseIcon.setVisibility(View.GONE);
                }
            }
            else
            {
                downloadProgress.setVisibility(View.GONE);
                downloadCloseIcon.setVisibility(View.GONE);
            }
        }
        catch (Exception ignored) {}
        finally {
            // Removing first keeps at most one pending post of progressUpdater, so repeated calls
            // do not stack into several timers. onPause removes it to end the cycle.
            handler.removeCallbacks(progressUpdater);
            handler.postDelayed(progressUpdater, 1000);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // Window insets for the root view go to an AppCallbacks listener with code 21.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new AppCallbacks(21));

        c_2.U(DetailsMovieActivity.this);
        c_2.F(DetailsMovieActivity.this);
        c_2.G(DetailsMovieActivity.this);

        // Resolve and apply background
        backgroundRes = ThemeResolver.getBackgroundResource(this);
        // Apply the resolved background to the ImageViews
        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(backgroundRes);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(backgroundRes);

        findViewById(R.id.iv_back_page).setOnClickListener(new DetailsMovieClickListener(this, 1));
        // On a TV box the on-screen back button is hidden; the back key is handled in onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(DetailsMovieActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        //progress
        progressDialog = new ProgressDialog(this);

        // [Init Vars]
        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        adManager = new AdManager(DetailsMovieActivity.this);
        repository = new DataSession(DetailsMovieActivity.this);
        // Created before loadMovieInfo, which reads the credentials from it.
        sessionManager = new PlayerApiClient(DetailsMovieActivity.this, 21);

        // [Init Ui]
        pageLayout = findViewById(R.id.ll_page);
        shimmerLayout = findViewById(R.id.fl_shimmer);
        pageTitle = findViewById(R.id.tv_page_title);
        poster = findViewById(R.id.iv_poster);
        favIcon = findViewById(R.id.iv_fav);
        downloadIcon = findViewById(R.id.iv_download);
        downloadProgress = findViewById(R.id.pb_download);
        downloadCloseIcon = findViewById(R.id.iv_download_close);
        directed = findViewById(R.id.tv_directed);
        release = findViewById(R.id.tv_release);
        duration = findViewById(R.id.tv_duration);
        genre = findViewById(R.id.tv_genre);
        cast = findViewById(R.id.tv_cast);
        plot = findViewById(R.id.tv_plot);
        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);
        final ProgressBar watchedProgress = findViewById(R.id.pr_movies);
        final TextView playLabel = findViewById(R.id.tv_play_movie);

        // [Buttons]
        // Check if have a record seek position
        if (repository.hasSeek("movie_seek", streamId, streamName))
        {
            playLabel.setText(R.string.resume);
            try
            {
                // The raw position is used as the bar's progress value; zero or a negative value
                // hides the bar.
                long data = repository.getSeekPosition("movie_seek", streamId, streamName);
                if (data > 0) {
                    watchedProgress.setVisibility(View.VISIBLE);
                    // A position that does not fit in an int hides the bar
                    watchedProgress.setProgress(Math.toIntExact(data));
                }
                else {
                    watchedProgress.setVisibility(View.GONE);
                }
            }
            catch (Exception ignored)
            {
                watchedProgress.setVisibility(View.GONE);
            }
        }
        else
        {
            playLabel.setText(R.string.play);
            watchedProgress.setVisibility(View.GONE);
        }

        // Each listener gets its own code, and DetailsMovieClickListener uses that code to pick
        // which action to run.
        downloadIcon.setOnClickListener(new DetailsMovieClickListener(this, 0));
        favIcon.setOnClickListener(new DetailsMovieClickListener(this, 2));

        downloadCloseIcon.setOnClickListener(new DetailsMovieClickListener(this, 3));
        findViewById(R.id.ll_play_movie).setOnClickListener(new DetailsMovieClickListener(this, 4));

        findViewById(R.id.ll_play_trailer).setOnClickListener(new DetailsMovieClickListener(this, 5));

        findViewById(R.id.ll_images).setOnClickListener(new DetailsMovieClickListener(this, 6));

        findViewById(R.id.iv_feedback).setOnClickListener(new DetailsMovieClickListener(this, 7));

        // [Ads] - Call AdManager to display the banner ad
        LinearLayout adContainer = findViewById(R.id.ll_adView);
        adManager.showBannerAd(adContainer, AppConfig.BANNER_MOVIE);

        // [Focus Tv]
        if (DeviceUtils.isTvBox(DetailsMovieActivity.this))
        {
            // Gives D-pad users a focused starting point on the play button.
            findViewById(R.id.ll_play_movie).requestFocus();
        }

        // External memory storage permission handler using ActivityResult
        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ScreenCallback(this, 19));

        // Runs last so that every view, the session client and the permission launcher are set
        // before any result comes back.
        loadMovieInfo();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only key-down events are handled: back finishes, home goes through ThemeResolver.goHome,
        // and every other key or action falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                {
                    this.finish();
                    return true;
                }

                case KeyEvent.KEYCODE_HOME:
                {
                    ThemeResolver.goHome(DetailsMovieActivity.this);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        try {
            // Any exception is logged rather than thrown, so super.onPause still runs.
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) { Log.e("DetailsMovieActivity", "onPause: ", e); }
        super.onPause();
    }
}
