/*
 * Feeds SearchByValueActivity's RecyclerView from a VideoItem list owned by the caller; each
 * item's getType() picks its row. TYPE_LOADING gives a tappable row that calls onRetry.
 * TYPE_PLACEHOLDER gives an empty cell with the thumbnail height. Any other type gives a video row
 * with a title and a thumbnail loaded by Glide. videoIdentifier selects grid or list geometry
 * through thumbHeight and is reported with each video tap. Heights are set when a holder is
 * created, not when it is bound.
 */
package app.video.trending.core.common.module.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.VideoViewType;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.video.trending.core.common.module.content.api.VideoItem;

import java.util.ArrayList;

/**
 * Rows of SearchByValueActivity: videos, placeholder cells (type 4) and the loading row (type
 * 5). Thumbnails are sized from the screen width: half of it per grid cell, all of it per list
 * row. The list's identifier is taken as the activity passes it; no row depends on it.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PLACEHOLDER = 4;
    public static final int TYPE_LOADING = 5;
    /**
     * Only VideoViewType.GRID selects grid geometry; every other value uses the list geometry.
     */
    private final int videoIdentifier;
    private final int widthPixels;
    private final Context context;
    private final ArrayList<VideoItem> videos;
    private final ItemListener listener;

    public interface ItemListener {
        /**
         * position is the index in the list; grid tells whether the tap came from the grid.
         */
        void onItemClick(int position, boolean grid);

        /** The loading row was tapped. */
        void onRetry();
    }

    public VideoAdapter(int videoIdentifier, int widthPixels, Context context, ArrayList<VideoItem> videos, int identifier, ItemListener listener) {
        this.videoIdentifier = videoIdentifier;
        this.widthPixels = widthPixels;
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    /** Grid cells are portrait (half the width, 4:3 tall); list rows are 16:9 landscape. */
    private int thumbHeight() {
        // The width is halved before multiplying. For a 1080-pixel screen: grid 1080 / 2 = 540,
        // then 540 * 4 / 3 = 720. List 1080 * 9 / 16 = 607 after integer division. An odd width of
        // 1081 also gives 720 in the grid.
        return this.videoIdentifier == VideoViewType.GRID ? this.widthPixels / 2 * 4 / 3 : this.widthPixels * 9 / 16;
    }

    @Override
    public int getItemViewType(int position) {
        // An item's type is used directly as the view type. Only 4 and 5 get special rows, and
        // every other value builds a VideoHolder.
        return this.videos.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The loading row is not bound per position, so its click listener is attached once here
        // and calls onRetry with no position.
        if (viewType == TYPE_LOADING) {
            View view = inflater.inflate(R.layout.row_trending_loading, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoAdapter.this.listener.onRetry();
                }
            });
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        if (viewType == TYPE_PLACEHOLDER) {
            View view = inflater.inflate(R.layout.row_trending_placeholder, parent, false);
            // The placeholder's whole row is given the thumbnail height, so it fills the space of
            // a thumbnail in the current geometry.
            view.getLayoutParams().height = thumbHeight();
            return new RecyclerView.ViewHolder(view) {
            };
        }
        final VideoHolder holder = new VideoHolder(inflater.inflate(R.layout.row_trending_video, parent, false));
        holder.thumb.getLayoutParams().height = thumbHeight();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. NO_POSITION, shown while the item is being
                // removed, drops the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The grid flag comes from videoIdentifier, so it is the same for every row of
                    // this adapter.
                    VideoAdapter.this.listener.onItemClick(position, VideoAdapter.this.videoIdentifier == VideoViewType.GRID);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder and loading holders have nothing to bind, so only video rows are filled
        // here.
        if (viewHolder instanceof VideoHolder) {
            VideoHolder holder = (VideoHolder) viewHolder;
            VideoItem videoItem = this.videos.get(position);
            holder.title.setText(videoItem.getTitle());
            // Glide.with(this.context) ties the load to the lifecycle of the context the adapter
            // was given.
            Glide.with(this.context).load(videoItem.getImageUrl()).into(holder.thumb);
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView title;

        VideoHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.imgVideoThumb);
            this.title = view.findViewById(R.id.txtVideoTitle);
        }
    }
}
