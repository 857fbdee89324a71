/*
 * Runs the background loads of several screens through one task class. onPreExecute prepares the
 * caller's views or calls its onStart. doInBackground does the network, database or storage work
 * and returns a status string. onPostExecute reads its argument as that status and updates the
 * caller. Each mode's constructor fixes what target, data and payload hold, and every callback
 * casts them back by mode. Modes 7 and 8 fill the shared items list, and mode 8 also fills
 * message; these reach the callback after shutdownExecutor, which mode 2 also calls.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ads.DataSession;
import app.listener.ResultCallback;
import app.model.CategoryItem;
import listeners.TaskListener;
import loader.ListPageLoader;
import loader.PlaylistLoader;
import app.media.InstallerHelper;
import app.task.DispatchingCallback;
import app.ui.ListAdapter;
import app.ui.VodCategoryAdapter;
import app.util.BaseTask;
import app.util.PlayerUtils;
import listeners.ActionListener;
import common.ItemComparator;
import app.config.AppConfig;
import hi.RequestBody;
import live.player.MovieListFragment;
import live.player.SeriesListFragment;
import app.model.ActivationRequest;
import app.model.CastMember;
import app.model.PosterItem;
import app.model.VodCategory;
import app.data.LogoutTask;
import app.theme.ThemeResolver;

import cyrorio.player.R;
import cyrorio.player.activity.AddSingleURLActivity;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.LauncherActivity;
import cyrorio.player.activity.SignInDeviceActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.ThemoviedbAPI;
import cyrorio.player.bypass.utils.HostSettings;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One background job whose behaviour is fixed by the constructor used: mode 0 adds a single URL, 1
 * loads movie cast, 2 refreshes stored stream lists at launch, 3 loads posters, 4 loads activation
 * entries, 5 movie categories, 6 (the default branch) series categories, 7 a screen's category
 * list and 8 an M3U playlist. target, data and
 * payload change type per mode, and doInBackground, onPreExecute and onPostExecute cast them back
 * the same way, so a field's type must stay in step across all of them.
 */
public final class LoadTask extends BaseTask {
    /**
     * Selects the branch in doInBackground, onPreExecute and onPostExecute; mode 6 falls to each
     * switch's default branch.
     */
    public final int mode;
    public final Object target;
    public final Object data;
    public final Object payload;
    // Modes 7 and 8: the category type or the edit-mode flag, the entries read and a failure message.
    public Object extra;
    /**
     * Filled only by modes 7 and 8, and handed to their callbacks whatever the status.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Stays empty unless loadPlaylist fails, so a successful load reaches onPlaylistAdded with an
     * empty message.
     */
    public String message = "";

    /**
     * Mode 4: target collects the ActivationRequest entries. The callback's target must be a
     * SignInDeviceActivity, since onPreExecute and onPostExecute cast it to one.
     */
    public LoadTask(DispatchingCallback callback, RequestBody body) {
        this.mode = 4;
        this.target = new ArrayList();
        this.data = callback;
        this.payload = body;
    }

    /**
     * Mode 2: payload is the LogoutTask store whose dates and list sizes isUpdateDue and the three
     * update methods read and write. data is the client whose preferences, address and credentials
     * they use.
     */
    public LoadTask(LauncherActivity activity, LauncherHolder holder) {
        this.mode = 2;
        this.target = holder;
        this.data = new PlayerApiClient(activity, 21);
        this.payload = new LogoutTask(activity, 1);
    }

