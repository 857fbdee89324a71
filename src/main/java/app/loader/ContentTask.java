/*
 * Runs one of five jobs on a background thread and delivers the outcome to a screen; the job is
 * fixed by the mode that each constructor sets. The four untyped fields hold different types in
 * each mode, and doInBackground, onPreExecute and onPostExecute cast them back by mode. Search (0)
 * calls search on a LogoutTask. EPG listings (1) and catch-up listings (2) POST a prepared form to
 * the player API. The server message (3) POSTs to a panel endpoint, and artwork (4) requests a
 * movie's image list. doInBackground fills results and returns "1" or "0", and onPostExecute
 * passes them to that mode's listener or activity.
 */
package app.loader;

import android.view.View;

import app.task.DispatchingCallback;

import hi.MultipartBody;

import app.ui.callbacks.ResultRenderer;
import app.ui.callbacks.SearchLoadCallback;
import app.ui.callbacks.PlayerApiClient;

import app.util.BaseTask;
import app.util.PlayerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.ListAdapter;

import cyrorio.player.R;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.activity.CatchUpEpgActivity;
import cyrorio.player.activity.GalleryActivity;
import cyrorio.player.activity.SearchActivity;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.ThemoviedbAPI;
import cyrorio.player.bypass.utils.HostSettings;

import app.data.LogoutTask;

import org.json.JSONArray;
import org.json.JSONObject;

import listeners.LoadListener;
import app.listener.ResponseCallback;

import app.model.ArtworkItem;
import app.model.CatchUpItem;
import app.model.EpgItem;
import app.model.SeriesItem;
import callbacks.ScreenCallback;

public final class ContentTask extends BaseTask {

    /**
     * Mode 0: SearchLoadCallback; modes 1 and 2: the MultipartBody to post; mode 3:
     * ResponseCallback; mode 4: DispatchingCallback for the gallery.
     */
    public final Object callback;
    /**
     * Modes 1, 2 and 4: PlayerApiClient; mode 0: LogoutTask; mode 3: the MultipartBody to post.
     */
    public final Object service;
    public final int mode;
    /**
     * Mode 0: the query; mode 1: LoadListener; mode 2: DispatchingCallback; mode 3: the success
     * value from the reply, starting at "0"; mode 4: the movie id.
     */
    public Object arg;
    /**
     * Each constructor creates a list here, except in mode 3, where this field holds the message
     * string and starts empty.
     */
    public Serializable results;
    @SuppressWarnings("unchecked")
    @Override
    public final String doInBackground() {
       
        // ================= EPG LISTINGS =================
        if (mode == 1) {
            try {

                String start_timestamp = "";
                String stop_timestamp = "";

                // The form to post arrives through callback; a reply without an epg_listings key
                // still returns "1" with an empty list.
                String raw = PlayerUtils.postMultipart(((PlayerApiClient)service).getApiUrl("player_api.php"), (MultipartBody) callback);
                JSONObject root = new JSONObject(raw);

                if (root.has("epg_listings")) {
                    JSONArray epgArray = root.getJSONArray("epg_listings");

                    for (int i = 0; i < epgArray.length(); i++) {
                        JSONObject listing = epgArray.getJSONObject(i);

                        // start and end are read only so that a listing missing either throws and
                        // ends the task with "0". Entries added before that point stay in results,
                        // and onPostExecute passes results on whatever the code.
                        listing.getString("start");
                        listing.getString("end");
                        String title = listing.getString("title");
                        start_timestamp = listing.getString("start_timestamp");
                        stop_timestamp = listing.getString("stop_timestamp");;
                        
                        
                      EpgItem epg_info = new EpgItem(title, start_timestamp,
                                    stop_timestamp);
                       ((ArrayList<EpgItem>) results).add(epg_info);
                                        
                    }
                }

                return "1";
            } catch (Exception ignored) {
                return "0";
            }
        }
        
     // ================= Catch up EPG =================
        if (mode == 2) {
            try {

                String start_timestamp = "";
                String stop_timestamp = "";

                String raw = PlayerUtils.postMultipart(((PlayerApiClient)service).getApiUrl("player_api.php"), (MultipartBody) callback);
                JSONObject root = new JSONObject(raw);

                if (root.has("epg_listings")) {
                    JSONArray epgArray = root.getJSONArray("epg_listings");

                    for (int i = 0; i < epgArray.length(); i++) {
                        JSONObject listing = epgArray.getJSONObject(i);

                        // id is read only as a presence check: a listing without it, or without
                        // any field read below, throws and returns "0".
                        listing.getString("id");
                        String start = listing.getString("start");
                         String end = listing.getString("end");
                        String title = listing.getString("title");
                        start_timestamp = listing.getString("start_timestamp");
                        stop_timestamp = listing.getString("stop_timestamp");
                        int has_archive =  listing.getInt("has_archive");;
                        
                        // Only listings with has_archive equal to 1 are kept; for example, three
                        // listings flagged 1, 0, 1 give two CatchUpItems.
                        if(has_archive == 1){
                          CatchUpItem epg_catch_info = new CatchUpItem( start,end, title, start_timestamp,
                                    stop_timestamp,has_archive);
                       ((ArrayList<CatchUpItem>) results).add(epg_catch_info);
                        }
                        
                    }
                }

                return "1";
            } catch (Exception ignored) {
                return "0";
            }
        }

        // ================= SERVER MESSAGE =================
        if (mode == 3) {
            try {
                // In this mode the form to post arrives through service, not callback.
                String raw = PlayerUtils.postMultipart(HostSettings.url("https://panel.example/public/api"), (MultipartBody)service);
                JSONObject root = new JSONObject(raw);
                JSONArray array = root.getJSONArray("CYRORIO");

                // Each element overwrites arg and results, so with several elements the last one's
                // success and MSG win; with an empty array both keep their constructor values "0"
                // and "".
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    arg = obj.getString("success");
                    results = obj.getString("MSG");
                }

                return "1";
            } catch (Exception ignored) {
                return "0";
            }
        }

