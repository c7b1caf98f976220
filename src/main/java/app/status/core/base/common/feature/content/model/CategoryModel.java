package app.status.core.base.common.feature.content.model;

/**
 * One status video category as the backend's category feed lists it. The id is the "catid" that
 * the video feed is filtered by.
 */
public class CategoryModel {
    public String id;
    public String name;
    public String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
