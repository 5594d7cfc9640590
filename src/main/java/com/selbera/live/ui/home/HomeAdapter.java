/*
 * Backs a RecyclerView of live rooms, with a banner carousel as row 0 whenever any banners are
 * held. setBanners replaces the banners as a whole, while addHotItems appends rooms and drops any
 * whose live id was already added; clear empties only the rooms. Every position after the carousel
 * is shifted down by one when mapped to hotItems. Tapping a room row opens WatchActivity with the
 * live id stored in the row's tag, and tapping a banner opens its url through an ACTION_VIEW
 * intent or in WebViewActivity.
 */
package com.selbera.live.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synnapps.carouselview.ImageListener;
import com.synnapps.carouselview.ImageClickListener;
import com.selbera.live.databinding.ItemBannerBinding;
import com.selbera.live.databinding.ItemHotBinding;
import com.selbera.live.message.event2.BannerListResponse;
import com.selbera.live.message.object.ActionLink;
import com.selbera.live.message.object.LiveRoomInfo;
import com.selbera.live.ui.watch.WatchActivity;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.LocationUtils;
import com.selbera.live.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ActionLink> banners;
    private ArrayList<LiveRoomInfo> hotItems;
    /**
     * Live ids already added; it keeps hotItems free of duplicates and is cleared together with
     * it.
     */
    private ArrayList<Integer> hotIds;
    
    /**
     * Position 0 has type TYPE_BANNER only while banners is non-empty.
     */
    private final int TYPE_HOT = 0;
    private final int TYPE_BANNER = 1;

    public HomeAdapter(Context context) {
        this.context = context;
        this.banners = new ArrayList<>();
        this.hotItems = new ArrayList<>();
        this.hotIds = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        // Adds one row for the carousel when banners exist: 3 rooms and 2 banners give 4 rows, and
        // 3 rooms with no banners give 3.
        return banners.size() > 0 ? hotItems.size() + 1 : hotItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class, not by view type. When the carousel is shown a room row
        // maps to hotItems index position minus 1, so position 1 binds room 0.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bindBanners();
        } else if (holder instanceof HotHolder) {
            ((HotHolder) holder).bind(
                    hotItems.get(position - (banners.size() > 0 ? 1 : 0)));
            // The live id is kept in the tag, and the click handler reads it back from the clicked
            // view when the tap happens.
            holder.itemView.setTag(hotItems.get(position - (banners.size() > 0 ? 1 : 0)).getLiveId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WatchActivity.start(context, 1, (Integer) view.getTag());
                }
            });

        }
    }

    public void setBanners(BannerListResponse bannerListResponse) {
        // A null banner list leaves the current banners in place; a non-null one, even an empty
        // one, replaces them and so may add or remove row 0.
        if (bannerListResponse.getBannerInfos() != null) {
            banners.clear();
            banners.addAll(bannerListResponse.getBannerInfos());
            notifyDataSetChanged();
        }
    }

    public void addHotItems(List<LiveRoomInfo> hotItems) {
        // An empty list is handled like null: nothing is added, but the list is still redrawn.
        if(hotItems!=null && hotItems.size()==0){
            hotItems = null;
        }
        if (hotItems != null) {
            for (LiveRoomInfo liveRoomInfo : hotItems) {
                // Rooms whose live id is already present are skipped, so with ids 7 and 8 held,
                // adding 8 and 9 appends only 9.
                if (!hotIds.contains(liveRoomInfo.getLiveId())) {
                    hotIds.add(liveRoomInfo.getLiveId());
                    this.hotItems.add(liveRoomInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getHotItemCount(){
        return hotItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) && banners.size() > 0 ? TYPE_BANNER : TYPE_HOT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_banner, parent, false);
            return new BannerHolder(parent.getContext(), view);

        } else if (viewType == TYPE_HOT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hot, parent, false);
            return new HotHolder(parent.getContext(), view);
        }
        return null;

    }

    /**
     * Holds the carousel row; bindBanners sizes it and connects its image and click callbacks to
     * the adapter's banners list.
     */
    private class BannerHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemBannerBinding binding;

        BannerHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemBannerBinding.bind(itemView);
        }

        public void bindBanners() {
            // The context must be an Activity, because its window manager supplies the screen
            // width. The carousel is made full width and a quarter as tall, so 1080 pixels wide
            // gives 270 high.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width / 4);
            binding.rootView.setLayoutParams(params);

            // The page count is fixed when the row is bound, while the callbacks index into
            // banners each time a page is shown or tapped.
            binding.rootView.setPageCount(banners.size());
            binding.rootView.setImageListener(new ImageListener() {
                @Override
                public void setImageForPosition(int position, ImageView imageView) {
                    // Glide loads the banner image center-cropped and shows ic_banner if loading
                    // fails.
                    Glide.with(context).load(banners.get(position).getImg())
                            .error(R.drawable.ic_banner).centerCrop().into(imageView);
                }
            });
            binding.rootView.setImageClickListener(new ImageClickListener() {
                @Override
                public void onClick(int position) {
                    AnalyticsUtils.logAnalyticsEvent(context,"Button_click","Button","Banner");
                    ActionLink banner = banners.get(position);
                    // Action 1 hands the url to any app that handles ACTION_VIEW; any other action
                    // opens it in WebViewActivity, titled with the selbera string.
                    if (banner.getAction() == 1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(banner.getUrl()));
                        context.startActivity(intent);
                    } else {
                        WebViewActivity.startWithUrl(context, context.getString(R.string.selbera), banner.getUrl());
                    }
                }
            });
        }
    }

    private class HotHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemHotBinding binding;

        HotHolder(Context context, View itemView) {
            super(itemView);
            this.context=context;
            binding = ItemHotBinding.bindDefault(itemView);
            // The equalizer animation starts once, when the holder is created, and not on each
            // bind.
            binding.equalizerView.animateBars();
        }

        public void bind(LiveRoomInfo object) {
            binding.nameTextView.setText(object.getStreamerInfo().getName());
            binding.statusTextView.setText(object.getTitle());
            binding.countViewerTextView.setText(String.valueOf(object.getNumView()));
            binding.avatarFrame.setUrl(object.getStreamerInfo().getFrameUrl());
            LocationUtils.setTextOrUnknown(context,binding.locationTextView,object.getAddress());
            ImageLoaderUtils.loadAvatar(context, object.getStreamerInfo().getAvatar(), binding.avatarImageView);
            ImageLoaderUtils.loadCover(context, object.getStreamerInfo().getCover(), binding.coverImageView);
            ImageLoaderUtils.loadGameIcon(context, object.getGameInfo(), binding.gameImageView, true);
        }

    }

    /**
     * Empties the rooms and their ids but keeps the banners, so the carousel row stays when page 1
     * is reloaded.
     */
    public void clear(){
        hotIds.clear();
        hotItems.clear();
        notifyDataSetChanged();
    }
}
