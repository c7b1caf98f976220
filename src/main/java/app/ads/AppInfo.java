/*
 * A plain holder for one backend row: the constructor stores each of its 13 string arguments in
 * the field of the same name, with no checks, so a null value stays null. The fields have package
 * access and no getters, so code in app.ads reads them directly.
 */
package app.ads;

/**
 * One key_Application.php row, in the order of its 13 columns.
 */
public class AppInfo {
    String appName, fbAppId, fbInterstitial, fbNative, fbNativeBanner, fbBanner, fbCustomNative,
            admobAppId, admobNative, admobInterstitial, admobBanner, adStatus, startappId;

    /**
     * Every parameter is a String and they are taken by position, so a call that swaps two columns
     * still compiles; the call must follow the row's column order.
     */
    public AppInfo(String appName, String fbAppId, String fbInterstitial, String fbNative, String fbNativeBanner,
                   String fbBanner, String fbCustomNative, String admobAppId, String admobNative,
                   String admobInterstitial, String admobBanner, String adStatus, String startappId) {
        this.appName = appName;
        this.fbAppId = fbAppId;
        this.fbInterstitial = fbInterstitial;
        this.fbNative = fbNative;
        this.fbNativeBanner = fbNativeBanner;
        this.fbBanner = fbBanner;
        this.fbCustomNative = fbCustomNative;
        this.admobAppId = admobAppId;
        this.admobNative = admobNative;
        this.admobInterstitial = admobInterstitial;
        this.admobBanner = admobBanner;
        this.adStatus = adStatus;
        this.startappId = startappId;
    }
}
