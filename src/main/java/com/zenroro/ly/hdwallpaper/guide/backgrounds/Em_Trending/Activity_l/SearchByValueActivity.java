/*
 * Shows a paged list of videos fetched through VideoApi, driven by a search value, a sort field
 * and an identifier from the launching Intent; the video identifier picks a grid or a list layout.
 * loadVideos is the only path into the list. It advances page and requestCount, and its callback
 * drops stale answers, removes the loading row, inserts placeholder rows, appends to videos and
 * hands the whole list to VideoCache. A typed search, a suggestion pick and a sort change each
 * clear videos and reset page to 0 before loading again. Scrolling to the end loads the next page
 * while page is below maxPage. Depending on the identifier, the toolbar offers either a search box
 * with suggestions from VideoRepository or a slide-down sort filter.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Activity_l;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.MainActivity_Por;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.RecyclerScrollUtil;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.VideoViewType;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import app.video.trending.core.common.module.content.adapter.SuggestionAdapter;
import app.video.trending.core.common.module.content.adapter.VideoAdapter;
import app.video.trending.core.common.module.content.api.VideoApi;
import app.video.trending.core.common.module.content.api.VideoCache;
import app.video.trending.core.common.module.content.api.VideoItem;
import app.video.trending.core.common.module.content.database.VideoRepository;

import java.util.ArrayList;

public class SearchByValueActivity extends AppCompatActivity {
    private AppBarLayout appBar;
    private ConstraintLayout filterLayout;
    private AppCompatRadioButton mostPopularRadio;
    private View mostPopularView;
    private AVLoadingIndicatorView loadingIndicator;
    private AppCompatRadioButton newToOldRadio;
    private View newToOldView;
    private MaterialSearchView searchView;
    private View searchDisableView;
    private RecyclerView recyclerView;
    private ImageView scrollToTopButton;
    private RecyclerView suggestionRecycler;
    private TextView titleText;
    private Toolbar toolbar;
    /**
     * Holds the latest suggestion lookup, so the next keystroke can cancel it while it is still
     * pending or running.
     */
    private AsyncTask suggestionTask;
    /**
     * The list the VideoAdapter shows. Its entries are real videos, placeholder rows and at most
     * one loadingItem, because that row is only added when the list does not already contain it.
     */
    private ArrayList<VideoItem> videos;
    private ArrayList<VideoItem> suggestions;
    /**
     * Sent to VideoApi and to VideoAdapter. It starts at -1 and is read from the Intent, then
     * changes to 10 on a typed search or 17 on a suggestion pick. Values 12 and 13 show the filter
     * instead of the search box.
     */
    private int identifier;
    private TextView errorText;
    /**
     * Equal to VideoViewType.GRID, it selects the two-column grid. It is also passed to the API
     * and to repository title searches.
     */
    private int videoIdentifier;
    private String searchValue;
    private String searchedImageTitle;
    private VideoAdapter videoAdapter;
    private SuggestionAdapter suggestionAdapter;
    protected VideoRepository repository;
    /**
     * The negative measured height of the filter panel, set once after the first layout. It stays
     * 0 until that layout happens.
     */
    private int translationOffset ;
    private boolean filterShown ;
    private boolean loadingMore;
    /**
     * A single sentinel row of TYPE_LOADING, appended to the list end while a further page loads
     * and removed by removeLoadingItem.
     */
    private VideoItem loadingItem;
    private String sortField;
    private String sortOrder;
    /**
     * A running sum of vertical scroll deltas. A value above 0 means the list sits below its top.
     */
    private int scrollY;
    /**
     * The last page requested. It stays 0 until the first load, which makes the first request ask
     * for page 1.
     */
    private int page;
    /**
     * Starts at 1 so the first load and the first end-of-list check are allowed before any total
     * is known. After each successful load it becomes ceil(total / 24).
     */
    private int maxPage;
    /** Counts the page requests, so only the answer to the latest one is used. */
    private int requestCount;

    /**
     * Defaults to sorting by created_at, newest first, with no page loaded yet.
     */
    public SearchByValueActivity() {
        this.videos = new ArrayList<>();
        this.suggestions = new ArrayList<>();
        this.identifier = -1;
        this.filterShown = false;
        this.loadingMore = false;
        this.loadingItem  = new VideoItem(VideoAdapter.TYPE_LOADING);
        this.sortField = "created_at";
        this.sortOrder = "desc";
        this.scrollY = 0 ;
        this.page = 0;
        this.maxPage = 1;
        this.videoIdentifier = 0;
    }

    /**
     * Raises the app bar to elevation 16 while the list is scrolled and flattens it at the top.
     * setElevation exists only from Lollipop on, so older versions keep the default.
     */
    private void updateToolbarElevation() {
        if (this.scrollY > 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            this.appBar.setElevation(16.0f);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.appBar.setElevation(0.0f);
        }
    }

    /**
     * Slides the filter panel from translationOffset down to 0 over 200 ms and fades in a
     * half-transparent black scrim over 100 ms. If this runs before the first layout,
     * translationOffset is still 0, so the panel appears without sliding.
     */
    private void showFilter() {
        this.filterShown = true;
        this.filterLayout.setVisibility(View.VISIBLE);
        ObjectAnimator slide = ObjectAnimator.ofFloat(this.filterLayout, "translationY", this.translationOffset, 0.0f);
        slide.setDuration(200);
        slide.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(100);
        this.searchDisableView.setBackgroundColor(Color.parseColor("#88000000"));
        this.searchDisableView.setVisibility(View.VISIBLE);
        this.searchDisableView.setAnimation(alphaAnimation);
    }

    private void searchSuggestions(final String query) {
        // An empty or null query clears the suggestions at once and starts no lookup.
        if (TextUtils.isEmpty(query)) {
            this.suggestions.clear();
            this.suggestionAdapter.notifyDataSetChanged();
            return;
        }
        this.suggestionAdapter.setQuery(query);
        // Cancelling the earlier task keeps an older, slower lookup from overwriting newer
        // results, because a cancelled AsyncTask does not run onPostExecute.
        if (this.suggestionTask != null && (this.suggestionTask.getStatus() == AsyncTask.Status.RUNNING || this.suggestionTask.getStatus() == AsyncTask.Status.PENDING)) {
            this.suggestionTask.cancel(true);
        }
        this.suggestionTask = new AsyncTask<Void, Void, ArrayList<VideoItem>>() {
            @Override
            protected ArrayList<VideoItem> doInBackground(Void... params) {
                try {
                    // Runs on a background thread. Any exception is printed and turned into a null
                    // result.
                    return SearchByValueActivity.this.repository.searchTitles(query, SearchByValueActivity.this.videoIdentifier);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<VideoItem> matches) {
                super.onPostExecute(matches);
                // A null result from a failed lookup leaves the current suggestions on screen.
                if (matches != null) {
                    SearchByValueActivity.this.suggestions.clear();
                    SearchByValueActivity.this.suggestions.addAll(matches);
                    SearchByValueActivity.this.suggestionAdapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    /**
     * For a fresh query, callers clear videos and set page to 0 first. Each call takes a new
     * request number, so only the callback of the most recent call changes the screen.
     */
    private void loadVideos(boolean showIndicator) {
        if (showIndicator) {
            this.loadingIndicator.setVisibility(View.VISIBLE);
        }
        this.errorText.setVisibility(View.GONE);
        this.page++;
        final int request = ++this.requestCount;
        // Each page holds 24 items, and the same 24 is used below to derive maxPage.
        VideoApi.getInstance().fetchVideos(this.videoIdentifier, this.identifier, this.sortField, this.sortOrder, this.searchValue, this.page, 24, new VideoApi.Callback<VideoItem>() {

            @Override
            public void onError(String message) {
                // An answer for a search, sort or page that a newer request replaced is dropped.
                if (request != SearchByValueActivity.this.requestCount) {
                    return;
                }
                SearchByValueActivity.this.removeLoadingItem();
                SearchByValueActivity.this.loadingIndicator.setVisibility(View.GONE);
                SearchByValueActivity.this.errorText.setVisibility(View.VISIBLE);
                SearchByValueActivity.this.errorText.setText(message);
                SearchByValueActivity.this.loadingMore = false;
                // Rolls page back so the next scroll to the end asks for the same page again.
                SearchByValueActivity.this.page = SearchByValueActivity.this.page - 1;
            }

            @Override
            public void onSuccess(ArrayList<VideoItem> pageVideos, int total) {
                if (request != SearchByValueActivity.this.requestCount) {
                    return;
                }
                SearchByValueActivity.this.removeLoadingItem();
                // For example, total 50 gives 50 / 24 = 2.08, which rounds up to 3 pages. Total 0
                // gives 0, which stops any further end-of-list loads.
                SearchByValueActivity.this.maxPage = (int) Math.ceil(total / 24.0f);
                SearchByValueActivity.this.loadingIndicator.setVisibility(View.GONE);
                // Insert a placeholder item of type 4 after every fifth entry
                for (int i = 0; i < pageVideos.size(); i++) {
                    // The list grows as placeholders go in, and the loop runs over them too. With
                    // 12 videos, placeholders land at indices 5 and 10: five videos come before
                    // the first placeholder, four sit between the first and second, and the page
                    // ends with 14 entries.
                    if (i % 5 == 0 && i != 0) {
                        VideoItem placeholder = new VideoItem();
                        placeholder.setType(VideoAdapter.TYPE_PLACEHOLDER);
                        pageVideos.add(i, placeholder);
                    }
                }
                SearchByValueActivity.this.videos.addAll(pageVideos);
                // VideoCache receives the whole list built up so far, not just this page.
                VideoCache.getInstance().setVideos(SearchByValueActivity.this.videos);
                SearchByValueActivity.this.videoAdapter.notifyDataSetChanged();
                SearchByValueActivity.this.loadingMore = false;
            }
        });
    }

    /**
     * Reverses showFilter. filterShown turns false at once, so the next back press leaves the
     * screen. The scrim is set GONE after 100 ms, when its fade-out ends.
     */
    private void hideFilter() {
        this.filterShown = false;
        ObjectAnimator slide = ObjectAnimator.ofFloat(this.filterLayout, "translationY", 0.0f, translationOffset);
        slide.setDuration(200);
        slide.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(100);
        this.searchDisableView.setAnimation(alphaAnimation);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SearchByValueActivity.this.searchDisableView.setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * Relies on videoIdentifier and identifier already holding the Intent values, because the
     * layout manager and the adapter are built from them here.
     */
    private void initViews() {
        this.appBar = findViewById(R.id.appBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.appBar.setElevation(0.0f);
        }
        this.filterLayout = findViewById(R.id.clFillter);
        this.titleText = findViewById(R.id.txtTitle);
        this.searchView = findViewById(R.id.search_view);
        this.scrollToTopButton = findViewById(R.id.imgTotheTop);
        this.recyclerView = findViewById(R.id.recyclerSearchedVideo);
        if (this.videoIdentifier == VideoViewType.GRID) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Placeholder rows and ordinary videos fill one of the two columns.
                    int viewType = SearchByValueActivity.this.videoAdapter.getItemViewType(position);
                    if (viewType == VideoAdapter.TYPE_PLACEHOLDER) {
                        return 1;
                    }
                    // These view types take the full row
                    if (viewType == 16 || viewType == VideoAdapter.TYPE_LOADING || viewType == 1) {
                        return 2;
                    }
                    return 1;
                }
            });
        } else {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adapter is given the videos list itself, so each change to videos needs a matching
        // notify call before the screen updates. It also receives the screen width in pixels.
        this.videoAdapter = new VideoAdapter(this.videoIdentifier, displayMetrics.widthPixels, this,this.videos,this.identifier, new VideoAdapter.ItemListener() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onItemClick(int position, boolean grid) {
                // Opens MainActivity_Por for the tapped row.
                Intent intent = new Intent(SearchByValueActivity.this, MainActivity_Por.class);
                // position indexes videos. The player receives the URL, title and image
                // under "pos", "textname" and "pos_thumb".
                intent.putExtra("pos", SearchByValueActivity.this.videos.get(position).getVideoUrl());
                intent.putExtra("textname", SearchByValueActivity.this.videos.get(position).getTitle());
                intent.putExtra("pos_thumb", SearchByValueActivity.this.videos.get(position).getImageUrl());
                SearchByValueActivity.this.startActivity(intent);
            }
        });
        this.recyclerView.setAdapter(this.videoAdapter);
        this.mostPopularView = findViewById(R.id.viewMostPopular);
        this.newToOldView = findViewById(R.id.viewNewToOld);
        this.newToOldRadio = findViewById(R.id.rbNewToOld);
        this.mostPopularRadio = findViewById(R.id.rbMostPopular);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.bringToFront();
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.loadingIndicator = findViewById(R.id.avLoadData);
        this.loadingIndicator.setVisibility(View.GONE);
        this.errorText = findViewById(R.id.txtError);
        this.searchDisableView = findViewById(R.id.viewSearchDisable);
        this.searchDisableView.setVisibility(View.GONE);
        this.suggestionRecycler = findViewById(R.id.recyclerSuggestion);
        this.suggestionRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.suggestionRecycler.setItemAnimator(new DefaultItemAnimator());
        this.suggestionAdapter = new SuggestionAdapter(this, this.suggestions, new SuggestionAdapter.SuggestionClickListener() {
            @Override
            public void onSuggestionClick(VideoItem videoItem) {
                // A picked suggestion starts a new search on its title with identifier 17, drops
                // any image title and resets page to 0, so loadVideos asks for page 1.
                SearchByValueActivity.this.videos.clear();
                SearchByValueActivity.this.videoAdapter.notifyDataSetChanged();
                SearchByValueActivity.this.searchView.closeSearch();
                SearchByValueActivity.this.searchValue = videoItem.getTitle();
                SearchByValueActivity.this.searchedImageTitle = null;
                SearchByValueActivity.this.titleText.setText(SearchByValueActivity.this.searchValue);
                SearchByValueActivity.this.identifier = 17;
                SearchByValueActivity.this.page = 0;
                SearchByValueActivity.this.loadVideos(true);
            }
        });
        this.suggestionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerScrollUtil.handleScroll(SearchByValueActivity.this.suggestionRecycler, SearchByValueActivity.this);
            }
        });
        this.suggestionRecycler.setAdapter(this.suggestionAdapter);
    }

    /**
     * Takes the row's index before removing it, because the removal notice needs that position;
     * the rows after it are then marked as changed. It does nothing when no loading row is
     * present.
     */
    private void removeLoadingItem() {
        if (this.videos.contains(this.loadingItem)) {
            int index = this.videos.indexOf(this.loadingItem);
            this.videos.remove(this.loadingItem);
            this.videoAdapter.notifyItemRemoved(index);
            this.videoAdapter.notifyItemRangeChanged(index, this.videos.size());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter, and only the next press leaves the screen.
        if (this.filterShown) {
            hideFilter();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_value);
        Bundle extras = getIntent().getExtras();
        // Without extras, identifier stays -1, searchValue and searchedImageTitle stay null, and
        // videoIdentifier stays 0.
        if (extras != null) {
            this.identifier = extras.getInt("extra_identifyer", -1);
            this.searchValue = extras.getString("extra_search_value");
            this.searchedImageTitle = extras.getString("extra_searched_image_title", null);
            this.videoIdentifier = extras.getInt("extra_video_indentifyer");
        }
        this.repository = new VideoRepository(this);
        // When the repository reports that it needs a sync, both the grid and list categories are
        // synced through VideoApi from their stored sync state. Otherwise the local data is
        // loaded.
        if (this.repository.needsSync()) {
            new VideoApi().syncCategory(this.repository, VideoViewType.GRID, this.repository.getSyncState(VideoViewType.GRID));
            new VideoApi().syncCategory(this.repository, VideoViewType.LIST, this.repository.getSyncState(VideoViewType.LIST));
        } else {
            this.repository.loadLocal();
        }
        initViews();
        // A non-empty image title from the Intent replaces the title text; null or empty leaves it
        // as it is.
        if (this.searchedImageTitle != null && this.searchedImageTitle.length() > 0) {
            this.titleText.setText(this.searchedImageTitle);
        }
        ViewTreeObserver viewTreeObserver = this.filterLayout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the panel height is measured only once.
                    SearchByValueActivity.this.filterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The filter panel starts hidden above its own height
                    SearchByValueActivity.this.translationOffset = SearchByValueActivity.this.filterLayout.getMeasuredHeight() * -1;
                }
            });
        }
        this.newToOldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the option that is already checked does nothing. Otherwise the list is
                // cleared and reloaded from page 1 sorted by created_at, while sortOrder stays
                // "desc".
                if (!SearchByValueActivity.this.newToOldRadio.isChecked()) {
                    SearchByValueActivity.this.sortField = "created_at";
                    SearchByValueActivity.this.videos.clear();
                    SearchByValueActivity.this.page = 0;
                    SearchByValueActivity.this.videoAdapter.notifyDataSetChanged();
                    SearchByValueActivity.this.loadVideos(true);
                    SearchByValueActivity.this.newToOldRadio.setChecked(true);
                    SearchByValueActivity.this.mostPopularRadio.setChecked(false);
                    SearchByValueActivity.this.hideFilter();
                }
            }
        });
        this.mostPopularView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SearchByValueActivity.this.mostPopularRadio.isChecked()) {
                    // Same reset as the other sort option, but sorting by downloads.
                    SearchByValueActivity.this.sortField = "downloads";
                    SearchByValueActivity.this.videos.clear();
                    SearchByValueActivity.this.page = 0;
                    SearchByValueActivity.this.videoAdapter.notifyDataSetChanged();
                    SearchByValueActivity.this.loadVideos(true);
                    SearchByValueActivity.this.newToOldRadio.setChecked(false);
                    SearchByValueActivity.this.mostPopularRadio.setChecked(true);
                    SearchByValueActivity.this.hideFilter();
                }
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list reaches its end
                if (!recyclerView.canScrollVertically(1) && !SearchByValueActivity.this.loadingMore && SearchByValueActivity.this.maxPage > SearchByValueActivity.this.page) {
                    // loadingMore blocks repeated triggers until a callback clears it. The loading
                    // row is appended and scrolled into view before the request starts.
                    SearchByValueActivity.this.loadingMore = true;
                    if (!SearchByValueActivity.this.videos.contains(SearchByValueActivity.this.loadingItem)) {
                        SearchByValueActivity.this.videos.add(SearchByValueActivity.this.loadingItem);
                        int index = SearchByValueActivity.this.videos.indexOf(SearchByValueActivity.this.loadingItem);
                        SearchByValueActivity.this.videoAdapter.notifyItemInserted(index);
                        SearchByValueActivity.this.videoAdapter.notifyItemRangeChanged(index, SearchByValueActivity.this.videos.size());
                    }
                    recyclerView.scrollToPosition(SearchByValueActivity.this.videoAdapter.getItemCount() - 1);
                    SearchByValueActivity.this.loadVideos(false);
                }
            }
        });
        this.searchDisableView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on the scrim closes the search box when it is open, or else hides the
                // filter when it is shown. The scrim is hidden in both cases.
                if (SearchByValueActivity.this.searchView == null || !SearchByValueActivity.this.searchView.isSearchOpen()) {
                    if (SearchByValueActivity.this.filterShown) {
                        SearchByValueActivity.this.hideFilter();
                    }
                } else {
                    SearchByValueActivity.this.searchView.closeSearch();
                }
                SearchByValueActivity.this.searchDisableView.setVisibility(View.GONE);
            }
        });
        // Both branches load the first page. Only identifiers other than 12 and 13 also get the
        // search box listeners, which matches the menu items shown in onCreateOptionsMenu.
        if (this.identifier == 12 || this.identifier == 13) {
            loadVideos(true);
        } else {
            loadVideos(true);
            this.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText) {
                    // An exception while starting a suggestion lookup is printed, and typing
                    // carries on.
                    try {
                        SearchByValueActivity.this.searchSuggestions(newText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submitted query replaces the search value, sets identifier 10, clears the
                    // image title and reloads from page 1.
                    SearchByValueActivity.this.videos.clear();
                    SearchByValueActivity.this.videoAdapter.notifyDataSetChanged();
                    SearchByValueActivity.this.searchValue = query;
                    SearchByValueActivity.this.searchedImageTitle = null;
                    SearchByValueActivity.this.identifier = 10;
                    SearchByValueActivity.this.titleText.setText(SearchByValueActivity.this.searchValue);
                    SearchByValueActivity.this.page = 0;
                    SearchByValueActivity.this.loadVideos(true);
                    return false;
                }
            });
            this.searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

                @Override
                public void onSearchViewShown() {
                    // While the search box is open, the scrim turns opaque white, the toolbar is
                    // hidden and the suggestion list shows above the results.
                    SearchByValueActivity.this.toolbar.setVisibility(View.INVISIBLE);
                    SearchByValueActivity.this.searchDisableView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SearchByValueActivity.this.searchDisableView.setVisibility(View.VISIBLE);
                    SearchByValueActivity.this.suggestionRecycler.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSearchViewClosed() {
                    SearchByValueActivity.this.toolbar.setVisibility(View.VISIBLE);
                    SearchByValueActivity.this.searchDisableView.setVisibility(View.GONE);
                    SearchByValueActivity.this.suggestionRecycler.setVisibility(View.GONE);
                }
            });
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast works for both layouts, because GridLayoutManager extends
                // LinearLayoutManager.
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // With no visible item the button is left as it was.
                if (firstVisiblePosition != RecyclerView.NO_POSITION && firstVisiblePosition >= 20) {
                    // For example, a first visible position of 20 shows the button, and 19 hides
                    // it.
                    SearchByValueActivity.this.scrollToTopButton.setVisibility(View.VISIBLE);
                } else if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                    SearchByValueActivity.this.scrollToTopButton.setVisibility(View.GONE);
                }
                // Adds dy, which is positive when scrolling down, so scrollY holds the net
                // distance scrolled since creation.
                SearchByValueActivity.this.scrollY = SearchByValueActivity.this.scrollY + dy;
                SearchByValueActivity.this.updateToolbarElevation();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // One scroller instance is reused, and its target is set to 0 before each start.
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
        };
        this.scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smoothScroller.setTargetPosition(0);
                SearchByValueActivity.this.recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // searchView is already found in onCreate, so the menu item can be attached to it here.
        getMenuInflater().inflate(R.menu.search_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        this.searchView.setMenuItem(searchItem);
        MenuItem filterItem = menu.findItem(R.id.menu_filter);
        // Identifiers 12 and 13 get the filter item and no search item; every other identifier
        // gets the reverse.
        if (this.identifier == 12 || this.identifier == 13) {
            searchItem.setVisible(false);
            filterItem.setVisible(true);
        } else {
            searchItem.setVisible(true);
            filterItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The filter item toggles the panel and then still falls through to the superclass
        // handler.
        if (item.getItemId() == R.id.menu_filter) {
            if (this.filterShown) {
                hideFilter();
            } else {
                showFilter();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the app bar elevation from the stored scrollY when the screen returns. The
        // null check skips it if the views were never set up.
        if (this.recyclerView != null) {
            updateToolbarElevation();
        }
    }
}
