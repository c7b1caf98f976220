/*
 * Shows the videos of one category, subcategory and view type as a paged grid or list.
 * onCreateView builds the layout manager and adapter, wires the pagination, refresh and delete
 * callbacks, and starts the first fetch. fetchVideos sends a request with the current pageNumber
 * and a VideoResponseListener, and VideoAppendTask then appends the results on the RecyclerView's
 * queue. The helper classes read and write the fields videos, pageNumber, loading, hasMore and
 * adapter directly. The header row is added on its own through ensureHeaderItem and
 * HeaderInsertTask.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoListAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.WallpaperRepository;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Displays a list or grid of fetched videos.
 */
public final  class VideoListFragment extends Fragment {
    /**
     * Emptied by clearViewCache when onDestroyView runs. It may stay null, and clearViewCache
     * allows for that.
     */
    public HashMap viewCache;

    /**
     * Backing list handed to the adapter. Helper tasks add to it, clear it and insert into it
     * directly, and the span lookup indexes it by adapter position.
     */
    public ArrayList<Photo> videos = new ArrayList<>();

    /**
     * Set by VideoResponseListener.onEmpty; when false, loadMoreIfNeeded requests no further
     * pages.
     */
    public boolean hasMore = true;

    /**
     * True from fetchVideos until VideoAppendTask or onEmpty clears it; blocks overlapping page
     * requests in loadMoreIfNeeded.
     */
    public boolean loading;

    public int categoryId;

    public int subcategoryId;

    /**
     * Compared with AppConfig request codes: getRequestCode0() selects the grid, and the value
     * also picks the placeholder spacing in VideoAppendTask.
     */
    public int viewType;

    /**
     * Page index sent with the next request; refresh and reloadVideos reset it to 0, and each
     * appended page increments it.
     */
    public int pageNumber;

    /**
     * Set in onCreateView; every method that looks up a view needs it non-null.
     */
    public View rootView;

    /**
     * Null until onCreateView; several helpers throw NullPointerException while it is still null.
     */
    public VideoListAdapter adapter;

    public ArrayList<Photo> pendingVideos;

    private GridLayoutManager gridLayoutManager;

    /**
     * One instance reused for the header row, built in the constructor; ensureHeaderItem finds it
     * with contains.
     */
    public Photo headerItem;

    public static final Factory factory = new Factory();

    /**
     * Static accessor the helper classes use to reach the inflated layout.
     */
    public static final View getRootView(VideoListFragment fragment) {
        return fragment.rootView;
    }

    /**
     * Reads the size of the pending list; the value is not used.
     */
    private void checkPendingVideos() {
        if (this.pendingVideos != null) {
            this.pendingVideos.size();
        }
    }

