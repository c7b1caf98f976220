/*
 * Shows one category's status videos in a two-column grid and fetches them page by page through
 * VideoManager. The fragment owns its videos list and passes it to VideoManager.setCategory before
 * each load, on resume and before a tap, because loadVideos appends to whichever list is current
 * there. loadNextPage lets only one request run at a time through the loading and hasMore flags.
 * Its callback clears loading, records whether more pages exist and redraws the grid. A tap builds
 * the player intent and hands it to InterstitialAdLoader.
 */
package app.status.core.base.common.feature.content.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.Activity.ActivityVideoPlayer;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.InterstitialAdLoader;
import app.status.core.base.common.feature.content.manager.VideoManager;
import app.status.core.base.common.feature.content.model.VideoModel;

import java.util.ArrayList;

/**
 * The status videos of the category given as "catid", loaded page by page through VideoManager.
 * A tap opens ActivityVideoPlayer at that position of this list, which is VideoManager.cachedVideos
 * while this screen is shown.
 */
public class StatusVideoFragment extends Fragment {

    String catid;
    ArrayList<VideoModel> videos = new ArrayList<>();
    boolean loading = false;
    boolean hasMore = true;
    GridLayoutManager layoutManager;
    VideoAdapter adapter;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_video, container, false);
        // getArguments() must hold the bundle, or this throws. If "catid" is absent, catid is
        // null, and VideoManager then omits the catid filter, so videos of every category are
        // listed.
        catid = getArguments().getString("catid");
        progressBar = view.findViewById(R.id.pb_status_videos);
        RecyclerView videoList = view.findViewById(R.id.rv_status_videos);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        videoList.setLayoutManager(layoutManager);
        adapter = new VideoAdapter();
        videoList.setAdapter(adapter);
        // The next page is asked for when the last row comes into view.
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastVisibleItemPosition returns -1 when nothing is visible, and -1 >= 0 - 1
                // holds for an empty list. With 10 videos, a visible position 9 triggers a load.
                // onScrolled fires many times per scroll; loadNextPage drops the repeats while
                // loading is true.
                if (layoutManager.findLastVisibleItemPosition() >= videos.size() - 1) {
                    loadNextPage();
                }
            }
        });
        // videos is a field of the fragment instance, so when only the view is rebuilt, for
        // example on return from the back stack, the pages already fetched are kept and no new
        // request is made.
        if (videos.isEmpty()) {
            loadNextPage();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another category screen may have taken VideoManager over while this one was covered.
        VideoManager.setCategory(catid, videos);
    }

    void loadNextPage() {
        // The guard keeps scroll events from starting a second request, and stops requests once a
        // page reported nothing more.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // loadVideos reads VideoManager.cachedVideos and categoryId when it is called. Without
        // this line, a page could be appended to another screen's list or fetched for another
        // category.
        VideoManager.setCategory(catid, videos);
        VideoManager.loadVideos(new VideoManager.VideoLoadCallback() {
            @Override
            public void onLoaded(boolean more) {
                // In VideoManager, a network failure reports more as true, so the next scroll
                // retries. A short page or an unparsable reply reports false, which stops all
                // further loading on this screen.
                loading = false;
                hasMore = more;
                progressBar.setVisibility(View.GONE);
                // The number of appended items is not passed back, so the whole grid is redrawn.
                adapter.notifyDataSetChanged();
            }
        });
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status_video, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, final int position) {
            VideoModel video = videos.get(position);
            holder.name.setText(video.name);
            Glide.with(StatusVideoFragment.this).load(video.thumb).into(holder.thumb);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This line runs again at tap time so the player reads this list, even if
                    // another category screen set its own list in between.
                    VideoManager.setCategory(catid, videos);
                    Intent intent = new Intent(getActivity(), ActivityVideoPlayer.class);
                    // The player reads position as an index into VideoManager.cachedVideos, which
                    // the line above has just made this list. It is the position bound to this
                    // row.
                    intent.putExtra("position", position);
                    new InterstitialAdLoader(getActivity(), intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;

        VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_status_video);
            name = itemView.findViewById(R.id.tv_status_video);
        }
    }
}
