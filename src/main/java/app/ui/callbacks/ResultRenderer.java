/*
 * Loads a screen's list and hands it to that screen, with the screen chosen by mode and cast from
 * activity. onPreExecute shows the screen's progress dialog where it has one. doInBackground fills
 * items, and days for mode 1, from stored JSON, a repository, a media query or the file system.
 * onPostExecute copies them into the screen's own list and builds the adapter. Any background
 * exception yields "0", which onPostExecute does not look at; it shows whatever was gathered
 * before the error.
 */
package app.ui.callbacks;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import ads.DataSession;
import app.data.LogoutTask;
import app.model.CatchUpItem;
import app.model.Category;
import app.model.CategoryItem;
import app.model.ChannelItem;
import app.model.VideoItem;
import app.ui.ContentAdapter;
import app.ui.MultiTypeAdapter;
import app.util.BaseTask;
import callbacks.CatchUpClickListener;
import callbacks.LocalStorageListener;
import cyrorio.player.R;
import cyrorio.player.activity.CatchUpActivity;
import cyrorio.player.activity.CatchUpEpgActivity;
import cyrorio.player.activity.CatchUpLiveActivity;
import cyrorio.player.activity.CategoriesActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.SettingClearDataActivity;
import cyrorio.player.activity.SingleStreamActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.FormatUtils;
import ui.CategoryGridAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a screen's list in the background and shows it, picked by mode (the screen passed in):
 * 0 CatchUpActivity, the live categories holding archive channels; 1 CatchUpEpgActivity, the days
 * of its archived programmes as tabs, opening the newest day; 2 CatchUpLiveActivity, the archive
 * channels of its category; 3 CategoriesActivity, the live categories; 6 LocalStorageActivity, the
 * device videos; 7 SettingClearDataActivity, clears the cache; 8 SingleStreamActivity, the saved
 * single streams; 9 UsersListActivity, the saved profiles.
 */
public final class ResultRenderer extends BaseTask {

    /**
     * Chooses the branch in all three steps; any value not handled, such as 4 or 5, does nothing
     * in each.
     */
    public final int mode;
    /**
     * Cast in every step to the screen type that its mode names.
     */
    public final Object activity;
    /**
     * Filled in doInBackground and copied into the screen only in onPostExecute, so the screen's
     * own list is unchanged until then.
     */
    public final ArrayList items = new ArrayList();
    // Mode 1: the day tabs.
    public final ArrayList days = new ArrayList();