    // Result codes: "1" success, "0" failure, "2" no update needed.
    @Override
    public final String doInBackground() {
        // Each branch starts from "1" and lowers it to "0" or "2"; modes 7 and 8 take their code
        // from their helper.
        String result = "1";
        switch(this.mode) {
            case 0:
                try {
                    AddSingleURLActivity activity = (AddSingleURLActivity)this.target;
                    String any = (String)this.payload;
                    String url = (String)this.data;
                    DataSession dataSession = activity.dataSession;

                    InstallerHelper helper = dataSession.crypto;
                    // Errors from encrypt or insert are caught here and report "0", as do errors
                    // outside this inner block, such as a failed cast.
                    try {
                        String decryptedName = helper.encrypt(any);
                        // Spaces become %20 before encrypting, so the stored value comes from the
                        // encoded form.
                        String decryptedUrl = helper.encrypt(url.replace(" ", "%20"));

                        // The encrypted name and address go into the "single" table under any_name
                        // and single_url.
                        ContentValues values = new ContentValues();
                        values.put("any_name", decryptedName);
                        values.put("single_url", decryptedUrl);
                        dataSession.database.insertOrThrow("single", null, values);
                    } catch (Exception e) {
                        result = "0";
                    }
                } catch (Exception e) {
                    result = "0";
                }
                break;
            case 1:
                try {
                    DetailsMovieActivity detailsActivity = (DetailsMovieActivity)this.target;
                    String tmdbId = (String)this.payload;
                    ArrayList list = (ArrayList)this.data;

                    // The bearer key comes from the session preferences and defaults to empty.
                    SharedPreferences p = ((SharedPreferences)detailsActivity.sessionManager.preferences);

                    String tmdbKey = p.getString("tmdb_key", "");
                    String json = "";
                    // With a null id, json stays empty and new JSONObject("") throws, so the task
                    // reports "0" without any request.
                    if (tmdbId != null && tmdbKey != null) {
                        json = PlayerUtils.fetchJsonWithBearer(ThemoviedbAPI.getMovieCredits(tmdbId), tmdbKey);
                    }

                    JSONArray cast = (new JSONObject(json)).getJSONArray("cast");

                    // A member lacking name or profile_path throws out of the loop and the task
                    // reports "0". Members added before it stay in the list, but onPostExecute
                    // builds the list only on "1".
                    for(int i = 0; i < cast.length(); ++i) {
                        JSONObject entry = cast.getJSONObject(i);
                        entry.getString("id");
                        String name = entry.getString("name");
                        String profile;
                        // An empty profile path is stored as the text "null"; other paths get
                        // spaces encoded as %20.
                        if (entry.getString("profile_path").isEmpty()) {
                            profile = "null";
                        } else {
                            profile = entry.getString("profile_path").replace(" ", "%20");
                        }

                        CastMember castMember = new CastMember(name, profile);
                        list.add(castMember);
                    }
                } catch (Exception e) {
                    result = "0";
                }
                break;
            case 2:
                try {
                    // On first launch isUpdateDue stores a date itself and reports due, so the
                    // first launch also refreshes.
                    Boolean updateDue = this.isUpdateDue();
                    if (updateDue) {
                        LogoutTask store = (LogoutTask)this.payload;
                        Calendar calendar = Calendar.getInstance();
                        // The new date is written before refreshing, so a refresh that fails still
                        // counts as done until the next interval passes.
                        store.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
                        // Order is series, movies, then live. Each method swallows its own errors,
                        // so this branch still reports "1" when a refresh fails.
                        this.updateSeriesStreams();
                        this.updateMovieStreams();
                        this.updateLiveStreams();
                    } else {
                        result = "2";
                    }
                } catch (Exception e) {
                    result = "0";
                }
                break;
            case 3:
                try {
                    // Modes 3 and 4 post to the same endpoint and read the array under
                    // "CYRORIO".
                    String url = HostSettings.url("https://panel.example/public/api");
                    RequestBody requestBody = (RequestBody)this.payload;
                    String response = PlayerUtils.postMultipart(url, requestBody);

                    JSONObject jObj = new JSONObject(response);
                    JSONArray arr = jObj.getJSONArray("CYRORIO");
                    int index = 0;

                    while (true) {
                        if (index >= arr.length()) {
                            break;
                        }

                        String imageUrl;
                        PosterItem item;
                        JSONObject entry = arr.getJSONObject(index);
                        // An entry carrying "success" adds no poster. If it lacks "MSG", getString
                        // throws and the task reports "0".
                        if (entry.has("success")) {
                            entry.getString("success");
                            entry.getString("MSG");

                        } else {
                            // Every other entry must have poster_image, or the loop stops and the
                            // task reports "0", keeping the posters already read.
                            imageUrl = entry.getString("poster_image");
                            item = new PosterItem(imageUrl);
                            ((ArrayList)this.target).add(item);
                        }


                        ++index;
                    }
                } catch (Exception e) {
                    result = "0";
                }
                break;

            case 4:

                try {
                    String url = HostSettings.url("https://panel.example/public/api");
                    RequestBody requestBody = (RequestBody)this.payload;
                    String response = PlayerUtils.postMultipart(url, requestBody);

                    JSONObject jObj = new JSONObject(response);
                    JSONArray arr = jObj.getJSONArray("CYRORIO");
                    int index = 0;

                    while (true) {
                        if (index >= arr.length()) {
                            break;
                        }

                        JSONObject entry = arr.getJSONObject(index);
                        if (entry.has("success")) {
                            entry.getString("success");
                            entry.getString("MSG");

                        } else {
                            // id, device_id and activation_code are read but not kept. A missing
                            // id or a missing one of the four kept fields throws and reports "0".
                            entry.getString("id");
                            String type = entry.getString("user_type");
                            String user = entry.getString("user_name");
                            String pwd = entry.getString("user_password");
                            String dns = entry.getString("dns_base");
                            if (entry.has("device_id")) {
                                entry.getString("device_id");
                            } else if (entry.has("activation_code")) {
                                entry.getString("activation_code");
                            }

                            ActivationRequest item = new ActivationRequest(type, user, pwd, dns);
                            ((ArrayList)this.target).add(item);
                        }


                        ++index;
                    }
                } catch (Exception e) {
                    result = "0";
                }
                break;


            case 5: {
                try {
                    ArrayList jsonCategories = (ArrayList)this.payload;
                    ArrayList streams = (ArrayList)this.data;
                    MovieListFragment movieListFragment = (MovieListFragment)this.target;
                    LogoutTask store = movieListFragment.store;
                    ArrayList<VodCategory> categories = movieListFragment.categories;

                    // Both the stored category JSON and the stored movies must be non-empty.
                    // Otherwise the result is "0" and onPostExecute shows the no-data toast.
                    List json = store.getJsonList("json_movie_cat");
                    jsonCategories.addAll(json);

                    List cat = movieListFragment.store.getMovies();
                    streams.addAll(cat);

                    if (!streams.isEmpty()) {
                        // Reversing after the sort leaves the movies in the opposite order to
                        // ItemComparator(12).
                        Collections.sort(streams, new ItemComparator(12));
                        Collections.reverse(streams);
                    }

                    if (!jsonCategories.isEmpty() && !streams.isEmpty()) {
                        // buildCategories fills categories from the streams before mergeCategories
                        // combines them with the stored JSON; pageItems then receives only the
                        // current page's slice.
                        movieListFragment.buildCategories(categories, streams);
                        MovieListFragment.mergeCategories(jsonCategories, categories, streams);
                        if (!categories.isEmpty()) {
                            // Pages hold five categories each
                            int pageStart = (movieListFragment.page - 1) * 5;
                            // For page 2 with 12 categories, pageStart is 5 and pageEnd is min(10,
                            // 12) = 10, giving indices 5 to 9, and page 3 gives 10 and 11. A page
                            // past the end adds nothing yet still reports "1". page must be at
                            // least 1: at 0 the first get(-5) throws and the task reports "0".
                            int pageEnd = Math.min(pageStart + 5, categories.size());
                            for (int i = pageStart; i < pageEnd; i++) {
                                movieListFragment.pageItems.add(categories.get(i));
                            }
                        }
                    } else {
                        result = "0";
                    }
                    break;
                } catch (Exception e) {
                    result = "0";
                }
                break;
            }
            case 7:
                // loadCategories and loadPlaylist catch their own errors, so these branches need
                // no try.
                result = this.loadCategories();
                break;
            case 8:
                result = this.loadPlaylist();
                break;
            default:
                try {
                    // Mode 6, the series counterpart of mode 5, uses the same checks and paging
                    // with the series keys and ItemComparator(13).
                    ArrayList jsonCategories = (ArrayList)this.payload;
                    ArrayList streams = (ArrayList)this.data;
                    SeriesListFragment seriesListFragment = (SeriesListFragment)this.target;
                    LogoutTask store = seriesListFragment.store;
                    ArrayList<VodCategory> categories = seriesListFragment.categories;

                    List json = store.getJsonList("json_series_cat");
                    jsonCategories.addAll(json);

                    List cat = seriesListFragment.store.getSeries();
                    streams.addAll(cat);

                    if (!streams.isEmpty()) {
                        Collections.sort(streams, new ItemComparator(13));
                        Collections.reverse(streams);
                    }

                    if (!jsonCategories.isEmpty() && !streams.isEmpty()) {
                        seriesListFragment.buildCategories(categories, streams);
                        SeriesListFragment.mergeCategories(jsonCategories, categories, streams);
                        if (!categories.isEmpty()) {
                            // Pages hold five categories each
                            int pageStart = (seriesListFragment.page - 1) * 5;
                            int pageEnd = Math.min(pageStart + 5, categories.size());
                            for (int i = pageStart; i < pageEnd; i++) {
                                seriesListFragment.pageItems.add(categories.get(i));
                            }
                        }
                    } else {
                        result = "0";
                    }
                } catch (Exception e) {
                    result = "0";
                }
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object o) {
        switch(this.mode) {
            case 0:
                String result = (String)o;
                AddSingleURLActivity singleURLActivity = (AddSingleURLActivity)this.target;
                if (!singleURLActivity.isFinishing()) {
                    singleURLActivity.progressDialog.dismiss();
                    // On success the login type becomes single_stream, and AddSingleUrlRunnable
                    // kind 1 runs on the main looper after 500 ms. On failure the inputs disabled
                    // in onPreExecute are enabled again and an error toast shows.
                    if (result.equals("1")) {
                        singleURLActivity.store.setLoginType("single_stream");
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new AddSingleUrlRunnable(singleURLActivity, 1), 500L);
                    } else {
                        AddSingleURLActivity.setInputsEnabled(singleURLActivity, true);
                        Toasty.makeText(singleURLActivity, singleURLActivity.getString(R.string.err_file_invalid), Toasty.ERROR);
                    }
                }
                break;

            case 1: {

                result = (String)o;
                DetailsMovieActivity detailsActivity = (DetailsMovieActivity)this.target;
                if (!detailsActivity.isFinishing()) {
                    detailsActivity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                    // Only "1" fills the horizontal cast row; a success with an empty list hides
                    // the heading that onPreExecute made visible.
                    if (result.equals("1")) {

                        ArrayList<CastMember> list = (ArrayList<CastMember>)this.data;
                        if (list != null && !list.isEmpty()) {
                            RecyclerView rv = detailsActivity.findViewById(R.id.rv_cast);
                            rv.setLayoutManager(new LinearLayoutManager(detailsActivity, LinearLayoutManager.HORIZONTAL, false));
                            rv.setItemAnimator(new DefaultItemAnimator());

                            ListAdapter castAdapter = new ListAdapter(list, new ActionListener(14, detailsActivity, list), 1);

                            rv.setAdapter(castAdapter);
                            detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                            detailsActivity.findViewById(R.id.rv_cast).setVisibility(View.VISIBLE);

                        } else {
                            detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                        }


                    }
                }
                break;

            }

            case 2:
                result = (String)o;
                // The status is never read. Every outcome hides the splash progress and goes home,
                // and the executor is shut down even when the activity is finishing.
                LauncherActivity launcherActivity = ((LauncherHolder)this.target).activity;
                if (!launcherActivity.isFinishing()) {
                    launcherActivity.splashProgress.setVisibility(View.GONE);
                    ThemeResolver.goHome(launcherActivity);
                }

                this.shutdownExecutor();
                break;
            case 3:
                ResultCallback dispatcher = (ResultCallback)this.data;
                String status = (String)o;
                ArrayList posters = (ArrayList)this.target;
                // The callback gets the status and the posters whatever the status, leaving the
                // handling of "0" to it.
                dispatcher.onResult(status, posters);
                break;

            case 4: {
                String res = (String)o;
                DispatchingCallback cb = (DispatchingCallback)this.data;
                ArrayList items = (ArrayList)this.target;
                SignInDeviceActivity activity = (SignInDeviceActivity)cb.target;

                // Results for a finishing activity are dropped without touching its views.
                if (!activity.isFinishing()) {

                    if (res.equals("1")) {
                        if (items.isEmpty()) {
                            activity.updateEmptyState();
                        } else {
                            // New entries are appended to the activity's own list and a fresh
                            // adapter is set each time; on a TV box the list also takes focus.
                            // Every path below ends in updateEmptyState.
                            activity.items.addAll(items);
                            VodCategoryAdapter adapter = new VodCategoryAdapter(activity, activity.items, new MultiTaskRunner(activity, 4), 3);
                            activity.recyclerView.setAdapter(adapter);
                            if (DeviceUtils.isTvBox(activity)) {
                                activity.recyclerView.requestFocus();
                            }

                            activity.updateEmptyState();
                        }
                    } else {
                        String msg = activity.getString(R.string.err_server_not_connected);
                        Toasty.makeText(activity, msg, Toasty.ERROR);
                        activity.updateEmptyState();
                    }


                }
                break;
            }

            case 5: {

                String movieResult = (String)o;
                MovieListFragment movieListFragment = (MovieListFragment)this.target;
                // getActivity() is null once the fragment is detached, and then nothing is
                // touched.
                if (movieListFragment.getActivity() != null) {
                    if (movieResult.equals("1")) {
                        movieListFragment.showList();
                    } else {
                        movieListFragment.progressBar.setVisibility(View.GONE);
                        movieListFragment.settings.setCurrentDate("date_movies");
                        Toasty.makeText(movieListFragment.getActivity(), movieListFragment.getString(R.string.err_no_data_found), Toasty.ERROR);
                    }
                }
                break;
            }

            case 7:
                // In modes 7 and 8 the executor is shut down before the callback runs.
                this.shutdownExecutor();
                ((ResultCallback)this.data).onResult((String)o, this.items);
                break;

            case 8:
                this.shutdownExecutor();
                ((TaskListener)this.data).onPlaylistAdded((String)o, this.message, this.items);
                break;

            default:

                String seriesResult = (String)o;
                SeriesListFragment seriesListFragment = (SeriesListFragment)this.target;
                if (seriesListFragment.getActivity() != null) {
                    if (seriesResult.equals("1")) {
                        seriesListFragment.showList();
                        // loaded records the outcome for the series fragment; the movie branch
                        // keeps no such flag.
                        seriesListFragment.loaded = true;
                    } else {
                        seriesListFragment.loaded = false;
                        seriesListFragment.progressBar.setVisibility(View.GONE);
                        seriesListFragment.settings.setCurrentDate("date_series");
                        Toasty.makeText(seriesListFragment.getActivity(), seriesListFragment.getString(R.string.err_no_data_found), Toasty.ERROR);
                    }
                }
                break;

        }

    }

