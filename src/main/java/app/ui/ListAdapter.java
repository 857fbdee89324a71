/*
 * Drives a RecyclerView over one list whose element type depends on kind. onCreateViewHolder picks
 * the row layout and holder for that kind, and onBindViewHolder casts the item at the same
 * position to the matching model, fills the views and attaches a click listener carrying this
 * adapter and the holder. Kind never changes after construction, so one adapter uses one holder
 * type and viewType is ignored. The cast and gallery rows share loadImage.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;
import java.util.Random;

import app.common.PathUtils;
import app.model.ArtworkItem;
import app.model.CastMember;
import app.model.PlayerOption;
import app.model.SettingItem;
import app.ui.callbacks.ActionClickListener2;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.HostSettings;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One adapter for five short lists, kind fixed by the caller: 0 the clear-data entries
 * (SettingItem), 1 the cast of a movie (CastMember), 2 the notifications, 3 the sign-in choices
 * (PlayerOption), 4 the gallery images (ArtworkItem). host is the object the row clicks read: the
 * MultiTaskRunner, ActionListener or ScreenCallback the screen passed in.
 */
public final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is not copied: every count and bind reads it, so any change to it needs a
     * notify call before it shows.
     */
    public final List items;
    /**
     * Stored untyped and never read by this class; code that holds the adapter reaches it through
     * this field.
     */
    public final Object host;
    public final int kind;

    public ListAdapter(List items, Object host, int kind) {
        this.items = items;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any kind other than 0 to 3 falls to the gallery layout, so an unknown kind shows poster
        // cards instead of failing here.
        switch (this.kind) {
            case 0:
                return new ClearItemHolder(PathUtils.inflate(viewGroup, R.layout.row_list_setting, viewGroup, false));
            case 1:
                return new SeriesCardHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie, viewGroup, false));
            case 2:
                return new NotificationHolder(PathUtils.inflate(viewGroup, R.layout.row_list_menu, viewGroup, false));
            case 3:
                return new SelectOptionHolder(PathUtils.inflate(viewGroup, R.layout.row_list_setting, viewGroup, false));
            default: {
                // Gallery rows reuse the movie card layout, but only the poster and the card
                // container are looked up, since only those two are bound.
                View view = PathUtils.inflate(viewGroup, R.layout.row_list_movie, viewGroup, false);
                PosterViewHolder holder = new PosterViewHolder(view);
                holder.poster = view.findViewById(R.id.iv_movie);
                holder.container = view.findViewById(R.id.fd_movie_card);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each cast below must match the holder created for the same kind and the model type the
        // caller put in items; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ClearItemHolder holder = (ClearItemHolder) viewHolder;
                SettingItem item = (SettingItem) this.items.get(position);
                holder.clearText.setText(item.title);
                holder.iconView.setImageResource(item.iconRes);
                // A new listener is made on every bind, so a recycled holder drops the one bound
                // to its previous item.
                holder.clearRow.setOnClickListener(new ActionClickListener2(13, this, holder));
                return;
            }
            case 1: {
                SeriesCardHolder holder = (SeriesCardHolder) viewHolder;
                CastMember member = (CastMember) this.items.get(position);
                holder.name.setText(member.name);
                // "null" is what the cast loader stores for a member without a photo.
                loadImage(holder.image, "null".equals(member.profile) ? null : member.profile);
                holder.card.setOnClickListener(new ActionClickListener2(20, this, holder));
                return;
            }
            case 2: {
                NotificationHolder holder = (NotificationHolder) viewHolder;
                // Notification items are shown in their string form, so any object works; a null
                // item shows "null".
                holder.title.setText(String.valueOf(this.items.get(position)));
                holder.icon.setImageResource(R.drawable.ic_round_notifications);
                holder.row.setOnClickListener(new ActionClickListener2(21, this, holder));
                return;
            }
            case 3: {
                SelectOptionHolder holder = (SelectOptionHolder) viewHolder;
                PlayerOption option = (PlayerOption) this.items.get(position);
                holder.title.setText(option.title);
                holder.icon.setImageResource(option.icon);
                holder.row.setOnClickListener(new ActionClickListener2(25, this, holder));
                return;
            }
            default: {
                PosterViewHolder holder = (PosterViewHolder) viewHolder;
                ArtworkItem artwork = (ArtworkItem) this.items.get(position);
                loadImage(holder.poster, artwork.path);
                holder.container.setOnClickListener(new ActionClickListener(0, this, holder));
                return;
            }
        }
    }

    /**
     * TMDB paths are appended to the image base; an empty or missing path shows the placeholder.
     * Load failures keep the placeholder.
     */
    public static void loadImage(ImageHelperView view, String path) {
        // The scale type is set before either branch, so placeholders and loaded images are
        // cropped the same way.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (path == null || path.isEmpty()) {
            view.setImageResource(R.drawable.placeholder_vertical);
            return;
        }
        try {
            // Paths are appended as they are, so they need their leading slash: "/abc.jpg" becomes
            // ".../t/p/original/abc.jpg" before HostSettings.url receives it.
            RequestCreator request = Picasso.get().load(HostSettings.url("https://image.tmdb.org/t/p/original".concat(path)));
            request.placeholder(R.drawable.placeholder_vertical);
            request.error(R.drawable.placeholder_vertical);
            // With a null callback, nothing is told of success or failure; the error drawable
            // covers failures.
            request.into(view, null);
        } catch (Exception e) {
            view.setImageResource(R.drawable.placeholder_vertical);
        }
    }
}
