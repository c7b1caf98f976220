/*
 * Merges one fetched page into the fragment from the RecyclerView's queue. It spreads placeholder
 * entries through the page, clears the list first on a refresh, and appends the page. It then
 * advances paging and hides the loading UI. The fragment's adapter must exist, or the task throws
 * NullPointerException.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoListAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public final class VideoAppendTask implements Runnable {
    public final VideoResponseListener responseListener;
    public final ArrayList<Photo> newVideos;

    @Override
    public final void run() {
        int currentSize = this.responseListener.fragment.videos.size();
        ArrayList<Integer> adPositions = new ArrayList<>();

        int itemPos = 0;
        int posCounter = 0;

        // Marks a slot every 4 items when viewType matches getRequestCode1(), else every 6. With
        // period 4 and 10 items, posCounter reaches 5 at indexes 4 and 8, giving [4, 8].
        for(int count = this.newVideos.size(); itemPos < count; ++itemPos) {
            ++posCounter;
            if (this.responseListener.fragment.viewType == AppConfig.factory.getInstance().getRequestCode1()) {
                if (posCounter == 5) {
                    adPositions.add(itemPos);
                    posCounter = 1;
                }
            } else if (posCounter == 7) {
                adPositions.add(itemPos);
                posCounter = 1;
            }
        }

        // Inserts from the last position backwards so earlier inserts don't shift later indexes;
        // [4, 8] on 10 items yields 4 videos, a placeholder, 4 videos, a placeholder, 2 videos.
        for(int index = adPositions.size() - 1; index >= 0; --index) {
            this.newVideos.add(adPositions.get(index), new Photo(AppConfig.factory.getInstance().getRequestCode52()));
        }

        if (this.responseListener.refresh) {
            this.responseListener.fragment.videos.clear();
            VideoListAdapter adapter = responseListener.fragment.adapter;


            if (adapter != null)
            {
                adapter.notifyDataSetChanged();

                SwipeRefreshLayout swipeLayout = VideoListFragment.getRootView(this.responseListener.fragment).findViewById(R.id.swipeToLoadAgain);
                swipeLayout.setRefreshing(false);
                // A HeaderInsertTask posted from here runs after this task, so the header ends up
                // at index 0 ahead of the new page.
                this.responseListener.fragment.ensureHeaderItem();
                // Reset so the insert notification below starts at row 0 of the cleared list.
                currentSize = 0;
            }

            else
            {
                throw new NullPointerException();
            }
        }

        this.responseListener.fragment.videos.addAll(this.newVideos);
        VideoListFragment fragment = this.responseListener.fragment;
        VideoListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(currentSize, fragment.videos.size());
            fragment = this.responseListener.fragment;
            // Advanced only after a page is appended; onEmpty leaves it as is, so the same page is
            // requested next time.
            ++fragment.pageNumber;
            fragment.loading = false;
           VideoListAdapter videoListAdapter = fragment.adapter;
            if (videoListAdapter == null) {
                throw new NullPointerException();
            }

            // Removes the row that loadMoreIfNeeded added with addPlaceholder.
            videoListAdapter.removePlaceholder();
            AVLoadingIndicatorView progressView = VideoListFragment.getRootView(this.responseListener.fragment).findViewById(R.id.progressGetVideos);
            progressView.setVisibility(View.GONE);
        } else {
            throw new NullPointerException();
        }
    }

    public VideoAppendTask(VideoResponseListener responseListener, ArrayList<Photo> newVideos) {
        this.responseListener = responseListener;
        this.newVideos = newVideos;
    }
}
