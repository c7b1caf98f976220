package app.ads;

public class AdItem {
    String imageUrl;

    /**
     * Only image is kept; the other six arguments are discarded.
     */
    public AdItem(String text3, String text5, String text6, String text4, String image, String text7, String text8) {
        this.imageUrl = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
