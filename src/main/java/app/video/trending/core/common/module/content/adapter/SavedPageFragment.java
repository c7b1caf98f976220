/*
 * Builds VideoItem entries from the .mp4 files in the Portrait Video folder on external storage
 * and shows their titles through SuggestionAdapter. reload() rescans the folder. It runs when the
 * view is created and on each local broadcast of ACTION_REFRESH, and other code can also call it
 * through the TabPagerAdapter.Page interface. A tap starts MainActivity_Por with the file's path
 * and title. The receiver exists only between onCreateView and onDestroyView.
 */
package app.video.trending.core.common.module.content.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.MainActivity_Por;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.video.trending.core.common.module.content.api.VideoItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The last trending page: the videos the player saved to "Portrait Video" on external storage.
 * The "brodcast_refrash_saved_list" broadcast reloads it; a tap plays the file.
 */
public class SavedPageFragment extends Fragment implements TabPagerAdapter.Page {
    /**
     * The receiver is registered with LocalBroadcastManager, so only a broadcast sent through it
     * with this exact action string triggers a reload; a system-wide broadcast does not.
     */
    public static final String ACTION_REFRESH = "brodcast_refrash_saved_list";
    /**
     * The adapter holds this exact list, so reload() refills it in place.
     */
    private final ArrayList<VideoItem> savedVideos = new ArrayList<>();
    private SuggestionAdapter adapter;
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending_page, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerPage);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new SuggestionAdapter(getActivity(), this.savedVideos, new SuggestionAdapter.SuggestionClickListener() {
            @Override
            public void onSuggestionClick(VideoItem videoItem) {
                Intent intent = new Intent(getActivity(), MainActivity_Por.class);
                // Both "pos" and "pos_thumb" carry the file's absolute path, because reload stores
                // the path as both the video URL and the image URL.
                intent.putExtra("pos", videoItem.getVideoUrl());
                intent.putExtra("textname", videoItem.getTitle());
                intent.putExtra("pos_thumb", videoItem.getImageUrl());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(this.adapter);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.refreshReceiver, new IntentFilter(ACTION_REFRESH));
        reload();
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.refreshReceiver);
        super.onDestroyView();
    }

    /**
     * Lists the .mp4 files of the player's download folder; a missing or unreadable folder gives
     * an empty list.
     */
    @Override
    public void reload() {
        // Before onCreateView there is no adapter, so the scan is skipped; onCreateView runs it
        // once the adapter exists.
        if (this.adapter == null) {
            return;
        }
        this.savedVideos.clear();
        // The same folder MainActivity_Por downloads to
        File[] files = new File(Environment.getExternalStorageDirectory(), "Portrait Video").listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // The suffix test is case-sensitive, so "clip.MP4" is skipped. Subfolders are
                // skipped as well.
                if (file.isFile() && name.endsWith(".mp4")) {
                    VideoItem videoItem = new VideoItem();
                    // The four characters of ".mp4" are dropped, so "song.mp4" is listed as
                    // "song".
                    videoItem.setTitle(name.substring(0, name.length() - 4));
                    videoItem.setVideoUrl(file.getAbsolutePath());
                    // The video file itself serves as the image source, so the row's thumbnail is
                    // loaded from that file.
                    videoItem.setImageUrl(file.getAbsolutePath());
                    this.savedVideos.add(videoItem);
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