    /**
     * Hides error view.
     */
    public final void hideErrorView() {
        ConstraintLayout clError = this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.clError);
        clError.setVisibility(View.GONE);
    }

    public final void onScrollBeyondLimit() {
    }

    public final void onScrollWithinLimit() {
    }

    /**
     * Fetches the next page when the last visible row is within 4 of the end, more pages exist,
     * the list isn't empty and no fetch is running. With size 30 and last visible 26, 30 - 26 = 4,
     * so it loads; at 25 the gap is 5 and nothing happens.
     */
    public final void loadMoreIfNeeded(int lastVisiblePosition) {
        if (videos.size() - lastVisiblePosition <= 4) {
            if (hasMore && videos.size() > 0) {
                if (!loading) {
                    // Set before the placeholder and the request, so scroll events during this
                    // fetch are ignored.
                    loading = true;
                VideoListAdapter videoListAdapter = this.adapter;
                if (videoListAdapter == null) {
                    throw new NullPointerException();
                }
                // The placeholder row stays until VideoAppendTask or onEmpty removes it.
                videoListAdapter.addPlaceholder();
                fetchVideos(false, false);
            }
        }
            }
    }

    /**
     * Clears the list and loads it again, only for the two categories checked below.
     */
    public final void reloadVideos() {
      if (  categoryId ==   AppConfig.factory.getInstance().getRequestCode9()
              ||   categoryId == AppConfig.factory.getInstance().getRequestCode8())

        {
              // Cleared first, so the first page, fetched with refresh=false, is appended to an
              // empty list starting at index 0.
              videos.clear();
              pageNumber = 0;

              VideoListAdapter videoListAdapter = this.adapter;
              if (videoListAdapter != null) {
                  videoListAdapter.notifyDataSetChanged();
              }
              // loader=true shows the progress indicator during this fetch.
              fetchVideos(true, false);
          }
        }

    public final void showNoStatusError() {
        TextView txtError = this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.txtError);
        txtError.setText("No status found!");
        txtError.setVisibility(View.VISIBLE);
    }

    /**
     * Starts loading videos when the list is empty and the adapter exists.
     */
    public final void loadVideosIfEmpty() {
        // Skips fetching when the list already has items, as when onCreateView runs again on a
        // kept instance.
        int currentSize = this.videos.size();

        if (currentSize <= 0)
         {
         if (   viewType != AppConfig.factory.getInstance().getRequestCode2())
          {
              (new Handler()).postDelayed(new NoOpTask(this), 1000);

          }
          // When called from onCreateView, the adapter is already set.
          if (adapter != null)
          {
            fetchVideos(true, false);
         }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_listnew, container, false);
        this.rootView = v;

        FragmentActivity activity;
        RecyclerView.LayoutManager layoutManager;
        // Grid with 8 spans. Normal items take 4 spans, so two fit per row. Ad placeholders take
        // the full row.
        if (this.viewType == AppConfig.factory.getInstance().getRequestCode0())
        {
            activity = this.getActivity();
            if (activity == null)
            {
                throw new NullPointerException();
            }

            this.gridLayoutManager = new GridLayoutManager(activity, 8);
            // an ad placeholder takes the whole row of 8 spans
            this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position) {
                // Indexes the fragment's own list by adapter position, so that list must stay in
                // the same order as the rows shown.
                return videos.get(position).getCategoryId() == AppConfig.factory.getInstance().getRequestCode52() ? 8 : 4;

                }
            });
            layoutManager = this.gridLayoutManager;
        }
        else
        {
            activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            layoutManager = new LinearLayoutManager(activity);
        }

        FragmentActivity adapterActivity = this.getActivity();
        if (adapterActivity == null) {
            throw new NullPointerException();
        }

        // The adapter gets the fragment's videos list, so helpers that change that list follow
        // each change with an adapter notification.
        this.adapter = new VideoListAdapter(adapterActivity, this.videos, this.categoryId, this.viewType);
        this.adapter.deleteCallback = new DeleteReloadCallback(this);
        RecyclerView recyclerView = this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.recyclerVideos);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Categories getRequestCode2() and getRequestCode3() get no initial fetch here.
        if (this.categoryId != AppConfig.factory.getInstance().getRequestCode2() && this.categoryId != AppConfig.factory.getInstance().getRequestCode3()) {
            this.loadVideosIfEmpty();
        }

        if (this.viewType == AppConfig.factory.getInstance().getRequestCode0()) {
            this.gridLayoutManager = new GridLayoutManager(activity, 8);
            this.gridLayoutManager.setSpanSizeLookup((new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return videos.get(position).getCategoryId() == AppConfig.factory.getInstance().getRequestCode52() ? 8 : 4;
                }
            }));
        }

        // Categories getRequestCode8() and getRequestCode9() get no scroll paging; reloadVideos
        // acts on just those two and always starts them from page 0.
        if (this.categoryId != AppConfig.factory.getInstance().getRequestCode8() && this.categoryId != AppConfig.factory.getInstance().getRequestCode9()) {
            RecyclerView recyclerVideos = this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.recyclerVideos);
            recyclerVideos.addOnScrollListener(new PaginationScrollListener(this));
        }

        if (this.adapter == null) {
            throw new NullPointerException();
        }

        SwipeRefreshLayout swipeRefreshLayout = this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.swipeToLoadAgain);
        // Swipe-to-refresh restarts at page 0 through RefreshListener.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.checkPendingVideos();
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;

        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Posts rather than inserting directly, so the change runs on the RecyclerView's queue after
     * the current work.
     */
    public final void insertHeaderItem(boolean scrollToTop) {
        View v = this.rootView;
        RecyclerView recyclerView = v.findViewById(R.id.recyclerVideos);
        recyclerView.post(new HeaderInsertTask(this, scrollToTop));
    }

   public final void ensureHeaderItem() {
        // HeaderInsertTask does no duplicate check, so this contains test is what keeps a second
        // header out.
        if (!this.videos.contains(this.headerItem)) {
            AppController controller = AppController.getInstance();
            if (controller == null) {
                throw new NullPointerException();
            }
            if (controller.getItemList() != null) {
                controller = AppController.getInstance();
                if (controller == null) {
                    throw new NullPointerException();
                }
                // With a non-empty controller item list, the header goes in now and the list
                // scrolls to the top.
                if (controller.getItemList().size() > 0) {
                this.insertHeaderItem(true);
                return;
            }
        }

            //If the controller isn't ready yet, we have to wait for it to be ready
            controller = AppController.getInstance();
            if (controller == null) {
                throw new NullPointerException();
            }
            // ControllerReadyCallback then inserts it later without scrolling.
            controller.setReadyListener(new ControllerReadyCallback(this));
        }


    }

    /**
     * Used to fetch videos from the repository for the selected category and subcategory
     * @param loader boolean indicates whether to show loader or not
     * @param refresh boolean indicates whether to refresh data or not
     */
    public final void fetchVideos(boolean loader, boolean refresh) {
        // Does nothing while the fragment has no activity; loading is left unchanged in that case.
        if (this.getActivity() != null) {
            this.loading = true;
            if (loader) {
                AVLoadingIndicatorView progressGetVideos = this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.progressGetVideos);
                progressGetVideos.setVisibility(View.VISIBLE);
            }

            // Any earlier error view is hidden before each request.
            this.hideErrorView();
            WallpaperRepository repositoryInstance = WallpaperRepository.holder.getInstance();
            if (repositoryInstance == null) {
                throw new NullPointerException();
            }

            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }

            // The result comes back through VideoResponseListener, which carries refresh so the
            // append step knows whether to replace the list.
            repositoryInstance.loadWallpapers(activity, this.categoryId, this.viewType, this.pageNumber, this.subcategoryId, new VideoResponseListener(this, refresh));
        }

    }

    public static final class Factory {
        /**
         * Sets the fields directly; subcategoryId stays 0 unless newInstanceWithSubcategory is
         * used.
         */
        public final VideoListFragment newInstance(int categoryId, int viewType) {
            VideoListFragment videoListFragment = new VideoListFragment();
            videoListFragment.categoryId = categoryId;
            videoListFragment.viewType = viewType;
            return videoListFragment;
        }

        public final VideoListFragment newInstanceWithSubcategory(int categoryId, int viewType, int subcategoryId) {
            VideoListFragment videoListFragment = new VideoListFragment();
            videoListFragment.categoryId = categoryId;
            videoListFragment.viewType = viewType;
            videoListFragment.subcategoryId = subcategoryId;
            return videoListFragment;
        }
    }

    public VideoListFragment() {
        this.pendingVideos = new ArrayList<>();

        this.headerItem = new Photo(AppConfig.factory.getInstance().getRequestCode54());
    }

}
