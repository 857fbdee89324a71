/*
 * Handles a tap on a row for three kinds of list, chosen by type. Type 0, from the CategoryAdapter
 * constructor, marks the tapped category as selected, redraws the list and reports the category's
 * index in the unfiltered list to the CategorySelectListener. Type 1 treats the owner as a
 * ContentAdapter whose callback targets a SingleStreamActivity and, when the device is online,
 * records the login type and starts ExoPlayerActivity with a stream's name and URL. Any other type
 * treats the owner as a VodCategoryAdapter whose listener targets a SignInDeviceActivity and, when
 * online, starts an ActivationTask with a request's URL and credentials.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.media.InstallerHelper;

import java.util.List;

import cyrorio.player.R;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.SignInDeviceActivity;
import cyrorio.player.activity.SingleStreamActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.NetworkUtils;
import app.ui.callbacks.MultiTaskRunner;
import app.model.ActivationRequest;
import app.model.CategoryItem;
import app.model.StreamItem2;
import app.loader.ActivationTask;
import app.util.PlayerUtils;
import androidx.recyclerview.widget.RecyclerView;

public final class RowClickListener implements View.OnClickListener {
    /**
     * 0 for category rows; with the holder constructor, 1 means a stream row and any other value
     * an activation-request row.
     */
    public final int type;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> owner;
    public final int position;
    /**
     * A CategoryItem for type 0, otherwise the row's view holder.
     */
    public final Object item;

    public RowClickListener(CategoryAdapter owner, int position, CategoryItem item) {
        this.type = 0;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    public RowClickListener(RecyclerView.Adapter<RecyclerView.ViewHolder> owner, RecyclerView.ViewHolder holder, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.item = holder;
        this.position = position;
    }

    // Handles the click for whichever kind of row this listener was created for.
    @Override
    public final void onClick(View view) {
        // Used only by case 0, where it ends as the matching index in allItems or -1.
        int finalListIndex = 0;
        int currentType = this.type;
        int clickedPosition = this.position;
        Object obj = this.item;

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.owner;
        switch (currentType) {
            case 0:
            {
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                CategoryItem categoryItem = (CategoryItem) obj;
                // Set directly rather than through setSelectedPosition, with the same effect of
                // redrawing every row.
                categoryAdapter.selectedPosition = clickedPosition;
                categoryAdapter.notifyDataSetChanged();
                CategorySelectListener categoryListener = categoryAdapter.listener;
                String categoryId = categoryItem.id;
                List<CategoryItem> fullList = categoryAdapter.allItems;

                // Position of the clicked category in the unfiltered list, or -1.
                while (true) {
                    if (finalListIndex >= fullList.size()) {
                        finalListIndex = -1;
                        break;
                    } else if (categoryId.equals(((CategoryItem) fullList.get(finalListIndex)).id)) {
                        break;
                    } else {
                        finalListIndex++;
                    }
                }

                // For example, if a filtered list shows only the third category of allItems at
                // position 0, clickedPosition is 0 but the listener receives 2; -1 is passed when
                // the id is not in allItems.
                categoryListener.onSelected(finalListIndex);
                return;
            }
            case 1:
            {
                ContentAdapter streamAdapter = (ContentAdapter) adapter;
                RecyclerView.ViewHolder holder = (ItemViewHolder) obj;
                MultiTaskRunner playbackClickHandler = (MultiTaskRunner) streamAdapter.callback;
                StreamItem2 streamItem2 = (StreamItem2) ((List) streamAdapter.items).get(holder.getBindingAdapterPosition());
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) playbackClickHandler.target;
                // Calling getClass throws a NullPointerException here if the target is null,
                // before anything else runs.
                singleStreamActivity.getClass();
                // Without a network connection only an error toast is shown; nothing is saved or
                // started.
                if (!NetworkUtils.isConnected(singleStreamActivity)) {
                    Toasty.makeText(singleStreamActivity, singleStreamActivity.getString(R.string.err_internet_not_connected), Toasty.ERROR);
                    return;
                }
                new InstallerHelper(singleStreamActivity);
                // Stores login_type "single_stream" in private preferences with apply, which
                // writes in the background, before the player is opened.
                singleStreamActivity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit().putString("login_type", "single_stream").apply();
                Intent intent = new Intent(singleStreamActivity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "single");
                // Name and URL come from the activity's items list at the position captured when
                // the listener was created.
                intent.putExtra("video_name", ((StreamItem2) singleStreamActivity.items.get(clickedPosition)).name);
                intent.putExtra("video_url", ((StreamItem2) singleStreamActivity.items.get(clickedPosition)).url);
                singleStreamActivity.startActivity(intent);
                return;
            }
        }

        {
            VodCategoryAdapter vodAdapter = (VodCategoryAdapter) adapter;
            RecyclerView.ViewHolder viewHolder = (UserHolder) obj;
            MultiTaskRunner multiTaskRunner = (MultiTaskRunner) vodAdapter.listener;
            ActivationRequest request = (ActivationRequest) vodAdapter.items.get(viewHolder.getBindingAdapterPosition());
            SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) multiTaskRunner.target;
            // The request to send is read from the activity's items list at the position captured
            // when the listener was created.
            ActivationRequest pendingRequest = (ActivationRequest) signInDeviceActivity.items.get(clickedPosition);
            if (!NetworkUtils.isConnected(signInDeviceActivity)) {
                // Offline, a short toast is the only effect.
                Toast.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            } else {
                // ActivationTask gets the request's url and a credentials body built from its
                // username and password, and is started at once; its first argument is a w5.e_2
                // object made from the activity and the request.
                new ActivationTask(new w5.e_2(9, signInDeviceActivity, pendingRequest),
                        pendingRequest.url,
                        PlayerUtils.buildCredentialsBody(pendingRequest.username, pendingRequest.password)).start();
            }
        }
    }
}