    @Override
    public final void onPreExecute() {
        switch(this.mode) {
            case 0:
                AddSingleURLActivity singleURLActivity = (AddSingleURLActivity)this.target;
                // Inputs stay disabled while the insert runs. onPostExecute enables them again
                // only on failure, since success moves on through AddSingleUrlRunnable.
                AddSingleURLActivity.setInputsEnabled(singleURLActivity, false);
                singleURLActivity.progressDialog.show();
                break;
            case 1:
                DetailsMovieActivity detailsActivity = (DetailsMovieActivity)this.target;
                // The heading shows with the spinner while the cast row stays hidden until
                // onPostExecute decides.
                detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                detailsActivity.findViewById(R.id.pb_cast).setVisibility(View.VISIBLE);
                detailsActivity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                break;
            case 2:
                LauncherActivity launcherActivity = ((LauncherHolder)this.target).activity;
                launcherActivity.splashProgress.setVisibility(View.VISIBLE);
                break;
            case 3:
                ResultCallback dispatcher = (ResultCallback)this.data;
                dispatcher.onStart();
                break;

            case 4: {
                DispatchingCallback callback = (DispatchingCallback)this.data;
                SignInDeviceActivity activity = (SignInDeviceActivity)callback.target;

                // The spinner replaces the list only while no entries are shown, so a reload over
                // existing rows keeps them on screen.
                if (activity.items.isEmpty()) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                break;
            }

            case 5:
                MovieListFragment movieListFragment = (MovieListFragment)this.target;
                movieListFragment.progressBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                ((ResultCallback)this.data).onStart();
                break;
            case 8:
                ((TaskListener)this.data).onStart();
                break;
            default:
                SeriesListFragment seriesListFragment = (SeriesListFragment)this.target;
                seriesListFragment.progressBar.setVisibility(View.VISIBLE);
        }

    }

