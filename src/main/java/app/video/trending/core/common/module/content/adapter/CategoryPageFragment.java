/*
 * Lists the categories that VideoRepository returns for one view type, using SuggestionAdapter for
 * the rows. The view type is stored in the arguments bundle by newInstance, so it survives
 * fragment recreation. reload() refills the same categories list in place and notifies the
 * adapter. It runs when the view is built and whenever the local broadcast
 * BackgroundService.ACTION_CATEGORIES_SYNCED arrives. The receiver is registered in onCreateView
 * and unregistered in onDestroyView, so it is active only while the view exists.
 */
package app.video.trending.core.common.module.content.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Activity_l.SearchByValueActivity;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.service_ls.BackgroundService;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.video.trending.core.common.module.content.api.VideoItem;
import app.video.trending.core.common.module.content.database.VideoRepository;

import java.util.ArrayList;

/**
 * A trending page: the synced categories of one view type. A tap opens that category's videos;
 * the list reloads when a sync finishes.
 */
public class CategoryPageFragment extends Fragment implements TabPagerAdapter.Page {
    private static final String ARG_VIEW_TYPE = "view_type";
    /**
     * The adapter holds this exact list, so reload() clears and refills it instead of replacing
     * it.
     */
    private final ArrayList<VideoItem> categories = new ArrayList<>();
    private SuggestionAdapter adapter;
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    public static CategoryPageFragment newInstance(int viewType) {
        CategoryPageFragment fragment = new CategoryPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_VIEW_TYPE, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    private int getViewType() {
        // requireArguments() throws for an instance made without newInstance, because no bundle
        // was set.
        return requireArguments().getInt(ARG_VIEW_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending_page, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerPage);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new SuggestionAdapter(getActivity(), this.categories, new SuggestionAdapter.SuggestionClickListener() {
            @Override
            public void onSuggestionClick(VideoItem category) {
                Intent intent = new Intent(getActivity(), SearchByValueActivity.class);
                // The extra keys are used as written. The category title is sent both as the
                // search value and as the image title.
                intent.putExtra("extra_identifyer", category.getIdentifier());
                intent.putExtra("extra_search_value", category.getTitle());
                intent.putExtra("extra_searched_image_title", category.getTitle());
                intent.putExtra("extra_video_indentifyer", category.getViewType());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(this.adapter);
        // This registration must stay paired with the unregister call in onDestroyView. Otherwise
        // a rebuilt view would register a second receiver and the old one would keep calling
        // reload.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.syncReceiver, new IntentFilter(BackgroundService.ACTION_CATEGORIES_SYNCED));
        reload();
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.syncReceiver);
        super.onDestroyView();
    }

    @Override
    public void reload() {
        // reload may be called by TabPagerAdapter.updateItems or by the broadcast before the view
        // has built the adapter, or after the fragment has detached. In those cases it does
        // nothing, and onCreateView loads the list later.
        if (this.adapter == null || getContext() == null) {
            return;
        }
        this.categories.clear();
        // A new VideoRepository is built with the current context on each reload, so nothing from
        // the repository is kept between reloads.
        this.categories.addAll(new VideoRepository(getContext()).getCategories(getViewType()));
        this.adapter.notifyDataSetChanged();
    }
}
