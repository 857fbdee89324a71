/*
 * Downloads one catalogue section (live channels, movies or series, chosen by mode) on a
 * background thread and saves the raw JSON replies in local storage. doInBackground sends the work
 * to one section task. That task fetches the categories first and then the item list. Each fetch
 * POSTs a login form and falls back to a GET download when the reply is empty. The section task
 * returns a code ("1" saved, "3" nothing returned, "0" error) and sets message, and onPostExecute
 * hands both to the StatusCallback, whose onStart runs before any of this.
 */
package app.loader;

import androidx.fragment.app.FragmentActivity;

import app.ui.callbacks.PlayerApiClient;

import app.util.BaseTask;
import app.util.PlayerUtils;

import hi.MultipartBody;

import cyrorio.player.bypass.utils.PlayerAPI;

import app.data.LogoutTask;

import org.json.JSONArray;

import app.listener.StatusCallback;

public final class CategoryLoader extends BaseTask {
	public final LogoutTask storage;
	public final StatusCallback callback;
	public final PlayerApiClient api;
	/**
	 * Text sent along with the result code; it starts empty, so a run that saves everything
	 * reports an empty message.
	 */
	public String message;
	/**
	 * 0 loads live channels, 1 loads movies, and any other value loads series.
	 */
	public final int mode;	
	@Override
	public final String doInBackground() {
		switch (mode) {
		case 0: return channelTask();
		case 1: return movieTask();
		default:return seriesTask();
		}
	}
	
	@Override
	public final void onPostExecute(Object o) {
		// All three branches make the same call, so every mode reports its code and message the
		// same way.
		String result = (String) o;
		switch (mode) {
		case 0: callback.onStatus(result, message);break;
		case 1: callback.onStatus(result, message);break;
		default:callback.onStatus(result, message); break;
		}
	}

	@Override
	public final void onPreExecute() {
		// The stored lists stay until a fetch replaces them: a failed reload keeps the section's
		// data, which its date still says is there.
		callback.onStart();
	}

	/**
	 * Storage and the API client are both built from the same activity; the client supplies the
	 * endpoint, username and password used by every fetch below.
	 */
	public CategoryLoader(FragmentActivity context, StatusCallback callback, int mode) {
		this.mode = mode;
		this.message = "";
        this.callback = callback;
        this.storage = new LogoutTask(context, 1);
        this.api = new PlayerApiClient(context, 21);
	}
	
	private String channelTask() {
		try {
			//Get Live Categories
			String cats = fetchLive("get_live_categories");
			// Categories are checked and saved before the items are fetched, so if the item list
			// then comes back empty, the new categories sit beside the item JSON and count saved
			// by an earlier run.
			if (cats.isEmpty()) { message = "No live categories found"; return "3"; }
			storage.putString("json_live_cat", cats);
				
			//Get Live Streams
			String json = fetchLive("get_live_streams");
			if (json.isEmpty()) {message ="No live found"; return "3"; } 

			// The JSONArray is parsed before either key is written. A reply that is not a JSON
			// array therefore throws, gives "0" and leaves both the count and the item JSON
			// unchanged. For a reply such as [{..},{..},{..}] the stored count is 3.
			storage.putInt("live_size_all", new JSONArray(json).length());
			storage.putString("json_live", json);
			
			return "1";
		} catch (Exception ignored) {
			// Any exception ends here, including a parse error or an IOException from the GET
			// fallback.
			message = "Error loading channel";
			return "0";
		}
	}
	
	private String movieTask() {
		try {
			String cats = fetchMovies("get_vod_categories");
			if (cats.isEmpty()) {message= "No movie categories found"; return "3"; }
			storage.putString("json_movie_cat", cats);
		
			//Get vod_streams
			String json = fetchMovies("get_vod_streams");
			if (json.isEmpty()) { message = "No movie found"; return "3"; }
			
			storage.putInt("movie_size_all", new JSONArray(json).length());	
			storage.putString("json_movie", json);
			
		}catch (Exception ignored) {
			message = "Please try again";
			return "0";
		}
		// Reached only when the try body finishes without returning, that is, after both movie
		// keys are saved.
		return "1";
	}	

   private String seriesTask() {
		try {
			String cats = fetchSeries("get_series_categories");
			if(cats.isEmpty()) { message = "No series categories found"; return "3"; }
				
			storage.putString("json_series_cat", cats);
		
			//GET Series
			String json = fetchSeries("get_series");
			// Success is the only early return inside this block; an empty series list falls
			// through, sets the message and returns "3" after the try.
			if (!json.isEmpty()) {
			storage.putInt("series_size_all", new JSONArray(json).length());
			storage.putString("json_series", json);
				  return "1";
			}
			message = "No series found";
		}catch (Exception ignored) {
			   message = "An error occurred. Please try again."; 
			   return "0";
		}   
		return "3";
	}
   