    // True when no update date is stored yet or more hours than "add_data" have passed since it.
    public boolean isUpdateDue() {
        Boolean isUpdate = true;
        LogoutTask store = (LogoutTask)this.payload;
        String lastUpdate = store.getString("update_date", "");
        // An empty date means none was stored; the current time is stored and an update is
        // reported due.
        if (lastUpdate.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            store.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
            isUpdate = true;
        } else {
            isUpdate = false;
            lastUpdate = store.getString("update_date", "");
            PlayerApiClient client = (PlayerApiClient)this.data;
            SharedPreferences p = ((SharedPreferences)client.preferences);

            // The interval comes from the client's preferences, not from the store that holds the
            // date, and defaults to 5 hours.
            int maxHours = p.getInt("add_data", 5);

            try {
                if (!lastUpdate.isEmpty()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date date = sdf.parse(lastUpdate);

                    Date now = new Date();
                    long diff = now.getTime() - date.getTime();
                    // Hours are truncated before comparing. With the default 5, 5 h 59 min gives
                    // 5, which is not more than 5, so there is no update; 6 h gives 6 and an
                    // update is due.
                    int hours = (int)(diff / 1000L / 3600L);
                    isUpdate = Boolean.valueOf(hours > maxHours);
                }
            } catch (Exception e) {
                // A stored date that fails to parse reports no update rather than refreshing.
                isUpdate = false;
            }

        }

        return isUpdate;
    }

