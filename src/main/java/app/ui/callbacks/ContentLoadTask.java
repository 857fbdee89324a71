/*
 * Runs one background load for a single host screen or fragment and renders the result back on it;
 * the constructor fixes both the host and the mode. onPreExecute shows progress and prepares host
 * state. doInBackground fills buffer, or in mode 0 the activity's filteredItems, and returns "1"
 * when its step completes or "0" when anything throws. onPostExecute reads that same buffer to
 * update the views. Modes 1 to 3 pull from the host's repository, mode 0 filters the activity's
 * items by day, and modes 4 and 5 copy one page of ten from the fragment's allItems, using the
 * page number that onPreExecute has just advanced.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ScreenCallback;

import app.ui.MultiTypeAdapter;
import app.ui.RadioAdapter;
import app.ui.VodCategoryAdapter;
import app.util.BaseTask;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import cyrorio.player.R;
import cyrorio.player.activity.CatchUpEpgActivity;
import callbacks.CatchUpClickListener;
import cyrorio.player.activity.EPGOneActivity;
import cyrorio.player.activity.EPGTwoActivity;
import cyrorio.player.activity.RadioActivity;
import fragment.ContentRowsFragment;
import fragment.VodListFragment;
import app.config.AppConfig;
import app.model.CatchUpItem;
import app.model.Category;
import app.model.VodCategory;

/**
 * One task class serves six hosts. The constructor fixes mode, and mode decides how target and
 * buffer are cast in all three callbacks, so a new host type needs its own mode handled in each
 * switch.
 */
public final class ContentLoadTask extends BaseTask {

    /**
     * Ranges from 0 to 5 and is set only in the constructors. Mode 5 is reached through the
     * default branches.
     */
    public final int mode;
    /**
     * The host that the mode casts to; all three steps use its views and lists.
     */
    public final Object target;
    /**
     * Shared between the background and post steps. In modes 1 to 5 it is a new empty ArrayList
     * that doInBackground fills and onPostExecute reads. In mode 0 it is the Category whose day
     * selects items.
     */
    public final Serializable buffer;