	public String fetchLive(String action) throws java.io.IOException {
		try {
			// A RuntimeException from building the body or posting it is caught below and becomes
			// an empty string, which the section task reports as "3".
			MultipartBody body = PlayerUtils.buildLoginBody(action, api.getUsername(), api.getPassword());
			String response = PlayerUtils.postMultipart(api.getApiUrl("player_api.php"), body);
			// POST is tried first, and an empty reply falls back to a GET. A connection error is
			// thrown on, so the callers report "0" (failure) and not "3" (nothing found).
			return !response.isEmpty() ? response : downloadLive(action);
		} catch (RuntimeException e) {return "";}
	}
	
	/**
	 * Same POST-then-GET pattern as fetchLive, with downloadMovies as the fallback.
	 */
	public String fetchMovies(String action) throws java.io.IOException {
		try {
			MultipartBody body = PlayerUtils.buildLoginBody(action, api.getUsername(), api.getPassword());
			String response = PlayerUtils.postMultipart(api.getApiUrl("player_api.php"), body);
			return !response.isEmpty() ? response : downloadMovies(action);
		} catch (RuntimeException ignored) {return "";}
	}
	
	public String fetchSeries(String action) throws java.io.IOException {
		try {
			MultipartBody body = PlayerUtils.buildLoginBody(action, api.getUsername(), api.getPassword());
			String response = PlayerUtils.postMultipart(api.getApiUrl("player_api.php"),body);
			return !response.isEmpty() ? response : downloadSeries(action);
		} catch (RuntimeException ignored) {return "";}
	}
	
	/**
	 * Connection errors are thrown to fetchLive, which passes them on to the task.
	 */
	public String downloadLive(String action) throws java.io.IOException {
	        // The GET URL is built by PlayerAPI.getData from the same endpoint, username, password
	        // and action that went into the POST body.
	        java.net.URL url = new java.net.URL(
	                PlayerAPI.getData(api.getApiUrl("player_api.php"), api.getUsername(), api.getPassword(), action)
	        );
	        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
	        connection.setRequestMethod("GET");
	        connection.connect();
	
	        // HttpURLConnection.getInputStream throws an IOException for an error status, so such
	        // a reply never reaches the read loop; try-with-resources closes the reader and the
	        // stream on every path.
	        try (java.io.InputStream inputStream = connection.getInputStream();
	             java.io.BufferedReader bufferedReader =
	                     new java.io.BufferedReader(new java.io.InputStreamReader(inputStream))) {
	            if (inputStream == null) {
	                return "";
	            }
	
	            StringBuilder response = new StringBuilder();
	            String line;
	            while ((line = bufferedReader.readLine()) != null) {
	                // readLine strips line breaks, so a reply spread over several lines is joined
	                // into one string; for JSON this only removes whitespace between tokens.
	                response.append(line);
	            }
	            return PlayerUtils.stringOrDefault(response, "");
	        }
	    }
	
	/**
	 * Same GET download as downloadLive, used as the movie fallback.
	 */
	public String downloadMovies(String action) throws java.io.IOException {
	        java.net.URL url = new java.net.URL(
	                PlayerAPI.getData(api.getApiUrl("player_api.php"), api.getUsername(), api.getPassword(), action)
	        );
	        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
	        connection.setRequestMethod("GET");
	        connection.connect();
	
	        try (java.io.InputStream inputStream = connection.getInputStream();
	             java.io.BufferedReader bufferedReader =
	                     new java.io.BufferedReader(new java.io.InputStreamReader(inputStream))) {
	            if (inputStream == null) {
	                return "";
	            }
	
	            StringBuilder response = new StringBuilder();
	            String line;
	            while ((line = bufferedReader.readLine()) != null) {
	                response.append(line);
	            }
	            return PlayerUtils.stringOrDefault(response, "");
	        }
	    }
	
	/**
	 * Same GET download as downloadLive, used as the series fallback.
	 */
	public String downloadSeries(String action) throws java.io.IOException {
	         java.net.URL url = new java.net.URL(
	          PlayerAPI.getData(api.getApiUrl("player_api.php"), api.getUsername(), api.getPassword(), action)
	        );
	         java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
	        connection.setRequestMethod("GET");
	        connection.connect();
	
	        try (java.io.InputStream inputStream = connection.getInputStream();
	             java.io.BufferedReader bufferedReader =
	                     new java.io.BufferedReader(new java.io.InputStreamReader(inputStream))) {
	            if (inputStream == null) {
	                return "";
	            }
	
	            StringBuilder response = new StringBuilder();
	            String line;
	            while ((line = bufferedReader.readLine()) != null) {
	                response.append(line);
	            }
	            return PlayerUtils.stringOrDefault(response, "");
	        }
	    }

}