    public void updateLiveStreams() {
        LogoutTask store = (LogoutTask)this.payload;
        PlayerApiClient client = (PlayerApiClient)this.data;

        try {
            // Refreshes only when date_tv already holds a value and auto_update_live is on, which
            // it is by default. Any network or JSON failure is ignored and leaves the stored list
            // as it was.
            String savedDate = client.getString("date_tv");
            if (!savedDate.isEmpty()) {
                String date = client.getString("date_tv");
                SharedPreferences p = (SharedPreferences)client.preferences;
                Boolean getAutoUpdateLive = p.getBoolean("auto_update_live", true);

                if (getAutoUpdateLive && !date.isEmpty()) {

                    String ApiUrl = client.getApiUrl("player_api.php");
                    RequestBody body = PlayerUtils.buildLoginBody("get_live_streams", client.getUsername(), client.getPassword());
                    String newJson = PlayerUtils.postMultipart(ApiUrl, body);

                    if (!newJson.isEmpty()) {
                        JSONArray newArray = new JSONArray(newJson);
                        // The stored list is replaced only when the new array is non-empty and its
                        // length differs from the stored size. For example, 1200 stored and 1250
                        // fetched saves the new text and count and sets the refresh flag. A list
                        // of equal length with changed content is not saved.
                        if (newArray.length() != 0 && newArray.length() != store.getLiveSize()) {
                            store.putInt("live_size_all", newArray.length());
                            store.putString("json_live", newJson);
                            AppConfig.liveRefreshFlag = "1";
                        }
                    }
                }


            }
        } catch (Exception e) {
        }
    }

