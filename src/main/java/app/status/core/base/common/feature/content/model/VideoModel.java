package app.status.core.base.common.feature.content.model;

/**
 * One status video of the backend's video feed. The name is also the file name of its download.
 */
public class VideoModel {
    public String name;
    public String url;
    public String thumb;
}
