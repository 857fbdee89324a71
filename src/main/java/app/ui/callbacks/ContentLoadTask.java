package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.decoder.mpegh.a_2;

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
import fragment.LiveListFragment;
import fragment.VodListFragment;
import app.config.AppConfig;
import app.model.CatchUpItem;
import app.model.Category;
import app.model.VodCategory;

/**
 * One task class serves six hosts. The constructor fixes mode, and mode decides how host2 and
 * buffer are cast in all three callbacks, so a new host type needs its own mode handled in each
 * switch.
 */
public final class ContentLoadTask extends BaseTask {

    public final int mode;
    public final Object host2;
    public final Serializable buffer;

    /**
     * Modes 1 to 5 get a fresh list that doInBackground fills and onPostExecute reads. Each task
     * run has its own buffer.
     */
    public ContentLoadTask(EPGOneActivity activity) {
        super();
        this.mode = 1;
        this.host2 = activity;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(EPGTwoActivity activity) {
        super();
        this.mode = 2;
        this.host2 = activity;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(RadioActivity activity) {
        super();
        this.mode = 3;
        this.host2 = activity;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(LiveListFragment fragment) {
        super();
        this.mode = 4;
        this.host2 = fragment;
        this.buffer = new ArrayList<>();
    }
    public ContentLoadTask(VodListFragment fragment) {
        super();
        this.mode = 5;
        this.host2 = fragment;
        this.buffer = new ArrayList<>();
    }
    /**
     * Mode 0 uses buffer to carry the Category instead of a result list. Its matches go straight
     * into activity.filteredItems.
     */
    public ContentLoadTask(CatchUpEpgActivity activity, Category category) {
        super();
        this.mode = 0;
        this.host2 = activity;
        this.buffer = category;
    }

    @Override
    public final String doInBackground() {

        switch (mode) {
            case 0: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) host2;
                Category category = (Category) buffer;
                String result = "0";
                try {
                    SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    for (int i = 0; i < activity.items.size(); i++) {
                        // Items are matched by calendar day. Each startTime is parsed with the
                        // activity's parser and reformatted as yyyy-MM-dd in the default locale,
                        // so category.day must be text in that same form. If one startTime fails
                        // to parse, the loop stops and the result is "0".
                        Date date = activity.dateParser.parse(((CatchUpItem) activity.items.get(i)).startTime);
                        if (date != null) {
                            String formattedDate = targetFormat.format(date);
                            if (category.day.equals(formattedDate)){
                                activity.filteredItems.add((CatchUpItem) activity.items.get(i));
                            }
                        }
                    }
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 1: {
                String result = "0";
                try {
                    ArrayList pBuf = (ArrayList) buffer;
                    EPGOneActivity pHost = (EPGOneActivity) host2;
                    pBuf.addAll(pHost.repository.getPrograms(pHost.channelId));
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 2: {
                String result1 = "0";
                try {
                    ArrayList m2Buf = (ArrayList) buffer;
                    EPGTwoActivity m2Host = (EPGTwoActivity) host2;
                    m2Buf.addAll(m2Host.repository.getPrograms(m2Host.channelId));
                    result1 = "1";
                } catch (Exception ignored) {
                }
                return result1;
            }
            case 3: {
                String result2 = "0";
                try {
                    ((ArrayList) buffer).addAll(((RadioActivity) host2).repository.getRadios());
                    result2 = "1";
                } catch (Exception ignored) {
                }
                return result2;
            }
            case 4: {
                String result3 = "0";
                LiveListFragment m4Host = (LiveListFragment) host2;
                try {
                    ArrayList<VodCategory> allItems = m4Host.allItems;
                    if (!allItems.isEmpty()){
                        // page is 1-based and onPreExecute raises it before this runs. Pages slice
                        // ten items each: page 1 gives indexes 0..9 and page 3 gives 20..29. With
                        // 25 items, page 3 gives 20..24. On page 4 start is past the end, so
                        // nothing is added and the buffer stays empty.
                        int start = (m4Host.page - 1) * 10;
                        int end = Math.min(start + 10, allItems.size());
                        for (int i = start; i < end; i++) {
                            ((ArrayList<VodCategory>) buffer).add(allItems.get(i));
                        }
                    }
                    result3 = "1";
                } catch (Exception ignored) {
                }
                return result3;
            }
            default: {
                String result4 = "0";
                VodListFragment m5Host = (VodListFragment) host2;
                try {
                    ArrayList<VodCategory> allItems = m5Host.allItems;
                    if (!allItems.isEmpty()){
                        // Same ten-item paging as the live list. Page 2 of 15 items yields indexes
                        // 10..14.
                        int start = (m5Host.page - 1) * 10;
                        int end = Math.min(start + 10, allItems.size());
                        for (int i = start; i < end; i++) {
                            ((ArrayList<VodCategory>) buffer).add(allItems.get(i));
                        }
                    }
                    result4 = "1";
                } catch (Exception ignored) {
                }
                return result4;
            }
        }

    }

    @Override
    public final void onPostExecute(Object p) {

        switch (mode) {
            case 0: {
                String result = (String) p;
                CatchUpEpgActivity activity = (CatchUpEpgActivity) host2;
                if (activity.isFinishing()) {
                    break;
                }
                activity.progressView.setVisibility(View.GONE);
                // In modes 0 to 3 the UI follows the list contents, not p. A load that threw with
                // nothing added shows the same empty state as a real empty result.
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
                String result1 = (String) p;
                ArrayList pBuf = (ArrayList) buffer;
                EPGOneActivity pHost = (EPGOneActivity) host2;
                if (pHost.isFinishing()) {
                    break;
                }
                pHost.progressView.setVisibility(View.GONE);
                if(pBuf.isEmpty()) {
                    View lEmpty = pHost.findViewById(R.id.ll_epg_empty);
                    View lItems = pHost.findViewById(R.id.ll_epg);
                    lItems.setVisibility(View.GONE);
                    lEmpty.setVisibility(View.VISIBLE);
                }else {
                    // Results are appended to the activity's items and the adapter is rebuilt.
                    // selected is copied into the adapter before notifyDataSetChanged so the
                    // redraw already marks it.
                    pHost.items.addAll(pBuf);
                    pHost.adapter = new MultiTypeAdapter(pHost, pHost.items, new a_2(pHost, 22));
                    pHost.recyclerView.setAdapter(pHost.adapter);
                    pHost.adapter.selected = pHost.selected;
                    pHost.adapter.notifyDataSetChanged();
                    pHost.refreshView();
                }
                break;
            }
            case 2: {
                String result2 = (String) p;
                ArrayList m2Buf = (ArrayList) buffer;
                EPGTwoActivity m2Host = (EPGTwoActivity) host2;
                if (m2Host.isFinishing()) {
                    break;
                }
                m2Host.progressView.setVisibility(View.GONE);
                if(m2Buf.isEmpty()) {
                    View lEmpty = m2Host.findViewById(R.id.ll_epg_empty);
                    View lItems = m2Host.findViewById(R.id.ll_epg);
                    lItems.setVisibility(View.GONE);
                    lEmpty.setVisibility(View.VISIBLE);
                }else{
                    m2Host.items.addAll(m2Buf);
                    m2Host.adapter = new MultiTypeAdapter(m2Host, m2Host.items, new a_2(m2Host, 23));
                    m2Host.recyclerView.setAdapter(m2Host.adapter);
                    m2Host.highlightSelected(m2Host.selected);
                    m2Host.adapter.selected = m2Host.selected;
                    m2Host.adapter.notifyDataSetChanged();
                    m2Host.findViewById(R.id.vw_player).setOnClickListener(new EpgPlayClickListener(m2Host, 1));
                }
                break;
            }
            case 3: {
                String result3 = (String) p;
                ArrayList m3Buf = (ArrayList) buffer;
                RadioActivity m3Host = (RadioActivity) host2;
                if (m3Host.isFinishing()) {
                    break;
                }
                m3Host.progressDialog.dismiss();
                if (m3Buf.isEmpty()) {
                    m3Host.updateEmptyState();
                    break;
                }
                m3Host.radios.addAll(m3Buf);
                // The shared radio index goes back to 0 and AppConfig.radioList is refilled with
                // this activity's radios. syncSharedList runs after the shared list has been filled.
                AppConfig.radioIndex = 0;
                AppConfig.radioList.clear();
                AppConfig.radioList.addAll(m3Host.radios);
                m3Host.syncSharedList();
                RadioAdapter adapter = new RadioAdapter(m3Host, m3Host.radios, new a_2(m3Host, 29));
                m3Host.recyclerView.setAdapter(adapter);
                m3Host.updateEmptyState();
                break;
            }
            case 4: {
                String result4 = (String) p;
                LiveListFragment m4Host = (LiveListFragment) host2;
                if (m4Host.getActivity() != null) {
                    ArrayList<VodCategory> m4Buf = (ArrayList<VodCategory>) buffer;
                    // Fragments check the result string. On "0" or an empty page the rows
                    // already loaded show again, as onPreExecute hid them.
                    if(result4.equals("1")){
                        if (m4Buf.isEmpty()) {
                            m4Host.contentView.setVisibility(View.VISIBLE);
                            m4Host.progressView.setVisibility(View.GONE);
                        } else {
                            m4Host.items.addAll(m4Buf);
                            m4Host.refreshAdapter();
                            m4Host.contentView.setVisibility(View.VISIBLE);
                            m4Host.progressView.setVisibility(View.GONE);
                        }
                    }else {
                        m4Host.contentView.setVisibility(View.VISIBLE);
                        m4Host.progressView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default: {
                String result5 = (String) p;
                VodListFragment m5Host = (VodListFragment) host2;
                if (m5Host.getActivity() != null) {
                    ArrayList<VodCategory> m4Buf = (ArrayList<VodCategory>) buffer;
                    if(result5.equals("1")){
                        if (m4Buf.isEmpty()) {
                            m5Host.contentView.setVisibility(View.VISIBLE);
                            m5Host.progressView.setVisibility(View.GONE);
                        } else {
                            m5Host.items.addAll(m4Buf);
                            m5Host.refreshAdapter();
                            m5Host.contentView.setVisibility(View.VISIBLE);
                            m5Host.progressView.setVisibility(View.GONE);
                        }
                    }else {
                        m5Host.contentView.setVisibility(View.VISIBLE);
                        m5Host.progressView.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }

    }

    @Override
    public final void onPreExecute() {

        switch (mode) {
            case 0: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) host2;
                activity.progressView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.findViewById(R.id.rv_epg).setVisibility(View.GONE);
                // Clears the previous run's matches, because doInBackground only ever adds to
                // filteredItems.
                if (!activity.filteredItems.isEmpty()){
                    activity.filteredItems.clear();
                }
                break;
            }
            case 1:
                ((EPGOneActivity) host2).progressView.setVisibility(View.VISIBLE);
                break;
            case 2:
                ((EPGTwoActivity) host2).progressView.setVisibility(View.VISIBLE);
                break;
            case 3:
                ((RadioActivity) host2).progressDialog.show();
                break;
            case 4: {
                LiveListFragment m4Host = (LiveListFragment) host2;
                // page++ must come before doInBackground because the slice start is computed from
                // page. Content is hidden until the new page arrives.
                m4Host.loading = true;
                m4Host.page++;
                m4Host.contentView.setVisibility(View.GONE);
                m4Host.progressView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                VodListFragment m5Host = (VodListFragment) host2;
                m5Host.loading = true;
                m5Host.page++;
                m5Host.contentView.setVisibility(View.GONE);
                m5Host.progressView.setVisibility(View.VISIBLE);
                break;
            }
        }

    }
}