    public void updateMovieStreams() {

        LogoutTask store = (LogoutTask)this.payload;
        PlayerApiClient client = (PlayerApiClient)this.data;

        try {
            // Same rule as updateLiveStreams, using date_movies, auto_update_movies,
            // get_vod_streams and the stored movie size.
            String savedDate = client.getString("date_movies");
            if (!savedDate.isEmpty()) {
                String date = client.getString("date_movies");
                SharedPreferences p = (SharedPreferences)client.preferences;
                Boolean getAutoUpdate = p.getBoolean("auto_update_movies", true);
                if (getAutoUpdate && !date.isEmpty()) {
                    String ApiUrl = client.getApiUrl("player_api.php");
                    RequestBody body = PlayerUtils.buildLoginBody("get_vod_streams", client.getUsername(), client.getPassword());
                    String newJson = PlayerUtils.postMultipart(ApiUrl, body);


                    if (!newJson.isEmpty()) {
                        JSONArray newArray = new JSONArray(newJson);
                        if (newArray.length() != 0 && newArray.length() != store.getMovieSize()) {
                            store.putInt("movie_size_all", newArray.length());
                            store.putString("json_movie", newJson);
                            AppConfig.movieRefreshFlag = "1";
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void updateSeriesStreams() {
        LogoutTask store = (LogoutTask)this.payload;
        PlayerApiClient client = (PlayerApiClient)this.data;

        try {
            // Same rule as updateLiveStreams, using date_series, auto_update_series, get_series
            // and the stored series size.
            String savedDate = client.getString("date_series");
            if (!savedDate.isEmpty()) {
                String date = client.getString("date_series");
                SharedPreferences p = (SharedPreferences)client.preferences;
                Boolean getAutoUpdate = p.getBoolean("auto_update_series", true);
                if (getAutoUpdate && !date.isEmpty()) {
                    String ApiUrl = client.getApiUrl("player_api.php");
                    RequestBody body = PlayerUtils.buildLoginBody("get_series", client.getUsername(), client.getPassword());
                    String newJson = PlayerUtils.postMultipart(ApiUrl, body);


                    if (!newJson.isEmpty()) {
                        JSONArray newArray = new JSONArray(newJson);
                        if (newArray.length() != 0 && newArray.length() != store.getSeriesSize()) {
                            store.putInt("series_size_all", newArray.length());
                            store.putString("json_series", newJson);
                            AppConfig.seriesRefreshFlag = "1";
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    public LoadTask(ResultCallback dispatcher, RequestBody body) {
        this.mode = 3;
        this.target = new ArrayList();
        this.data = dispatcher;
        this.payload = body;
    }

    public LoadTask(AddSingleURLActivity activity, String name, String url) {
        this.mode = 0;
        this.target = activity;
        this.payload = name;
        this.data = url;
    }

    public LoadTask(MovieListFragment fragment) {
        this.mode = 5;
        this.target = fragment;
        this.payload = new ArrayList();
        this.data = new ArrayList();
    }

    public LoadTask(SeriesListFragment fragment) {
        this.mode = 6;
        this.target = fragment;
        this.payload = new ArrayList();
        this.data = new ArrayList();
    }

    public LoadTask(DetailsMovieActivity activity, String tmdbId) {
        this.mode = 1;
        this.target = activity;
        this.payload = tmdbId;
        this.data = new ArrayList();
    }

    /**
     * Mode 7: the category list of a screen. type 1 live, 2 movie and 3 series categories from
     * the stored panel lists less those the category filter hides (reversed when "is_cat_reverse"
     * is on); 4 live and 5 movie groups of the signed-in M3U playlist, each a CategoryItem with the
     * group-title as id and name.
     */
    public LoadTask(Context context, int type, ResultCallback callback) {
        this.mode = 7;
        this.target = context;
        this.data = callback;
        this.payload = null;
        this.extra = Integer.valueOf(type);
    }

    /**
     * Mode 8: loads an M3U playlist from an http(s) url, or else from a file path or content uri,
     * keeps its text under "m3u_playlist" when it has entries, and hands the entries (ChannelItem
     * for live, StreamItem for movies) to the listener. editMode is kept as the caller gives it.
     */
    public LoadTask(Activity activity, Boolean editMode, String source, TaskListener listener) {
        this.mode = 8;
        this.target = activity;
        this.data = listener;
        this.payload = source;
        this.extra = editMode;
    }

    public String loadCategories() {
        try {
            Context context = (Context)this.target;
            // type is both the branch choice and the index into ListPageLoader.LISTS, so a value
            // outside that array throws and the method returns "0".
            int type = (Integer)this.extra;
            if (type == 4 || type == 5) {
                // For 4 and 5 the stored playlist is read, with movie groups when type is 5.
                // isReverse is not applied to these groups.
                for (Object group : PlaylistLoader.groups(PlaylistLoader.read(context, type == 5))) {
                    this.items.add(new CategoryItem((String)group, (String)group));
                }
                return "1";
            }
            // A fresh store is built from the context on each call.
            LogoutTask store = new LogoutTask(context, 1);
            this.items.addAll(ListPageLoader.categories(store, ListPageLoader.LISTS[type]));
            if (store.isReverse()) {
                Collections.reverse(this.items);
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    public String loadPlaylist() {
        Activity activity = (Activity)this.target;
        String source = (String)this.payload;
        try {
            // The scheme test is case-sensitive and runs on the trimmed source, so an upper-case
            // scheme is treated as a file path.
            String trimmed = source.trim();
            String text = trimmed.startsWith("http://") || trimmed.startsWith("https://") ? download(trimmed) : readFile(activity, trimmed);
            this.items.addAll(PlaylistLoader.parse(text));
            // The text is stored only when it parsed to at least one entry. An empty playlist
            // still returns "1" with no items and an empty message.
            if (!this.items.isEmpty()) {
                new LogoutTask(activity, 1).putString(PlaylistLoader.KEY, text);
            }
            return "1";
        } catch (Exception e) {
            // A null source and any download, read or parse exception all end here with the same
            // message.
            this.message = "Failed to load the playlist";
            return "0";
        }
    }

    public static String download(String url) throws IOException {
        // Spaces become %20 before the URL is built. Connecting times out after 15 s and reading
        // after 60 s.
        HttpURLConnection connection = (HttpURLConnection)new URL(url.trim().replace(" ", "%20")).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(60000);
        // HttpURLConnection follows redirects only within the same protocol, so a hop between http
        // and https is not followed and fails the status check below.
        connection.setInstanceFollowRedirects(true);
        try {
            // Any status outside 200 to 299 throws; for example, 404 / 100 is 4. The finally block
            // disconnects on both paths.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    public static String readFile(Activity activity, String source) throws IOException {
        InputStream in = source.startsWith("content://") || source.startsWith("file://")
                ? activity.getContentResolver().openInputStream(Uri.parse(source))
                : new FileInputStream(source);
        // openInputStream can return null, which becomes an IOException here.
        if (in == null) throw new IOException("No file");
        return readAll(in);
    }

    public static String readAll(InputStream in) throws IOException {
        // The stream is closed by try-with-resources, even when a read fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded once, after all are collected, so a multi-byte UTF-8 character
            // split across two 8192-byte reads still decodes correctly.
            return out.toString("UTF-8");
        }
    }
}
