/*
 * One click listener serves the buttons of the movie details screen, and the action number given
 * at construction picks what a click does. Every branch reads state from the shared
 * DetailsMovieActivity: movieInfo, movieDetails, the stream fields, the repository and the session
 * manager. A branch that needs movieInfo or movieDetails does nothing while that field is still
 * null. Downloads, favorites, recents and seek positions all go through the activity's repository,
 * so this listener never keeps state of its own.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import ads.DataSession;
import cyrorio.player.R;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.DownloadService;
import cyrorio.player.activity.GalleryActivity;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.activity.YouTubePlayerActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.PlayerAPI;
import cyrorio.player.bypass.utils.YouTubeUtils;
import app.model.DownloadItem;
import app.model.MovieDetails;
import app.model.MovieInfo;
import app.model.StreamItem;
import app.dialog.ReportDialog;
import app.tasks.ProgressUpdater;
import app.util.PlayerUtils;
import androidx.core.content.ContextCompat;

public final class DetailsMovieClickListener implements View.OnClickListener {

    /**
     * Action codes: 0 download, 1 close the screen, 2 toggle favorite, 3 stop the download
     * service, 4 play, 5 trailer, 6 gallery, and any other value opens the report dialog.
     */
    public final int action;

    public final DetailsMovieActivity activity;

    public DetailsMovieClickListener(DetailsMovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0: {
                // Without storage permission the click only calls the permission check again and
                // starts nothing, so a later click is needed once access is granted.
                if (!activity.checkStoragePermission()) {
                    activity.checkStoragePermission();
                } else if (activity.movieInfo != null) {
                    // Set TRUE on TV boxes and below SDK 33, where no request is made; it is FALSE
                    // only when the runtime request was just launched, and then this click ends
                    // without downloading.
                    Boolean notificationsAllowed;
                    // Notification permission is only requested on phones running Android 13 or newer
                    if (!DeviceUtils.isTvBox(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS")
                                != PackageManager.PERMISSION_GRANTED) {
                            activity.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            notificationsAllowed = Boolean.FALSE;
                        } else {
                            notificationsAllowed = Boolean.TRUE;
                        }
                    } else {
                        notificationsAllowed = Boolean.TRUE;
                    }
                    if (notificationsAllowed) {
                        // The flag on movieInfo is set before the download starts, so a repeat
                        // click from this screen gets the info toast instead of a second download.
                        if (activity.movieInfo.downloading) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_download), Toasty.INFO);
                        } else if (Boolean.FALSE.equals(activity.repository.isInDownloads(activity.streamId,
                                PlayerUtils.normalizeExtension(activity.movieInfo.containerExtension)))) {
                            // A download starts only when the repository reports this stream ID
                            // and normalized extension as not yet in downloads; otherwise the
                            // downloading toast appears.
                            try {
                                activity.movieInfo.downloading = Boolean.TRUE;
                                // For example, stream 42 with extension mkv gives apiUrl +
                                // "movie/" + username + "/" + password + "/42.mkv".
                                String url = activity.sessionManager.getApiUrl("") + "movie/"
                                        + activity.sessionManager.getUsername() + "/" + activity.sessionManager.getPassword()
                                        + "/" + activity.streamId + "." + activity.movieInfo.containerExtension;
                                // The item stores the extension in the same normalizeExtension form
                                // used by the isInDownloads check above.
                                DownloadItem item = new DownloadItem(activity.streamName, activity.streamId,
                                        activity.streamIcon, url,
                                        PlayerUtils.normalizeExtension(activity.movieInfo.containerExtension));
                                activity.adManager.startDownload(item);
                                // The ProgressUpdater built with code 24 is posted with zero
                                // delay, so it runs on a later pass of the current thread's looper
                                // rather than inside this click.
                                new Handler().postDelayed(new ProgressUpdater(activity, 24), 0L);
                            } catch (Exception e) {
                                // Failures while building or starting the download are only
                                // logged; movieInfo.downloading has already been set to TRUE at
                                // this point.
                                Log.e("DetailsMovieActivity", "downloadButton", e);
                            }
                        } else {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.downloading), Toasty.INFO);
                        }
                    }
                }
                break;
            }

            case 1:
                activity.finish();
                break;

            case 2: {
                // Toggles the favorite: an existing row is deleted and the icon switches to the
                // border, while a missing one is added and the icon is filled; each branch shows
                // its own success toast.
                if (activity.repository.isFavorite("fav_movie", activity.streamId)) {
                    DataSession databaseHelper = activity.repository;
                    String streamId = activity.streamId;
                    if (streamId != null) {
                        try {
                            if (databaseHelper.isFavorite("fav_movie", streamId)) {
                                // The delete matches both the session user ID and the stream ID,
                                // so another user's favorite for the same stream is kept.
                                databaseHelper.database.delete("fav_movie", "user_id=? AND stream_id=?",
                                        new String[]{String.valueOf(databaseHelper.sessionManager.getUserId()), streamId});
                            }
                        } catch (Exception ignored) {
                            // the button state is updated even when the row could not be removed
                        }
                    }
                    activity.favIcon.setImageResource(R.drawable.ic_favorite_border);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_remove_success), Toasty.SUCCESS);
                } else {
                    // Passes 0 as the last argument, where the recent-list call below passes the
                    // movie_limit setting.
                    activity.repository.addFavorite("fav_movie", new StreamItem(activity.streamName,
                            activity.streamId, activity.streamIcon, activity.streamRating, "", ""), 0);
                    activity.favIcon.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_success), Toasty.SUCCESS);
                }
                break;
            }

            case 3: {
                try {
                    // The stop intent is sent only while DownloadService.queue holds items; with
                    // an empty queue the click does nothing.
                    if (!DownloadService.queue.isEmpty()) {
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.setAction("com.mydownload.action.STOP");
                        activity.startService(intent);
                    }
                } catch (Exception ignored) {
                    // stopping the service is best effort
                }
                break;
            }

            case 4: {
                if (activity.movieInfo != null) {
                    // Playback starts from the stored seek position; if reading it throws, the
                    // stack trace is printed and playback starts at 0.
                    long position = 0L;
                    String serverUrl = activity.sessionManager.getApiUrl("");
                    String username = activity.sessionManager.getUsername();
                    String password = activity.sessionManager.getPassword();
                    MovieInfo movieInfo = activity.movieInfo;
                    String movieURL = PlayerAPI.getMovieURL(serverUrl, username, password, movieInfo.streamId,
                            movieInfo.containerExtension);
                    try {
                        DataSession databaseHelper = activity.repository;
                        MovieInfo seekInfo = activity.movieInfo;
                        // The lookup uses the "movie_seek" table with the stream ID and title, the
                        // same values later sent to the player as seek_table, stream_id and
                        // stream_name.
                        position = databaseHelper.getSeekPosition("movie_seek", seekInfo.streamId, seekInfo.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As the live player keeps its recent channels, a played movie goes to
                    // "recent_movie" (at most "movie_limit" entries).
                    activity.repository.addFavorite("recent_movie", new StreamItem(activity.streamName, activity.streamId,
                            activity.streamIcon, activity.streamRating, "", ""),
                            activity.sessionManager.preferences.getInt("movie_limit", 20));
                    // The player receives the built URL, the start position and the keys of the
                    // seek entry.
                    Intent intent = new Intent(activity, VlcPlayerActivity.class);
                    intent.putExtra("url", movieURL);
                    intent.putExtra("position", position);
                    intent.putExtra("seek_table", "movie_seek").putExtra("stream_id", movieInfo.streamId).putExtra("stream_name", movieInfo.title);
                    activity.startActivity(intent);
                }
                break;
            }

            case 5: {
                // The trailer can only be opened once its loading indicator is gone
                if (activity.findViewById(R.id.pb_trailer).getVisibility() == View.GONE) {
                    MovieDetails movieDetails = activity.movieDetails;
                    if (movieDetails != null && !movieDetails.trailer.isEmpty()) {
                        String videoId;
                        if (activity.movieDetails.trailer.contains("https://")) {
                            videoId = YouTubeUtils.getVideoId(activity.movieDetails.trailer);
                        } else {
                            videoId = activity.movieDetails.trailer;
                        }
                        if (videoId != null) {
                            Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                            intent.putExtra("stream_id", videoId);
                            activity.startActivity(intent);
                        }
                    }
                }
                break;
            }

            case 6: {
                MovieDetails movieDetails = activity.movieDetails;
                // The gallery opens only when the details have loaded and carry a non-empty
                // tmdbId.
                if (movieDetails != null && !movieDetails.tmdbId.isEmpty()) {
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.putExtra("tmdb_id", activity.movieDetails.tmdbId);
                    activity.startActivity(intent);
                }
                break;
            }

            default:
                // The report subject is "Movies - " plus the title, e.g. "Movies - Up".
                if (activity.movieDetails != null) {
                    new ReportDialog(activity).open("Movies - " + activity.movieDetails.title);
                }
                break;
        }
    }
}