        // ================= MOVIE IMAGES ================
        if (mode == 4) {
	        ArrayList<ArtworkItem> list = (ArrayList<ArtworkItem>) results;
	        String raw = "";

	        try {
	            String tmdbId = (String) arg;
	            // The key comes from the client's preferences and defaults to an empty string.
	            String tmdbKey = ((PlayerApiClient) service).preferences.getString("tmdb_key", "");

	            // With a null id no request is sent and raw stays empty, so parsing it throws and
	            // the task returns "0".
	            if (tmdbId != null && tmdbKey != null)
	                raw = PlayerUtils.fetchJsonWithBearer(
	                    ThemoviedbAPI.getMovieImages(tmdbId),
	                    tmdbKey
	                );

	            // Parse JSON
	            JSONObject root = new JSONObject(raw);
	            // backdrops must be present; if it is missing, the task throws before any item is
	            // added.
	            JSONArray backdrops = root.getJSONArray("backdrops");

	            for (int i = 0; i < backdrops.length(); i++) {
	                JSONObject obj = backdrops.getJSONObject(i);

	                String filePath = obj.getString("file_path");
	                int width = obj.getInt("width");
	                int height = obj.getInt("height");

	                // ArtworkItem takes the height before the width.
	                ArtworkItem item = new ArtworkItem(
	                        height, width, filePath
	                );

	                list.add(item);
	            }
	            
	            // Posters are appended after all backdrops. If posters is missing, the backdrops
	            // already added stay in the list but the code is "0", so the gallery shows the
	            // server error and does not use them.
	            JSONArray posters = root.getJSONArray("posters");

	            for (int i = 0; i < posters.length(); i++) {
	                JSONObject obj = posters.getJSONObject(i);

	                String filePath = obj.getString("file_path");
	                int width = obj.getInt("width");
	                int height = obj.getInt("height");

	                ArtworkItem item = new ArtworkItem(
	                        height, width, filePath
	                );

	                list.add(item);
	            }
	            
	           

	            return "1";

	        } catch (Exception ignored) {
	            return "0";
	        }
       }


