package app.video.trending.core.common.module.content.api;

/**
 * One row of a trending list: a video (type 0), a placeholder (4) or the loading row (5). Synced
 * categories use the same holder with their identifier and view type.
 */
public class VideoItem {
    private int type;
    private String title;
    private String videoUrl;
    private String imageUrl;
    private int identifier;
    private int viewType;

    public VideoItem() {
    }

    public VideoItem(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