    public ResultRenderer(Object activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        // Modes 1, 8 and 9 show no dialog here, and their post steps dismiss none.
        switch (mode) {
            case 0:
                ((CatchUpActivity) activity).progressDialog.show();
                break;
            case 2:
                ((CatchUpLiveActivity) activity).progressDialog.show();
                break;
            case 3:
                ((CategoriesActivity) activity).progressDialog.show();
                break;
            case 6:
                ((LocalStorageActivity) activity).loadingDialog.show();
                break;
            case 7:
                ((SettingClearDataActivity) activity).progressDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public final String doInBackground() {
        try {
            switch (mode) {
                case 0: {
                    CatchUpActivity a = (CatchUpActivity) activity;
                    HashSet<String> archived = new HashSet<>();
                    // The first pass collects the category ids of channels whose tv_archive is 1;
                    // a missing field counts as 0.
                    for (JSONObject channel : liveChannels(a.pageHelper)) {
                        if (channel.optInt("tv_archive", 0) == 1) archived.add(channel.optString("category_id"));
                    }
                    // The second pass keeps, in their stored order, the live categories whose id
                    // was collected; archive channels only in categories "5" and "9" keep just
                    // those two.
                    for (Object o : a.pageHelper.getJsonList("json_live_cat")) {
                        if (archived.contains(((CategoryItem) o).id)) items.add(o);
                    }
                    break;
                }
                case 1: {
                    CatchUpEpgActivity a = (CatchUpEpgActivity) activity;
                    SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    SimpleDateFormat label = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
                    ArrayList<String> seen = new ArrayList<>();
                    // All programmes go to items unfiltered; grouping by day only builds the tabs.
                    items.addAll(a.catchUpItems);
                    for (Object o : a.catchUpItems) {
                        // startTime must match yyyy-MM-dd HH:mm:ss. Text that cannot be parsed
                        // throws, which ends the loop with "0" and leaves days only partly built.
                        Date start = parser.parse(((CatchUpItem) o).startTime);
                        if (start == null) continue;
                        String day = dayFormat.format(start);
                        // Days are added in the order programmes first show them, with ids "1",
                        // "2" and so on. Two programmes on one day and one on the next give tabs
                        // "1" and "2".
                        if (!seen.contains(day)) {
                            seen.add(day);
                            days.add(new Category(String.valueOf(seen.size()), label.format(start), day));
                        }
                    }
                    break;
                }
                case 2: {
                    CatchUpLiveActivity a = (CatchUpLiveActivity) activity;
                    for (JSONObject channel : liveChannels(a.pageHelper)) {
                        // Both must hold: archive flag 1, and a category_id equal to the screen's
                        // categoryId.
                        if (channel.optInt("tv_archive", 0) == 1 && channel.optString("category_id").equals(a.categoryId)) {
                            items.add(new ChannelItem(channel.optString("stream_id"), channel.optString("name"),
                                    channel.optString("stream_icon"), channel.optString("category_id"),
                                    channel.optString("epg_channel_id")));
                        }
                    }
                    break;
                }
                case 3:
                    items.addAll(((CategoriesActivity) activity).pageHelper.getJsonList("json_live_cat"));
                    break;
                case 6: {
                    LocalStorageActivity a = (LocalStorageActivity) activity;
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] columns = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA};
                    // Newest additions come first. Try-with-resources closes the cursor and skips
                    // closing when the query returns null; the loop condition then ends at once.
                    try (Cursor c = a.getContentResolver().query(uri, columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                        while (c != null && c.moveToNext()) {
                            // Rows without a file path are skipped, and a missing display name
                            // falls back to the file name taken from the path.
                            String path = c.getString(1);
                            if (path == null) continue;
                            String name = c.getString(0);
                            items.add(new VideoItem(name == null ? new File(path).getName() : name, path));
                        }
                    }
                    break;
                }
                case 7: {
                    SettingClearDataActivity a = (SettingClearDataActivity) activity;
                    // Both cache trees are emptied but the directories themselves remain; a null
                    // external cache directory is skipped inside deleteContents.
                    deleteContents(a.getCacheDir());
                    deleteContents(a.getExternalCacheDir());
                    break;
                }
                case 8:
                    items.addAll(((SingleStreamActivity) activity).repository.getSingles());
                    break;
                case 9:
                    items.addAll(((UsersListActivity) activity).repository.getUsers());
                    break;
                default:
                    break;
            }
            // Reached only when the branch finished; any exception in any branch returns "0"
            // instead.
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Called before any branch, including when the screen turns out to be finishing.
        shutdownExecutor();
        switch (mode) {
            case 0: {
                CatchUpActivity a = (CatchUpActivity) activity;
                // Every branch returns early on a finishing screen, leaving its progress dialog as
                // it is.
                if (a.isFinishing()) return;
                a.progressDialog.dismiss();
                // clear then addAll replaces the contents of the screen's existing list rather
                // than swapping in a new one.
                a.items.clear();
                a.items.addAll(items);
                a.adapter = new CategoryGridAdapter(a, a.items, a.adManager);
                a.recyclerView.setAdapter(a.adapter);
                a.updateEmptyState();
                return;
            }
            case 1: {
                CatchUpEpgActivity a = (CatchUpEpgActivity) activity;
                if (a.isFinishing()) return;
                a.items.clear();
                a.items.addAll(items);
                a.categories.clear();
                a.categories.addAll(days);
                // With no day, nothing is loaded and the content is hidden, so get(size - 1) below
                // never runs on an empty list.
                if (days.isEmpty()) {
                    a.showContent(false);
                    return;
                }
                a.showContent(true);
                RecyclerView tabs = a.findViewById(R.id.rv_cat);
                tabs.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
                tabs.setAdapter(new MultiTypeAdapter(a, a.categories, new CatchUpClickListener(a)));
                // The tab adapter starts on the last day, so that day's programmes load first.
                new ContentLoadTask(a, (Category) a.categories.get(a.categories.size() - 1)).start();
                return;
            }
            case 2: {
                CatchUpLiveActivity a = (CatchUpLiveActivity) activity;
                if (a.isFinishing()) return;
                a.progressDialog.dismiss();
                a.items.clear();
                a.items.addAll(items);
                a.adapter = new ContentAdapter(a.items, new CatchUpItemClickListener(a));
                a.recyclerView.setAdapter(a.adapter);
                a.updateEmptyState();
                return;
            }
            case 3: {
                CategoriesActivity a = (CategoriesActivity) activity;
                if (a.isFinishing()) return;
                a.progressDialog.dismiss();
                a.items.clear();
                a.items.addAll(items);
                a.adapter = new CategoryGridAdapter(a, a.items, a.adManager);
                a.recyclerView.setAdapter(a.adapter);
                a.updateEmptyState();
                return;
            }
            case 6: {
                LocalStorageActivity a = (LocalStorageActivity) activity;
                if (a.isFinishing()) return;
                a.loadingDialog.dismiss();
                a.videos.clear();
                a.videos.addAll(items);
                a.videoAdapter = new ContentAdapter(a.videos, new LocalStorageListener(a));
                a.videoList.setAdapter(a.videoAdapter);
                a.updateEmptyState();
                return;
            }
            case 7: {
                SettingClearDataActivity a = (SettingClearDataActivity) activity;
                if (a.isFinishing()) return;
                a.progressDialog.dismiss();
                // Measured after deletion, so the size shown is whatever remained in both caches.
                a.cacheSize = FormatUtils.formatFileSize(SettingClearDataActivity.directorySize(a.getCacheDir())
                        + SettingClearDataActivity.directorySize(a.getExternalCacheDir()));
                a.refreshItems();
                Toasty.makeText(a, a.getString(R.string.clear_cache), Toasty.SUCCESS);
                return;
            }
            case 8: {
                SingleStreamActivity a = (SingleStreamActivity) activity;
                if (a.isFinishing()) return;
                a.items.clear();
                a.items.addAll(items);
                // Modes 8 and 9 pass MultiTaskRunner the same mode number as their click handler.
                a.recyclerView.setAdapter(new ContentAdapter(a, a.items, new MultiTaskRunner(a, 8)));
                a.updateEmptyState();
                return;
            }
            case 9: {
                UsersListActivity a = (UsersListActivity) activity;
                if (a.isFinishing()) return;
                a.items.clear();
                a.items.addAll(items);
                a.recyclerView.setAdapter(new MultiTypeAdapter(a, a.items, new MultiTaskRunner(a, 9)));
                a.updateEmptyState();
                return;
            }
            default:
        }
    }

    /** The stored live channels as the panel sent them, with tv_archive. */
    private static ArrayList<JSONObject> liveChannels(LogoutTask store) throws Exception {
        ArrayList<JSONObject> list = new ArrayList<>();
        // A missing or empty json_live gives an empty list, so modes 0 and 2 then show nothing
        // instead of failing.
        String json = store.getString("json_live", "");
        if (json == null || json.isEmpty()) return list;
        // Text that is not a JSON array throws into doInBackground's catch; entries that are not
        // objects are skipped.
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) list.add(o);
        }
        return list;
    }

    /**
     * Recursion empties a subdirectory before deleting it, because File.delete removes only empty
     * directories; a failed delete is ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
