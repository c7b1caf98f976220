/*
 * Turns a list of Photo items into RecyclerView rows of three kinds: native ad rows, video rows
 * and other rows, picked per position from each photo's category id compared with AppConfig
 * request codes. Video rows (category requestCode50) show a title and thumbnail, get a
 * DeleteClickListener on the remove icon, and hand an intent for MainActivity_Por to an
 * InterstitialAdLoader when tapped. The list given to the constructor is kept and changed
 * directly, not copied: DeleteClickListener removes from it, and addPlaceholder and
 * removePlaceholder add or drop the single requestCode51 placeholder that inflates the load-more
 * row.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdLoader;
import app.ads.NativeAdLoader;

import com.bumptech.glide.Glide;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.MainActivity_Por;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import java.util.ArrayList;

/**
 * Rows are typed by the photo's category id, except that the ad placeholders that the list pages
 * carry (category requestCode52) are native ad rows.
 */
public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type used for ad rows; getItemViewType returns it, and onCreateViewHolder and
     * onBindViewHolder both compare against it.
     */
    private int adViewType = 1;
    public final ArrayList<Photo> videos;

    /**
     * Picks row behaviour in onBindViewHolder: requestCode8 shows the delete icon, and
     * requestCode2 or requestCode3 shows the count and is sent as the iden extra.
     */
    public final int listType;

    public final Context context;

    /**
     * Sent as the iden extra when listType is neither requestCode2 nor requestCode3.
     */
    public final int section;
    /**
     * Set from outside; DeleteClickListener calls it after each confirmed delete, and it may stay
     * null.
     */
    public ProgressCallback deleteCallback;
    /**
     * One instance per adapter with category requestCode51; contains and indexOf find it in videos
     * through Photo equality.
     */
    public final Photo placeholderItem;


    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
            LinearLayout adView = view.findViewById(R.id.ad_view);
            // Each ad holder starts its own NativeAdLoader on the ad_view container as soon as it
            // is created; context must be an Activity or this cast throws ClassCastException.
            new NativeAdLoader((Activity) VideoListAdapter.this.context, adView);
        }
    }


    /**
     * Caches no child views; onBindViewHolder looks them up by id on every bind.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public VideoListAdapter(Context context, ArrayList<Photo> videos, int listType, int section) {
        this.context = context;
        this.videos = videos;
        this.listType = listType;
        this.section = section;
        this.placeholderItem = new Photo(AppConfig.factory.getInstance().getRequestCode51());
        // The application instance has to be set up before the list is shown.
        if (AppController.getInstance() == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ad placeholders of the list show a native ad.
        if (this.videos.get(position).getCategoryId() == AppConfig.factory.getInstance().getRequestCode52()) {
            return this.adViewType;
        }
        // Any other row uses its category id as view type, so onCreateViewHolder gets
        // requestCode50 for video rows and requestCode51 for the placeholder.
        return this.videos.get(position).getCategoryId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows need no binding because their holder loaded the ad when it was created. Rows
        // whose category is not requestCode50, such as the placeholder, are also left unbound.
        if (getItemViewType(position) != this.adViewType) {
            // Final because the click listeners below capture it.
            final Photo photo = this.videos.get(position);
            if (photo.getCategoryId() == AppConfig.factory.getInstance().getRequestCode50()) {
                ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(photo.getFullUrl());
                Glide.with(this.context).load(photo.getThumbnailUrl()).into((ImageView) holder.itemView.findViewById(R.id.imgVideoThumb));
                // The delete icon is shown only when listType equals requestCode8.
                if (this.listType == AppConfig.factory.getInstance().getRequestCode8()) {
                    ImageView removeIcon = holder.itemView.findViewById(R.id.imgRemove);
                    removeIcon.setVisibility(View.VISIBLE);
                    ((ImageView) holder.itemView.findViewById(R.id.imgRemove)).setImageResource(R.drawable.ic_delete);
                } else {
                    ImageView removeIcon = holder.itemView.findViewById(R.id.imgRemove);
                    removeIcon.setVisibility(View.GONE);
                }
                // For listType requestCode2 or requestCode3 the download count shows sortOrder, and
                // the opened screen receives listType as "iden". Otherwise the count is hidden and
                // "iden" carries section.
                if (this.listType == AppConfig.factory.getInstance().getRequestCode2() || this.listType == AppConfig.factory.getInstance().getRequestCode3()) {
                    ConstraintLayout downloadCount = holder.itemView.findViewById(R.id.clDownloadCount);
                    downloadCount.setVisibility(View.VISIBLE);
                    TextView countText = holder.itemView.findViewById(R.id.txtCount);
                    countText.setText(String.valueOf(photo.getSortOrder()));
                    ((ImageView) holder.itemView.findViewById(R.id.imgRemove)).setOnClickListener(new DeleteClickListener(this, photo));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(VideoListAdapter.this.context, MainActivity_Por.class);
                            intent.putExtra("pos", photo.getDownloadUrl());
                            // position is the adapter position captured when the row was bound.
                            intent.putExtra("mainpos", position);
                            intent.putExtra("pos_thumb", photo.getThumbnailUrl());
                            intent.putExtra("textname", photo.getFullUrl());
                            intent.putExtra("iden", VideoListAdapter.this.listType);
                            intent.putExtra("videoid", photo.getId());
                            // The intent is handed to InterstitialAdLoader and not started here.
                            new InterstitialAdLoader((Activity) VideoListAdapter.this.context, intent);
                        }
                    });
                    // Returning here skips the branch below that hides the count and sends
                    // section.
                    return;
                }
                ConstraintLayout downloadCount = holder.itemView.findViewById(R.id.clDownloadCount);
                downloadCount.setVisibility(View.GONE);
                ((ImageView) holder.itemView.findViewById(R.id.imgRemove)).setOnClickListener(new DeleteClickListener(this, photo));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(VideoListAdapter.this.context, MainActivity_Por.class);
                        intent.putExtra("pos", photo.getDownloadUrl());
                        intent.putExtra("pos_thumb", photo.getThumbnailUrl());
                        intent.putExtra("textname", photo.getFullUrl());
                        intent.putExtra("mainpos", position);
                        intent.putExtra("videoid", photo.getId());
                        intent.putExtra("iden", VideoListAdapter.this.section);
                        new InterstitialAdLoader((Activity) VideoListAdapter.this.context, intent);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Fetched once for the first comparison; the later branches call getInstance again.
        AppConfig config = AppConfig.factory.getInstance();
        if (config == null) {
            throw new NullPointerException();
        }
        if (viewType == this.adViewType) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad, viewGroup, false));
        }
        View itemView;
        if (viewType == config.getRequestCode50()) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videl_list_item_raw, viewGroup, false);
        } else if (viewType == AppConfig.factory.getInstance().getRequestCode51()) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loadmore_item_raw, viewGroup, false);
        } else {
            if (AppConfig.factory.getInstance() == null) {
                throw new NullPointerException();
            }
            // Any category id other than requestCode50 or requestCode51 falls back to this layout.
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lin_laymain, viewGroup, false);
        }
        return new ItemViewHolder(itemView);
    }

    /**
     * Appends placeholderItem only when it is absent, so repeated calls do nothing. With 10 items
     * it lands at index 10, and the range change is sent as (10, 11), starting from the new row
     * and using the full size as the count.
     */
    public final void addPlaceholder() {
        if (!this.videos.contains(this.placeholderItem)) {
            this.videos.add(this.placeholderItem);
            int index = this.videos.indexOf(this.placeholderItem);
            notifyItemInserted(index);
            notifyItemRangeChanged(index, this.videos.size());
        }
    }

    /**
     * Does nothing if the placeholder is absent. Otherwise it removes it by the index that indexOf
     * finds; for example, at index 10 of 11 items it notifies removal at 10, then a range change
     * of (10, 10).
     */
    public final void removePlaceholder() {
        if (this.videos.contains(this.placeholderItem)) {
            int index = this.videos.indexOf(this.placeholderItem);
            this.videos.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, this.videos.size());
        }
    }
}