        // ================= SEARCH RESULTS =================
	    try {
	           // Results are copied, reversed and cut to 20, so the last 20 are kept, newest
	           // position first: with 25 results at positions 0 to 24, positions 24 down to 5 are
	           // returned.
	           ArrayList<SeriesItem> list = new ArrayList<>(((LogoutTask) service).search((String) arg));
	           if (!list.isEmpty()) {
                    Collections.reverse(list);
                    int maxItems = Math.min(20, list.size());

                    // Add items to results
                    for (int i = 0; i < maxItems; i++) {
                        ((ArrayList<SeriesItem>) results).add(list.get(i));
                    }

                    return "1";
                }

                // An empty search gives "0", the same code as an exception.
                return "0";
            } catch (Exception ignored) {
                return "0";
            }

    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onPostExecute(Object o) {
        String result = (String) o;

        // ===== SERVER MESSAGE =====
        if (mode == 3) {
            ((ResponseCallback) callback).onResponse(result, (String) arg, (String) results);
            return;
        }

        // ===== IMAGES =====
        if (mode == 4) {
	        // In mode 4, callback wraps the gallery activity as its target, matching the cast in
	        // onPreExecute.
	        DispatchingCallback dispatchingCallback = (DispatchingCallback) this.callback;
	        ArrayList<Object> data = (ArrayList<Object>) results;
	        GalleryActivity activity = (GalleryActivity) dispatchingCallback.target;

	        // ✅ API call successful
	        if (result.equals("1")) {
	            if (!data.isEmpty()) {
	                // New items are appended to what the gallery already holds, and the adapter is
	                // rebuilt over the whole list, so a repeat load shows old and new images
	                // together.
	                activity.items.addAll(data);
	                ListAdapter adapter = new ListAdapter(
	                        activity.items,
	                        new ScreenCallback(activity, 25),
	                        4
	                );
	                activity.gridView.setAdapter(adapter);
	                activity.gridView.scheduleLayoutAnimation();

	                activity.updateEmptyState();
	            } else {
	                // API returned empty data
	                activity.emptyMessage = activity.getString(R.string.err_no_data_found);
	                activity.updateEmptyState();
	            }
	        } else {
	            // ❌ Server/API error
	            activity.emptyMessage = activity.getString(R.string.err_server_not_connected);
	            activity.updateEmptyState();
	        }
	       return;
        }

        // ================= CATCH UP EPG =================
        if (mode == 2) {
            // In mode 2 the DispatchingCallback sits in arg, because callback holds the posted
            // form.
            DispatchingCallback dispatchingCallback = (DispatchingCallback) arg;
            ArrayList<CatchUpItem> data = (ArrayList<CatchUpItem >) results;
            CatchUpEpgActivity activity = (CatchUpEpgActivity) dispatchingCallback.target;
            // When the activity is finishing nothing is touched, including the loading dialog
            // opened in onPreExecute.
            if (!activity.isFinishing()) {
                activity.loadingDialog.dismiss();
                if (!data.isEmpty()) {
                	
                    // The earlier list is replaced, not extended, before ResultRenderer draws it.
                    if (!activity.catchUpItems.isEmpty()) {
                        activity.catchUpItems.clear();
                    }
                    
                    activity.catchUpItems.addAll(data);
                    new ResultRenderer(activity, 1).start();
                } else {
                    activity.showContent(false);
                    // A failed request also says so, as the gallery does.
                    if (!result.equals("1")) {
                        Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), Toasty.ERROR);
                    }
                }
            }
            return;
        }

        // ================= EPG LISTINGS =================
        if (mode == 1) {
            ((LoadListener) arg).onItemsLoaded((ArrayList<EpgItem>) results);
            return;
        }

        // ================= SEARCH RESULTS =================
        ((SearchLoadCallback) callback).onResult(result, (ArrayList<SeriesItem>) results);
    }

    @Override
    public final void onPreExecute() {
        if (mode == 4) {
            DispatchingCallback dispatchingCallback = (DispatchingCallback) callback;
            GalleryActivity activity = (GalleryActivity) dispatchingCallback.target;
            // The spinner appears only for an empty gallery, so a reload keeps the existing images
            // in view.
            if (activity.items.isEmpty()) {
                activity.emptyContainer.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (mode == 3) {
            ((ResponseCallback) callback).onStart();
            return;
        }
        // Shows the dialog that onPostExecute later dismisses.
        if (mode == 2) {
            DispatchingCallback dispatchingCallback = (DispatchingCallback) arg;
            ((CatchUpEpgActivity) dispatchingCallback.target).loadingDialog.show();
            return;
        }

        if (mode == 1) {
            ((LoadListener) arg).onStart();
            return;
        }

        ((SearchLoadCallback) callback).onStart();
    }

    /* ===================== CONSTRUCTORS ===================== */

    public ContentTask(SearchActivity activity, String query, SearchLoadCallback callback) {
    	// Search mode: service is a new LogoutTask over the activity, and results starts as an
    	// empty SeriesItem list.
    	mode = 0;
    	service =  new LogoutTask(activity, 1);
        results = new ArrayList<SeriesItem>();
        this.callback = callback;
        arg = query;
    }

    /**
     * EPG mode: the body to post is kept in callback and the listener in arg.
     */
    public ContentTask(ThemedActivity activity, LoadListener callback, MultipartBody body) {
    	mode = 1;
    	arg = callback;
        this.callback = body;
        service = new PlayerApiClient(activity, 21);
        results = new ArrayList<EpgItem>();
    }
    
    /**
     * Artwork mode: arg is the movie id passed to the image request.
     */
    public ContentTask(GalleryActivity activity, String arg, DispatchingCallback callback) {
    	mode = 4;
        results = new ArrayList<ArtworkItem>();
        this.arg = arg;
        this.callback = callback;
        service = new PlayerApiClient(activity, 21);
    }
    
    /**
     * Catch-up mode: as in EPG mode, the body goes in callback and the dispatcher in arg.
     */
    public ContentTask(CatchUpEpgActivity activity, DispatchingCallback callback, MultipartBody body) {
    	mode = 2;
    	results = new ArrayList<CatchUpItem>();
    	arg = callback;
        this.callback = body;
        service = new PlayerApiClient(activity, 21);
    }

    /**
     * Server-message mode needs no activity; arg and results start as "0" and "", and those values
     * are reported if the reply's array is empty.
     */
    public ContentTask(ResponseCallback callback, MultipartBody body) {
    	mode = 3;
    	arg = "0";
    	results = "";
    	this.callback = callback;
    	service = body;
    }
}
