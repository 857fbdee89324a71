/*
 * Shows search results. All three modes follow one flow: hide the spinner, treat status "1" with
 * rows as success, and otherwise show the empty state and a no-data toast. They differ only in
 * adapter and item listener: mode 0 uses MovieAdapter2 with a series listener, mode 1 uses
 * MovieAdapter2 with a movie listener, and others use a ChannelListAdapter with a live-channel
 * listener. onStart does the same in every mode.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.activity.SearchActivity;
import cyrorio.player.bypass.material.Toasty;

import app.listener.ResultCallback;
import app.ui.ChannelListAdapter;
import app.ui.SeriesCallback;
import app.ui.MovieAdapter2;
import app.ui.OnItemSelectedListener;

public final class SearchLoadCallback
        implements ResultCallback {

    public final SearchActivity activity;
    public final int mode;

    public SearchLoadCallback(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(String status, ArrayList items) {

        // The mode maps onto SearchResultItemListener's modes as 0 to 1 (series), 1 to 2 (stream),
        // and anything else to 0 (live channel).
        switch (mode) {

            case 0:

                SearchActivity a = activity;

                if (!a.isFinishing()) {
                    a.progressBar.setVisibility(View.GONE);

                    // A null status throws here; any value other than "1" is treated as no data.
                    if (status.equals("1")) {

                        if (items.isEmpty()) {
                            a.updateEmptyState(true);
                            Toasty.makeText(
                                    a,
                                    a.getString(R.string.err_no_data_found),
                                    0);

                        } else {
                            // SearchResultItemListener implements both interfaces, so the cast
                            // picks which MovieAdapter2 constructor runs: SeriesCallback here and
                            // OnItemSelectedListener in mode 1.
                            MovieAdapter2 liveAdapter =
                                    new MovieAdapter2(
                                            (Context) a,
                                            items,
                                            (SeriesCallback) new SearchResultItemListener(a, items, 1));

                            a.resultList.setAdapter(liveAdapter);
                            a.updateEmptyState(false);
                        }

                    } else {
                        Toasty.makeText(
                                a,
                                a.getString(R.string.err_no_data_found),
                                0);

                        a.updateEmptyState(true);
                    }
                }
                return;

            case 1:

                SearchActivity b = activity;

                if (!b.isFinishing()) {
                    b.progressBar.setVisibility(View.GONE);

                    if (status.equals("1")) {

                        if (items.isEmpty()) {
                            b.updateEmptyState(true);
                            Toasty.makeText(
                                    b,
                                    b.getString(R.string.err_no_data_found),
                                    0);

                        } else {
                            // The same adapter class as mode 0, but the OnItemSelectedListener
                            // cast selects the other constructor, and listener mode 2 opens
                            // streams.
                            MovieAdapter2 liveAdapter =
                                    new MovieAdapter2(
                                            (Context) b,
                                            items,
                                            (OnItemSelectedListener) new SearchResultItemListener(b, items, 2));

                            b.resultList.setAdapter(liveAdapter);
                            b.updateEmptyState(false);
                        }

                    } else {
                        Toasty.makeText(
                                b,
                                b.getString(R.string.err_no_data_found),
                                0);

                        b.updateEmptyState(true);
                    }
                }
                return;

            default:

                SearchActivity c = activity;

                if (!c.isFinishing()) {
                    c.progressBar.setVisibility(View.GONE);

                    if (status.equals("1")) {

                        if (items.isEmpty()) {
                            c.updateEmptyState(true);
                            Toasty.makeText(
                                    c,
                                    c.getString(R.string.err_no_data_found),
                                    0);

                        } else {
                            // The listener gets the same items list as the adapter, so a tapped
                            // position indexes the matching row.
                            ChannelListAdapter liveAdapter =
                                    new ChannelListAdapter(
                                            c,
                                            items,
                                            new SearchResultItemListener(c, items, 0));

                            c.resultList.setAdapter(liveAdapter);
                            c.updateEmptyState(false);
                        }

                    } else {
                        Toasty.makeText(
                                c,
                                c.getString(R.string.err_no_data_found),
                                0);

                        c.updateEmptyState(true);
                    }
                }
        }
    }

    @Override
    public final void onStart() {

        switch (mode) {

            case 0:

                SearchActivity a = activity;

                a.progressBar.setVisibility(View.VISIBLE);
                a.emptyContainer.setVisibility(View.GONE);
                // onResult never sets resultList visible itself; it only installs the adapter and
                // calls updateEmptyState.
                a.resultList.setVisibility(View.GONE);
                return;

            case 1:

                SearchActivity b = activity;

                b.progressBar.setVisibility(View.VISIBLE);
                b.emptyContainer.setVisibility(View.GONE);
                b.resultList.setVisibility(View.GONE);
                return;

            default:

                SearchActivity c = activity;

                c.progressBar.setVisibility(View.VISIBLE);
                c.emptyContainer.setVisibility(View.GONE);
                c.resultList.setVisibility(View.GONE);
        }
    }
}
