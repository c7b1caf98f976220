/*
 * Holds one promo entry whose image URL is what the full-screen ad dialog loads into its image
 * view.
 */
package app.ads;

public class AdItem {
    String imageUrl;

    public AdItem(String id, String appName, String packageName, String appLogo, String image, String playStoreLink, String description) {
        this.imageUrl = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
