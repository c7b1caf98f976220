package app.ads;

import android.content.Context;

/**
 * The ad keys and links of one key_Application.php row. Splash fills it under the backend's
 * names; the loaders and screens read it under their own, each getter returning what was set
 * under its other name.
 */
public class AdConfig {
    private final Context context;
    private String appName;
    private String fbAppId;
    private String fbInterstitial;
    private String fbNative;
    private String fbNativeBanner;
    private String fbBanner;
    private String fbCustomNative;
    private String admobAppId;
    private String admobNative;
    private String admobInterstitial;
    private String admobBanner;
    private String adStatus;
    private String startappId;

    public AdConfig(Context context) {
        this.context = context;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setFbInterstitial(String fbInterstitial) {
        this.fbInterstitial = fbInterstitial;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public void setFbNativeBanner(String fbNativeBanner) {
        this.fbNativeBanner = fbNativeBanner;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public void setFbCustomNative(String fbCustomNative) {
        this.fbCustomNative = fbCustomNative;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public void setAdmobInterstitial(String admobInterstitial) {
        this.admobInterstitial = admobInterstitial;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }

    public void setStartappId(String startappId) {
        this.startappId = startappId;
    }

    public String getBannerId() {
        return fbBanner;
    }

    public String getInterstitialId() {
        return fbInterstitial;
    }

    public String getNativeId() {
        return fbNative;
    }

    public String getNativeBannerId() {
        return fbNativeBanner;
    }

    /**
     * The quiz page, kept in the row's Startapp_id column.
     */
    public String getUrl() {
        return startappId;
    }

    /**
     * The page the promo fallbacks open, kept in the row's FB_custome_native column.
     */
    public String getPromoUrl() {
        return fbCustomNative;
    }
}
