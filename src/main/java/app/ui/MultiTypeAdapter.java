/*
 * Binds seven kinds of list rows (channels, episodes, categories, DNS entries and user profiles)
 * in one adapter, with the layout fixed by which constructor built the instance. Each constructor
 * sets kind and fills the shared fields, whose types change with kind, so onCreateViewHolder,
 * onBindViewHolder and getItemCount all switch on kind and cast the fields back.
 * onCreateViewHolder inflates the row and makes the matching holder. onBindViewHolder writes text
 * and images, attaches click listeners that receive this adapter and the holder, and marks the row
 * at selected. getItemCount reads the list from items, except for kind 4, which keeps it in host.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.DataSession;

import app.common.PathUtils;
import app.model.Category;
import app.model.ChannelItem;
import app.model.DnsEntry;
import app.model.Episode;
import app.model.UserProfile;

import app.ui.callbacks.ActionClickListener2;
import callbacks.PlayerCallbacks;
import app.ui.callbacks.EpisodeSelectCallback;
import callbacks.CatchUpClickListener;
import app.ui.callbacks.MultiTaskRunner;
import app.ui.callbacks.PlayerVisibilityListener;

import app.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cyrorio.player.R;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.activity.SignInActivity;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.DeviceUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import callbacks.ScreenCallback;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   // Selects the row layout and binding used by this adapter instance.
   public final int kind;
   // For kind 4 this holds the item list instead of the host context.
   public final Object host;
   // For kind 4 this holds the task runner instead of the item list.
   public final Object items;
   // For kind 4 this holds the TV box flag instead of a listener.
   public final Object listener;
   // TV box flag; a DataSession for kind 6.
   public Object isTv;
   // Selected position; the column width for kind 6.
   public int selected;

   /**
    * Kind 5 starts with the last row selected: for a list of 4 categories selected becomes 3. A
    * null or empty list leaves selected at 1, which matches no row of an empty list.
    */
   public MultiTypeAdapter(Context host, ArrayList items, CatchUpClickListener listener) {
      this.kind = 5;
      this.selected = 1;
      this.items = items;
      this.host = host;
      this.listener = listener;
      this.isTv = DeviceUtils.isTvBox(host);
      if (items != null && !items.isEmpty()) {
         this.selected = items.size() - 1;
      }
   }

   /**
    * Kind 0 binds channel rows; selected starts at 0, so the first row is marked until something
    * changes it.
    */
   public MultiTypeAdapter(Context host, ArrayList items, ScreenCallback listener) {
      this.kind = 0;
      this.selected = 0;
      this.host = host;
      this.items = items;
      this.listener = listener;
      this.isTv = DeviceUtils.isTvBox(host);
   }

   /**
    * Kind 1 binds numbered channel rows; the first row starts marked.
    */
   public MultiTypeAdapter(ExoPlayerLiveActivity activity, List items, PlayerCallbacks listener) {
      this.kind = 1;
      this.selected = 0;
      this.items = items;
      this.host = activity;
      this.listener = listener;
      this.isTv = DeviceUtils.isTvBox(activity);
   }

   /**
    * Kind 2 binds numbered episode rows with images; the first row starts marked.
    */
   public MultiTypeAdapter(ExoPlayerActivity activity, List items, PlayerVisibilityListener listener) {
      this.kind = 2;
      this.selected = 0;
      this.items = items;
      this.host = activity;
      this.listener = listener;
      this.isTv = DeviceUtils.isTvBox(activity);
   }

   /**
    * Kind 3 binds category names as plain text; the first row starts marked.
    */
   public MultiTypeAdapter(Context host, ArrayList items, EpisodeSelectCallback listener) {
      this.kind = 3;
      this.selected = 0;
      this.items = items;
      this.host = host;
      this.listener = listener;
      this.isTv = DeviceUtils.isTvBox(host);
   }

   /**
    * Kind 4 stores its values in other slots: the DNS list in host, the runner in items and the
    * TV-box flag in listener. isTv is set to false here, so the focus request in the kind-4
    * binding, which needs both isTv and listener to be true, stays off unless isTv is later set to
    * TRUE.
    */
   public MultiTypeAdapter(SignInActivity activity, ArrayList host, MultiTaskRunner runner) {
      this.kind = 4;
      this.selected = 0;
      this.isTv = Boolean.valueOf(false);
      this.host = host;
      this.items = runner;
      this.listener = DeviceUtils.isTvBox(activity);
   }

   /**
    * Kind 6 binds user profiles. Here selected is not a row index but the size from
    * DeviceUtils.getColumnWidth, used later as both sides of the square colour tile, and isTv
    * holds a DataSession instead of a flag; rows of this kind get no selection marking.
    */
   public MultiTypeAdapter(Context host, ArrayList items, MultiTaskRunner runner) {
      this.kind = 6;
      this.items = items;
      this.listener = runner;
      this.host = host;
      this.isTv = new DataSession(host);
      this.selected = DeviceUtils.getColumnWidth(host, 6, 0);
   }

   /**
    * viewType is ignored: kind alone picks the layout, so every row of one adapter has the same
    * layout and holder type. The default branch serves kind 6.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (this.kind) {
         case 0:
            View view0 = PathUtils.inflate(parent, R.layout.row_epg_live_list, parent, false);
            return new LiveChannelViewHolder(view0);
         case 1:
            View view1 = PathUtils.inflate(parent, R.layout.row_player_live, parent, false);
            // ChannelHolder's constructor looks up no views, so its four fields must be assigned
            // here before onBindViewHolder reads them.
            ChannelHolder holder = new ChannelHolder(view1);
            holder.numText = view1.findViewById(R.id.tv_num);
            holder.logoView = view1.findViewById(R.id.iv_live_list_logo);
            holder.nameText = view1.findViewById(R.id.tv_live_list_name);
            holder.channelsList = view1.findViewById(R.id.ll_channels_list);
            return holder;
         case 2:
            View view2 = PathUtils.inflate(parent, R.layout.row_player_epi, parent, false);
            // The episode holder's views are likewise looked up and assigned here, right after
            // inflation.
            EpisodeRowHolder holder2 = new EpisodeRowHolder(view2);
            holder2.image = view2.findViewById(R.id.iv_episodes_logo);
            holder2.title = view2.findViewById(R.id.episodes_num);
            holder2.subtitle = view2.findViewById(R.id.tv_episodes_name);
            holder2.container = view2.findViewById(R.id.ll_episodes_list);
            return holder2;
         case 3:
            View view3 = PathUtils.inflate(parent, R.layout.row_seasons_list, parent, false);
            return new SeasonHolder(view3);
         case 4:
            View view4 = PathUtils.inflate(parent, R.layout.row_dns_list, parent, false);
            return new DnsViewHolder(view4);
         case 5:
            View view5 = PathUtils.inflate(parent, R.layout.row_tab_epg, parent, false);
            return new SeasonViewHolder(view5);
         default:
            View view6 = PathUtils.inflate(parent, R.layout.row_users_profile, parent, false);
            return new UserViewHolder(view6);
      }
   }

   /**
    * Each cast below relies on the holder having come from this adapter's onCreateViewHolder,
    * which builds the holder type that matches kind; position is below getItemCount, so the list
    * lookups stay in range.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      switch (this.kind) {
         case 0:
            LiveChannelViewHolder holder0 = (LiveChannelViewHolder)viewHolder;
            Context context0 = (Context)this.host;
            ChannelItem channelItem0 = (ChannelItem)((List)this.items).get(position);

            // Logo failures are caught so the name, click handler and highlight below still bind.
            // The catch does nothing else.
            try {
               String logoUrl0 = channelItem0.logo;
               // A null or empty logo URL skips Picasso and shows the loading drawable directly.
               if (logoUrl0 != null && !logoUrl0.isEmpty()) {
                  RequestCreator request0 = Picasso.get().load(logoUrl0);
                  // The logo is decoded at 300 by 300 and center-cropped, with no fade-in, and the
                  // loading colour stands in both while loading and on error.
                  request0.resize(300, 300);
                  request0.centerCrop();
                  request0.noFade();
                  request0.placeholder(R.color.bg_color_load);
                  request0.error(R.color.bg_color_load);
                  request0.into(holder0.logo, null);
               } else {
                  holder0.logo.setImageResource(R.drawable.bg_card_item_load);
               }
            } catch (Exception e3) {
            }

            TextView name0 = holder0.name;
            View container0 = holder0.epgLayout;
            View indicator0 = holder0.liveIndicator;
            name0.setText(channelItem0.name);
            // The click listener gets code 11 plus this adapter and holder; each kind passes its
            // own code (11, 12, 16, 24, 27, 28) to the same listener class.
            container0.setOnClickListener(new ActionClickListener2(11, this, holder0));
            // Marking rule shared by kinds 0 to 5: only the row whose position equals selected
            // gets the select colour (here also a visible indicator); every other row, and every
            // row when selected is -1 or less, is reset to white. Both branches set the colours
            // because bound views are reused for other positions. Example: selected 2 marks
            // position 2 and resets position 3.
            if (this.selected > -1) {
               if (this.selected == position) {
                  // Boolean.TRUE.equals treats a null isTv as false instead of failing; on a TV
                  // box the marked row takes focus each time it is bound.
                  if (Boolean.TRUE.equals((Boolean)this.isTv)) {
                     container0.requestFocus();
                  }

                  name0.setTextColor(ContextCompat.getColor(context0, R.color.color_select));
                  indicator0.setVisibility(View.VISIBLE);
               } else {
                  name0.setTextColor(ContextCompat.getColor(context0, R.color.white));
                  indicator0.setVisibility(View.GONE);
               }
            } else {
               name0.setTextColor(ContextCompat.getColor(context0, R.color.white));
               indicator0.setVisibility(View.GONE);
            }
            break;
         case 1:
            ChannelHolder holder1 = (ChannelHolder)viewHolder;
            ExoPlayerLiveActivity activity1 = (ExoPlayerLiveActivity)this.host;
            ChannelItem channelItem1 = (ChannelItem)((List)this.items).get(position);

            try {
               String logoUrl1 = channelItem1.logo;
               if (logoUrl1 != null && !logoUrl1.isEmpty()) {
                  RequestCreator request1 = Picasso.get().load(logoUrl1);
                  request1.resize(300, 300);
                  request1.centerCrop();
                  request1.noFade();
                  request1.placeholder(R.color.bg_color_load);
                  request1.error(R.color.bg_color_load);
                  request1.into(holder1.logoView, null);
               } else {
                  holder1.logoView.setImageResource(R.drawable.bg_card_item_load);
               }
            } catch (Exception e2) {
            }

            // The loop adds one per step from 1 to position, giving position + 1: position 4 runs
            // four steps from 1 to 5, so channel numbers start at 1.
            int channelNumber = 1;

            for (int i = 1; i < position + 1; i++) {
               channelNumber++;
            }

            TextView numText1 = holder1.numText;
            View channelsList1 = holder1.channelsList;
            TextView nameText1 = holder1.nameText;
            numText1.setText(String.valueOf(channelNumber));
            nameText1.setText(channelItem1.name);
            // Unlike kind 0, this listener also receives the channel item itself.
            channelsList1.setOnClickListener(new ActionClickListener2(this, channelItem1, holder1, 12));
            if (this.selected > -1) {
               if (this.selected == position) {
                  if (Boolean.TRUE.equals((Boolean)this.isTv)) {
                     channelsList1.requestFocus();
                  }

                  numText1.setTextColor(ContextCompat.getColor(activity1, R.color.color_select));
                  nameText1.setTextColor(ContextCompat.getColor(activity1, R.color.color_select));
               } else {
                  numText1.setTextColor(ContextCompat.getColor(activity1, R.color.white));
                  nameText1.setTextColor(ContextCompat.getColor(activity1, R.color.white));
               }
            } else {
               numText1.setTextColor(ContextCompat.getColor(activity1, R.color.white));
               nameText1.setTextColor(ContextCompat.getColor(activity1, R.color.white));
            }
            break;
         case 2:
            EpisodeRowHolder holder2 = (EpisodeRowHolder)viewHolder;
            ExoPlayerActivity activity2 = (ExoPlayerActivity)this.host;
            Episode episode = (Episode)((List)this.items).get(position);

            try {
               String logoUrl2 = episode.image;
               // Episodes use the horizontal placeholder for missing, loading and failed images;
               // without noFade, Picasso's default fade-in applies.
               if (logoUrl2 != null && !logoUrl2.isEmpty()) {
                  RequestCreator request2 = Picasso.get().load(logoUrl2);
                  request2.resize(300, 300);
                  request2.centerCrop();
                  request2.placeholder(R.drawable.placeholder_horizontal);
                  request2.error(R.drawable.placeholder_horizontal);
                  request2.into(holder2.image, null);
               } else {
                  holder2.image.setImageResource(R.drawable.placeholder_horizontal);
               }
            } catch (Exception e) {
            }

            // Rows are numbered from 1: position 0 shows "1".
            int position2 = position + 1;
            TextView title = holder2.title;
            TextView subtitle = holder2.subtitle;
            title.setText(String.valueOf(position2));
            subtitle.setText(episode.title);
            holder2.container.setOnClickListener(new ActionClickListener2(this, episode, holder2, 16));
            if (this.selected > -1) {
               if (this.selected == position) {
                  if (Boolean.TRUE.equals((Boolean)this.isTv)) {
                     // Here focus goes to the subtitle text, not to the row container as in the
                     // other kinds.
                     subtitle.requestFocus();
                  }

                  title.setTextColor(ContextCompat.getColor(activity2, R.color.color_select));
                  subtitle.setTextColor(ContextCompat.getColor(activity2, R.color.color_select));
               } else {
                  title.setTextColor(ContextCompat.getColor(activity2, R.color.white));
                  subtitle.setTextColor(ContextCompat.getColor(activity2, R.color.white));
               }
            } else {
               title.setTextColor(ContextCompat.getColor(activity2, R.color.white));
               subtitle.setTextColor(ContextCompat.getColor(activity2, R.color.white));
            }
            break;
         case 3:
            SeasonHolder holder3 = (SeasonHolder)viewHolder;
            Context context3 = (Context)this.host;
            Category category3 = (Category)((List)this.items).get(position);
            TextView title3 = holder3.title;
            // Category names are shown as stored; kind 5 upper-cases them instead.
            title3.setText(category3.name);
            View container3 = holder3.container;
            container3.setOnClickListener(new ActionClickListener2(24, this, holder3));
            if (this.selected > -1) {
               if (this.selected == position) {
                  if (Boolean.TRUE.equals((Boolean)this.isTv)) {
                     container3.requestFocus();
                  }

                  title3.setTextColor(ContextCompat.getColor(context3, R.color.color_select));
               } else {
                  title3.setTextColor(ContextCompat.getColor(context3, R.color.white));
               }
            } else {
               title3.setTextColor(ContextCompat.getColor(context3, R.color.white));
            }
            break;
         case 4:
            DnsViewHolder holder4 = (DnsViewHolder)viewHolder;
            TextView name4 = holder4.dnsLabel;
            View container4 = holder4.dnsList;
            ImageView tick4 = holder4.tickIcon;
            // Kind 4 reads its list from host, where its constructor put it.
            name4.setText(((DnsEntry)((ArrayList)this.host).get(position)).name);
            if (this.selected > -1) {
               if (this.selected == position) {
                  // Both fields are unboxed, so both must be non-null Booleans; focus needs isTv
                  // and the TV-box flag in listener to be true.
                  if ((Boolean)this.isTv && (Boolean)this.listener) {
                     container4.requestFocus();
                  }

                  // The selected DNS entry is marked only by the tick icon; text colour is left
                  // alone.
                  tick4.setVisibility(View.VISIBLE);
               } else {
                  tick4.setVisibility(View.GONE);
               }
            } else {
               tick4.setVisibility(View.GONE);
            }

            // The click listener is attached after the tick state, with code 27.
            container4.setOnClickListener(new ActionClickListener2(27, this, holder4));
            break;
         case 5:
            SeasonViewHolder holder5 = (SeasonViewHolder)viewHolder;
            Context context5 = (Context)this.host;
            Category category5 = (Category)((List)this.items).get(position);
            TextView name5 = holder5.seasonName;
            // The name must be non-null; toUpperCase uses the default locale.
            name5.setText(category5.name.toUpperCase());
            View container5 = holder5.seasonLayout;
            container5.setOnClickListener(new ActionClickListener2(28, this, holder5));
            if (this.selected > -1) {
               if (this.selected == position) {
                  if (Boolean.TRUE.equals((Boolean)this.isTv)) {
                     container5.requestFocus();
                  }

                  name5.setTextColor(ContextCompat.getColor(context5, R.color.color_select));
               } else {
                  name5.setTextColor(ContextCompat.getColor(context5, R.color.white));
               }
            } else {
               name5.setTextColor(ContextCompat.getColor(context5, R.color.white));
            }
            break;
         default:
            UserViewHolder holder6 = (UserViewHolder)viewHolder;
            UserProfile userProfile = (UserProfile)((List)this.items).get(position);
            String profileType = userProfile.type;
            String profileName = userProfile.name;
            // The stored type is mapped to a display label; a null type throws, since a String
            // switch dereferences it, and any unknown type shows an empty label. Example:
            // "playlist" displays as "M3U Playlist".
            switch (profileType) {
               case "stream":
                  profileType = "1-stream";
                  break;
               case "xui":
                  profileType = "Xtream Codes / Xui";
                  break;
               case "playlist":
                  profileType = "M3U Playlist";
                  break;
               default:
                  profileType = "";
            }

            TextView profileText = holder6.subtitle;
            View background = holder6.background;
            View container = holder6.listContainer;
            TextView initial = holder6.initial;
            ImageHelperView colorView = holder6.colorBackground;
            profileText.setText(profileType);
            // The colour tile is made square, selected pixels on each side, from the size computed
            // in the kind-6 constructor.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.selected, this.selected);
            colorView.setLayoutParams(layoutParams);
            int[] backgrounds = new int[]{
               R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4,
               R.drawable.gradient_5, R.drawable.gradient_6, R.drawable.gradient_7
            };
            // The gradient cycles every seven rows: position 9 gives index 2 and so gradient_3.
            colorView.setImageResource(backgrounds[position % 7]);
            // The initial is the upper-cased first character; an empty name shows no initial, and
            // the name must be non-null.
            if (!profileName.isEmpty()) {
               initial.setText(String.valueOf(profileName.toUpperCase().charAt(0)));
            } else {
               initial.setText("");
            }

            holder6.name.setText(profileName);
            // The container and the background each get a click and a long-click listener; the
            // last argument, 0 for the container and 1 for the background, is the only difference
            // between each pair.
            container.setOnClickListener(new ItemClickListener(this, holder6, 0));
            container.setOnLongClickListener(new ItemLongClickListener(this, holder6, 0));
            background.setOnClickListener(new ItemClickListener(this, holder6, 1));
            background.setOnLongClickListener(new ItemLongClickListener(this, holder6, 1));
      }
   }

   /**
    * Every kind counts its own list, which for kind 4 sits in host rather than items.
    */
   @Override
   public final int getItemCount() {
      switch (this.kind) {
         case 0:
            return ((List)this.items).size();
         case 1:
            return ((List)this.items).size();
         case 2:
            return ((List)this.items).size();
         case 3:
            return ((List)this.items).size();
         case 4:
            return ((ArrayList)this.host).size();
         case 5:
            return ((List)this.items).size();
         default:
            return ((List)this.items).size();
      }
   }

   /**
    * Kinds 3, 4 and 5 use the position as the item id; other kinds return RecyclerView's default,
    * NO_ID.
    */
   @Override
   public long getItemId(int position) {
      switch (this.kind) {
         case 3:
            return position;
         case 4:
            return position;
         case 5:
            return position;
         default:
            return super.getItemId(position);
      }
   }
}