    /**
     * Each task gets its own empty buffer, so a second task on the same host carries no items over
     * in its buffer.
     */
    public ContentLoadTask(EPGOneActivity activity) {
        super();
        this.mode = 1;
        this.target = activity;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(EPGTwoActivity activity) {
        super();
        this.mode = 2;
        this.target = activity;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(RadioActivity activity) {
        super();
        this.mode = 3;
        this.target = activity;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(ContentRowsFragment fragment) {
        super();
        this.mode = 4;
        this.target = fragment;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(VodListFragment fragment) {
        super();
        this.mode = 5;
        this.target = fragment;
        this.buffer = new ArrayList<>();
    }
    /**
     * Mode 0 puts the category in buffer instead of a list, so its matches go straight into the
     * activity's filteredItems.
     */
    public ContentLoadTask(CatchUpEpgActivity activity, Category category) {
        super();
        this.mode = 0;
        this.target = activity;
        this.buffer = category;
    }

    /**
     * The returned String serves as a status flag for onPostExecute. When a step throws midway,
     * the partial results stay in the buffer, because nothing is rolled back.
     */
    @Override
    public final String doInBackground() {

        switch (mode) {
            case 0: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) target;
                Category category = (Category) buffer;
                String result = "0";
                try {
                    // Each item's startTime is parsed with the activity's own dateParser and
                    // printed again as yyyy-MM-dd. Only the calendar day is then compared with
                    // category.day, as plain strings, so the time of day plays no part.
                    SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    for (int i = 0; i < activity.items.size(); i++) {
                        Date date = activity.dateParser.parse(((CatchUpItem) activity.items.get(i)).startTime);
                        if (date != null) {
                            String formattedDate = targetFormat.format(date);
                            if (category.day.equals(formattedDate)){
                                // filteredItems is written here and shown in onPostExecute.
                                // onPreExecute has already emptied it, so matches from an earlier
                                // run do not pile up.
                                activity.filteredItems.add((CatchUpItem) activity.items.get(i));
                            }
                        }
                    }
                    // Reached only when every item was checked. An exception on any item ends the
                    // loop with "0" and keeps the matches found before it.
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 1: {
                String result = "0";
                try {
                    ArrayList programs = (ArrayList) buffer;
                    EPGOneActivity activity = (EPGOneActivity) target;
                    // Programs for the activity's channelId are appended to the task's buffer, not
                    // to the activity's items. onPostExecute copies them across.
                    programs.addAll(activity.repository.getPrograms(activity.channelId));
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 2: {
                String result = "0";
                try {
                    ArrayList programs = (ArrayList) buffer;
                    EPGTwoActivity activity = (EPGTwoActivity) target;
                    programs.addAll(activity.repository.getPrograms(activity.channelId));
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 3: {
                String result = "0";
                try {
                    ((ArrayList) buffer).addAll(((RadioActivity) target).repository.getRadios());
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 4: {
                String result = "0";
                ContentRowsFragment fragment = (ContentRowsFragment) target;
                try {
                    ArrayList<VodCategory> allItems = fragment.allItems;
                    // An empty allItems still returns "1" with an empty buffer, which the post
                    // step treats like an empty page.
                    if (!allItems.isEmpty()){
                        // Pages hold ten items, and page counts from 1 here because onPreExecute
                        // increments it first. For page 3 with 25 items, start is 20 and end is
                        // min(30, 25) = 25, so items 20 to 24 are copied. For page 4, start is 30
                        // and end is 25, so the loop copies nothing.
                        int start = (fragment.page - 1) * 10;
                        int end = Math.min(start + 10, allItems.size());
                        for (int i = start; i < end; i++) {
                            ((ArrayList<VodCategory>) buffer).add(allItems.get(i));
                        }
                    }
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            default: {
                String result = "0";
                VodListFragment fragment = (VodListFragment) target;
                try {
                    ArrayList<VodCategory> allItems = fragment.allItems;
                    if (!allItems.isEmpty()){
                        // Uses the same ten-item paging as mode 4, over the VodListFragment's
                        // allItems.
                        int start = (fragment.page - 1) * 10;
                        int end = Math.min(start + 10, allItems.size());
                        for (int i = start; i < end; i++) {
                            ((ArrayList<VodCategory>) buffer).add(allItems.get(i));
                        }
                    }
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
        }

    }

    /**
     * p is the String returned by doInBackground. Modes 0 to 3 branch on whether any items arrived
     * rather than on that flag. A finishing host is left untouched, progress view included.
     */
    @Override
    public final void onPostExecute(Object p) {

        switch (mode) {
            case 0: {
                String result = (String) p;
                CatchUpEpgActivity activity = (CatchUpEpgActivity) target;
                if (activity.isFinishing()) {
                    break;
                }
                // Each run sets a new vertical LinearLayoutManager and a new VodCategoryAdapter
                // over filteredItems, and shows the list again after onPreExecute hid it.
                activity.progressView.setVisibility(View.GONE);
                if(activity.filteredItems.isEmpty()) {
                    activity.showEmpty(true);
                }else {
                    RecyclerView recyclerView = activity.findViewById(R.id.rv_epg);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setNestedScrollingEnabled(false);
                    VodCategoryAdapter adapter = new VodCategoryAdapter(activity.settings.getTimeFormat(), activity.filteredItems, new CatchUpClickListener(activity));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                String result = (String) p;
                ArrayList programs = (ArrayList) buffer;
                EPGOneActivity activity = (EPGOneActivity) target;
                if (activity.isFinishing()) {
                    break;
                }
                activity.progressView.setVisibility(View.GONE);
                // With no programs the EPG layout is swapped for its empty layout, and nothing is
                // appended.
                if(programs.isEmpty()) {
                    View lEmpty = activity.findViewById(R.id.ll_epg_empty);
                    View lItems = activity.findViewById(R.id.ll_epg);
                    lItems.setVisibility(View.GONE);
                    lEmpty.setVisibility(View.VISIBLE);
                }else {
                    // Programs are appended to activity.items, which this class never clears, and
                    // a fresh adapter is built. The selected position is copied onto the adapter
                    // before notifyDataSetChanged, so the first draw already marks that row.
                    activity.items.addAll(programs);
                    activity.adapter = new MultiTypeAdapter(activity, activity.items, new ScreenCallback(activity, 22));
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.adapter.selected = activity.selected;
                    activity.adapter.notifyDataSetChanged();
                    activity.refreshView();
                }
                break;
            }
            case 2: {
                String result = (String) p;
                ArrayList programs = (ArrayList) buffer;
                EPGTwoActivity activity = (EPGTwoActivity) target;
                if (activity.isFinishing()) {
                    break;
                }
                activity.progressView.setVisibility(View.GONE);
                if(programs.isEmpty()) {
                    View lEmpty = activity.findViewById(R.id.ll_epg_empty);
                    View lItems = activity.findViewById(R.id.ll_epg);
                    lItems.setVisibility(View.GONE);
                    lEmpty.setVisibility(View.VISIBLE);
                }else{
                    activity.items.addAll(programs);
                    activity.adapter = new MultiTypeAdapter(activity, activity.items, new ScreenCallback(activity, 23));
                    activity.recyclerView.setAdapter(activity.adapter);
                    // Mode 2 also highlights the selected row on the activity and wires the player
                    // view to an EpgPlayClickListener with action 1. Mode 1 calls refreshView
                    // instead.
                    activity.highlightSelected(activity.selected);
                    activity.adapter.selected = activity.selected;
                    activity.adapter.notifyDataSetChanged();
                    activity.findViewById(R.id.vw_player).setOnClickListener(new EpgPlayClickListener(activity, 1));
                }
                break;
            }
            case 3: {
                String result = (String) p;
                ArrayList radios = (ArrayList) buffer;
                RadioActivity activity = (RadioActivity) target;
                if (activity.isFinishing()) {
                    break;
                }
                // Closes the dialog that onPreExecute showed, before either outcome is handled.
                activity.progressDialog.dismiss();
                if (radios.isEmpty()) {
                    activity.updateEmptyState();
                    break;
                }
                activity.radios.addAll(radios);
                // The shared radio index goes back to 0 and AppConfig.radioList is refilled with
                // this activity's radios. syncSharedList runs after the shared list has been filled.
                AppConfig.radioIndex = 0;
                AppConfig.radioList.clear();
                AppConfig.radioList.addAll(activity.radios);
                activity.syncSharedList();
                RadioAdapter adapter = new RadioAdapter(activity, activity.radios, new ScreenCallback(activity, 29));
                activity.recyclerView.setAdapter(adapter);
                activity.updateEmptyState();
                break;
            }
            case 4: {
                String result = (String) p;
                ContentRowsFragment fragment = (ContentRowsFragment) target;
                // A null getActivity() means the fragment is no longer attached, and then no views
                // are touched.
                if (fragment.getActivity() != null) {
                    ArrayList<VodCategory> pageItems = (ArrayList<VodCategory>) buffer;
                    // Fragments check the result string. On "0" or an empty page the rows
                    // already loaded show again, as onPreExecute hid them.
                    if(result.equals("1")){
                        if (pageItems.isEmpty()) {
                            fragment.contentView.setVisibility(View.VISIBLE);
                            fragment.progressView.setVisibility(View.GONE);
                        } else {
                            // Page items are appended to the items earlier pages loaded, before
                            // the adapter is refreshed.
                            fragment.items.addAll(pageItems);
                            fragment.refreshAdapter();
                            fragment.contentView.setVisibility(View.VISIBLE);
                            fragment.progressView.setVisibility(View.GONE);
                        }
                    }else {
                        fragment.contentView.setVisibility(View.VISIBLE);
                        fragment.progressView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default: {
                String result = (String) p;
                VodListFragment fragment = (VodListFragment) target;
                if (fragment.getActivity() != null) {
                    ArrayList<VodCategory> pageItems = (ArrayList<VodCategory>) buffer;
                    if(result.equals("1")){
                        if (pageItems.isEmpty()) {
                            fragment.contentView.setVisibility(View.VISIBLE);
                            fragment.progressView.setVisibility(View.GONE);
                        } else {
                            fragment.items.addAll(pageItems);
                            fragment.refreshAdapter();
                            fragment.contentView.setVisibility(View.VISIBLE);
                            fragment.progressView.setVisibility(View.GONE);
                        }
                    }else {
                        fragment.contentView.setVisibility(View.VISIBLE);
                        fragment.progressView.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }

    }

    /**
     * Modes 4 and 5 must advance the page here, because doInBackground only reads it.
     */
    @Override
    public final void onPreExecute() {

        switch (mode) {
            case 0: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) target;
                activity.progressView.setVisibility(View.VISIBLE);
                // Mode 0 hides both the empty view and the list, and empties filteredItems so that
                // doInBackground refills it from scratch.
                activity.emptyView.setVisibility(View.GONE);
                activity.findViewById(R.id.rv_epg).setVisibility(View.GONE);
                if (!activity.filteredItems.isEmpty()){
                    activity.filteredItems.clear();
                }
                break;
            }
            case 1:
                ((EPGOneActivity) target).progressView.setVisibility(View.VISIBLE);
                break;
            case 2:
                ((EPGTwoActivity) target).progressView.setVisibility(View.VISIBLE);
                break;
            case 3:
                ((RadioActivity) target).progressDialog.show();
                break;
            case 4: {
                ContentRowsFragment fragment = (ContentRowsFragment) target;
                // Marks the fragment as loading, then advances page so that the background step
                // copies the next slice of ten. Starting from a page of 0, the first run copies
                // items 0 to 9.
                fragment.loading = true;
                fragment.page++;
                fragment.contentView.setVisibility(View.GONE);
                fragment.progressView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                VodListFragment fragment = (VodListFragment) target;
                // Does the same as mode 4, for the VodListFragment.
                fragment.loading = true;
                fragment.page++;
                fragment.contentView.setVisibility(View.GONE);
                fragment.progressView.setVisibility(View.VISIBLE);
                break;
            }
        }

    }
}
