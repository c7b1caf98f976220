package app.video.trending.core.common.module.content.api;

import java.util.ArrayList;

/**
 * Process-wide holder of the list that SearchByValueActivity shows last.
 */
public class VideoCache {
    private static final VideoCache instance = new VideoCache();
    private ArrayList<VideoItem> videos = new ArrayList<>();

    public static VideoCache getInstance() {
        return instance;
    }

    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = videos;
    }
}
