/*
 * Fetches a movie's get_vod_info answer off the main thread and fills the details screen with it.
 * onPreExecute shows either the shimmer or the progress dialog. doInBackground posts body to
 * player_api.php and keeps the "info" and "movie_data" objects in fields. onPostExecute reads
 * those fields and updates the screen held by the callback. Each value falls back to what the
 * screen already had (stream name, id, icon, rating) when the answer leaves it out. text and
 * backdrop are public static, so other screens can call them; backdrop takes a mode for that
 * reason.
 */
package app.loader;

import android.view.View;

import app.image.ImageLoader;
import app.model.MovieDetails;
import app.model.MovieInfo;
import app.task.DispatchingCallback;
import app.ui.callbacks.BlurImageCallback;
import app.ui.callbacks.LoadTask;
import app.util.BaseTask;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.bypass.ThemedActivity;
import hi.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads get_vod_info for DetailsMovieActivity (callback.target) and fills the screen: title,
 * director, release, duration, genre, cast, plot, stars, poster and favourite state, the movie's
 * details (TMDB id, trailer), stream info (container extension) and the blurred backdrop. With a
 * TMDB id the cast list is loaded next (LoadTask mode 1).
 */
public final class InfoTask extends BaseTask {

    /**
     * Used only to show the loading indicator in onPreExecute; the results are written to
     * callback.target instead.
     */
    public final DetailsMovieActivity activity;
    public final DispatchingCallback callback;
    public final MultipartBody body;
    /**
     * Filled by doInBackground and read by onPostExecute; both stay null when the request fails,
     * and onPostExecute then swaps in empty objects.
     */
    public JSONObject info;
    public JSONObject movieData;

    public InfoTask(DetailsMovieActivity activity, DispatchingCallback callback, MultipartBody body) {
        this.activity = activity;
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void onPreExecute() {
        if (Boolean.TRUE.equals(activity.sessionManager.isShimmeringDetails())) {
            activity.shimmerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.progressDialog.show();
        }
    }

    @Override
    public final String doInBackground() {
        try {
            // Any failure, whether from the network or from a body that is not a JSON object,
            // lands in the catch and yields "0" with info and movieData left null.
            JSONObject root = new JSONObject(PlayerUtils.postMultipart(activity.sessionManager.getApiUrl("player_api.php"), body));
            Object details = root.opt("info");
            // A panel without info for the movie answers an empty array there.
            info = details instanceof JSONObject ? (JSONObject) details : new JSONObject();
            // optJSONObject gives null both for a missing key and for a value that is not an
            // object, so one null check covers both cases.
            movieData = root.optJSONObject("movie_data");
            if (movieData == null) movieData = new JSONObject();
            return "1";
        } catch (Exception e) {
            // onPostExecute never reads this result; it relies only on whether the fields are
            // null.
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        // Called before the finishing check so that it runs on every path, including the early
        // return.
        shutdownExecutor();
        DetailsMovieActivity screen = (DetailsMovieActivity) callback.target;
        // A closing screen gets no updates at all, not even hideLoading.
        if (screen.isFinishing()) return;
        screen.hideLoading();
        // As for a series: the trailer button works once the info is in.
        screen.findViewById(R.id.pb_trailer).setVisibility(View.GONE);
        // Covers the failed request, so every text call below reads an empty object and yields ""
        // instead of throwing.
        if (info == null) info = new JSONObject();
        if (movieData == null) movieData = new JSONObject();

        // Name comes from movie_data, then info, then the name the screen was opened with. For
        // example, a movie_data without a name and an info name of "X" gives "X".
        String name = text(movieData, "name");
        if (name.isEmpty()) name = text(info, "name");
        if (name.isEmpty()) name = screen.streamName == null ? "" : screen.streamName;
        String streamId = text(movieData, "stream_id");
        // Falls back to the id the screen was opened with, which also covers the failed request.
        if (streamId.isEmpty()) streamId = screen.streamId;
        // tmdb_id and youtube_trailer become "" when they are absent, so an empty tmdbId later
        // skips the cast load.
        screen.movieDetails = new MovieDetails(name, text(info, "tmdb_id"), text(info, "youtube_trailer"));
        screen.movieInfo = new MovieInfo(streamId, name, text(movieData, "container_extension"));

        screen.pageTitle.setText(name);
        screen.directed.setText(text(info, "director"));
        screen.release.setText(text(info, "releasedate"));
        screen.duration.setText(text(info, "duration"));
        screen.genre.setText(text(info, "genre"));
        screen.cast.setText(text(info, "cast"));
        screen.plot.setText(text(info, "plot"));
        String rating = text(info, "rating_5based");
        // A missing rating_5based falls back to the screen's own streamRating.
        PlayerUtils.setStarRating(rating.isEmpty() ? screen.streamRating : rating, screen.star1, screen.star2, screen.star3, screen.star4, screen.star5);

        String image = text(info, "movie_image");
        // Poster uses movie_image, else the screen's streamIcon; with neither, no load starts and
        // the poster view keeps what it had.
        if (image.isEmpty()) image = screen.streamIcon == null ? "" : screen.streamIcon;
        if (!image.isEmpty()) {
            ImageLoader.getInstance().load(image).placeholder(R.drawable.bg_card_item_load)
                    .error(R.drawable.bg_card_item_load).into(screen.poster, null);
        }
        // Mode 0 marks a movie for BlurImageCallback. image is passed so the poster is blurred
        // when info has no backdrop_path.
        backdrop(screen, info, image, 0);
        // A failing favourite lookup leaves the icon unchanged instead of aborting the rest of the
        // setup.
        try {
            screen.favIcon.setImageResource(screen.repository.isFavorite("fav_movie", screen.streamId)
                    ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        } catch (Exception ignored) {
        }
        screen.downloadIcon.setVisibility(screen.sessionManager.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        // Draws the current download state at once; ProgressUpdater with code 24 calls this same
        // method later.
        screen.refreshDownloadProgress();
        // Runs last, after movieDetails is set, and only when tmdb_id was present.
        if (!screen.movieDetails.tmdbId.isEmpty()) {
            new LoadTask(screen, screen.movieDetails.tmdbId).start();
        }
    }

    /**
     * Loads the first of the info's "backdrop_path" images (else image) blurred by the blur radius
     * setting into the details screen's iv_bg_blur (BlurImageCallback mode 0 movie, 1 series).
     */
    public static void backdrop(ThemedActivity activity, JSONObject info, String image, int mode) {
        JSONArray backdrops = info == null ? null : info.optJSONArray("backdrop_path");
        // A missing or empty backdrop_path array falls back to image.
        String url = backdrops != null && backdrops.length() > 0 ? backdrops.optString(0) : image;
        // With no url from either source nothing is loaded, so the blurred background stays as it
        // was.
        if (url != null && !url.isEmpty()) {
            ImageLoader.getInstance().load(url).into(new BlurImageCallback(activity, activity.findViewById(R.id.iv_bg_blur), mode));
        }
    }

    /** The text of key, "" when it is missing or null; an array gives its entries joined by ", ". */
    public static String text(JSONObject json, String key) {
        // has and isNull together make both a missing key and a JSON null return "".
        if (json == null || !json.has(key) || json.isNull(key)) return "";
        Object value = json.opt(key);
        // Arrays are joined; for example ["Drama","Action"] gives "Drama, Action", and an empty
        // array gives "".
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) joined.append(", ");
                joined.append(array.optString(i));
            }
            return joined.toString();
        }
        // Other values use their string form, so the number 120 gives "120" and a boolean gives
        // "true".
        return String.valueOf(value);
    }
}
