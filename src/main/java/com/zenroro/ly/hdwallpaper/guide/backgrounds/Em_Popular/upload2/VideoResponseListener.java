/*
 * Receives one page result from WallpaperRepository for a given fragment. A loaded page is
 * shuffled and passed to a VideoAppendTask posted on the RecyclerView. An empty result clears the
 * loading state, records whether more pages exist, and updates the progress, refresh and error
 * views. The refresh flag, fixed per request, decides whether the list is replaced and whether the
 * message appears as a toast.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoListAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ScanCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.FilePathResolver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Listens the response from the function which fetched statuses
 * responsible for showing error and adding data to adapter.

 * */
public final class VideoResponseListener implements ScanCallback<Photo> {
    public final VideoListFragment fragment;
    public final boolean refresh;

    @Override
    public void onLoaded(ArrayList<Photo> arrData) {
        Log.d("Dataget","available"+arrData);
        if (this.fragment.categoryId != AppConfig.factory.getInstance().getRequestCode3() && AppConfig.factory.getInstance() == null) {
            throw new NullPointerException();
        }
        // Shuffles in place, so rows within a page appear in random order; VideoAppendTask adds
        // the placeholder slots later, so shuffling never moves them.
        Collections.shuffle(arrData);

        RecyclerView recyclerView = VideoListFragment.getRootView(this.fragment).findViewById(R.id.recyclerVideos);
        // Posting defers the list change to the view's message queue instead of running it inside
        // this callback.
        recyclerView.post(new VideoAppendTask(this, arrData));
    }

    @Override
    public void onEmpty(String message, boolean hasMore) {
        Log.d("Response","robin"+message);
        VideoListFragment listFragment = this.fragment;
        // Cleared here so loadMoreIfNeeded can request again on the next scroll.
        listFragment.loading = false;
        if (listFragment.adapter != null) {
            VideoListAdapter adapter = this.fragment.adapter;
            if (adapter == null) {
                throw new NullPointerException();
            }

            // Drops the placeholder row added by loadMoreIfNeeded.
            adapter.removePlaceholder();
        }

        // Once false, loadMoreIfNeeded stops requesting pages, and this line is where the shown
        // code changes it again.
        this.fragment.hasMore = hasMore;
        if (!hasMore) {
            this.fragment.hideErrorView();
            if (this.fragment.getActivity() != null) {
                if (this.fragment.hasMore) {
                    FilePathResolver resolver = FilePathResolver.factory.getInstance();
                    if (resolver == null) {
                        throw new NullPointerException();
                    }

                    FragmentActivity activity = this.fragment.getActivity();
                   if (activity == null) {
                        throw new NullPointerException();
                    }

                    resolver.showToast(activity, "Something went wrong");
                }
            }
        }

        // The view updates below are skipped while getActivity() is null.
        if (this.fragment.getActivity() != null) {
            AVLoadingIndicatorView progressView = VideoListFragment.getRootView(this.fragment).findViewById(R.id.progressGetVideos);
            progressView.setVisibility(View.GONE);
            // A refresh ended without data: the swipe spinner stops, the message is shown as a
            // toast if a FilePathResolver instance exists, and the old list stays in place.
            if (refresh) {
                SwipeRefreshLayout swipeLayout = VideoListFragment.getRootView(fragment).findViewById(R.id.swipeToLoadAgain);
                swipeLayout.setRefreshing(false);
                FilePathResolver resolver = FilePathResolver.factory.getInstance();

                if (resolver != null)
                {
                    FragmentActivity activity = this.fragment.getActivity();

                    if (activity == null)
                    {
                        throw new NullPointerException();
                    }
                    resolver.showToast(activity, message);
                }
            }

            // Shows the empty-state text only when nothing is listed, not when a later page came
            // back empty.
            if (this.fragment.videos.size() <= 0) {
                this.fragment.showNoStatusError();
            }
        }

    }

    public VideoResponseListener(VideoListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
}
