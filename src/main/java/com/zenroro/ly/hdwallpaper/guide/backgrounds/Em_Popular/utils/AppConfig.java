/*
 * Holds the app's fixed strings, request codes and fragment tags behind getters, reached through
 * one shared instance. AppConfigFactory.getInstance builds that instance on first use and returns
 * the same one afterwards. The getters read either static constants or the instance's tag fields.
 * getPortraitResolution and getLandscapeResolution map the two orientations onto request codes 0
 * and 1.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils;

public final class AppConfig {
    private static final String AdPlacementId = "YOUR_AD_PLACEMENT_ID";

    private static final String ClientId = "YOUR_CLIENT_ID";

    private static final String HashKey = "YOUR_HASH_KEY";

    private static final String LandscapeLabel = "Landscape";

    private static final String NoDataMessage = "No data found";

    private static final String PortraitLabel = "Portrait";

    private static final String RetryMessage = "Please try again later";

    private static final String Separator = "_$_";

    private static final String ServerKey = "YOUR_SERVER_KEY";

    private static final String AppName = "VidMing";

    private static final String UpdateMessage = "New version of app available on play store please update for more interesting features.!";

    /**
     * Set only by AppConfigFactory.getInstance; because it is volatile, a thread that reads it as
     * non-null outside the lock also sees a fully built object.
     */
    public static volatile AppConfig instance;

    /**
     * The tag fields are public and not final, so each getter returns whatever value a caller last
     * assigned on the shared instance, not necessarily these defaults.
     */
    public String categoryTag = "FragmentCategoryListTag";

    public String detailTag = "FragmentDetailListTag";

    public String langTag = "FragmentLangListTag";

    public String likedTag = "FragmentLikedListTag";

    public String splashTag = "FragmentSplashTag";

    public String uploadTag = "FragmentUploadTag";

    /**
     * Static, so AppConfig.factory.getInstance() is the way in; the public constructor still
     * allows separate instances, which would not share tag changes.
     */
    public static final AppConfigFactory factory = new AppConfigFactory();

    public AppConfig() {
    }

    public static final class AppConfigFactory {

        public final AppConfig getInstance() {
            // Double-checked locking: the first check skips the lock once the instance exists, and
            // the second check, inside the lock, stops two threads that both saw null from each
            // building one.
            if (instance == null) {
                synchronized (AppConfig.class) {
                    if (instance == null) instance = new AppConfig();
                }
            }
            return instance;
        }

    }

    public final String getHashKey() {
        return HashKey;
    }

    public final String getPortraitLabel() {
        return PortraitLabel;
    }

    public final String getServerKey() {
        return ServerKey;
    }

    /**
     * The request codes are constants, and the numbering jumps from 5 to 8 and from 9 to 50, so
     * codes 6, 7 and 10 to 49 have no getter here.
     */
    public final int getRequestCode0() {
        return 0;
    }

    public final int getRequestCode1() {
        return 1;
    }

    public final int getRequestCode2() {
        return 2;
    }

    public final int getRequestCode3() {
        return 3;
    }

    public final int getRequestCode4() {
        return 4;
    }

    public final int getRequestCode5() {
        return 5;
    }

    public final int getRequestCode8() {
        return 8;
    }

    public final int getRequestCode9() {
        return 9;
    }

    public final int getRequestCode50() {
        return 50;
    }

    public final int getRequestCode51() {
        return 51;
    }

    public final int getRequestCode52() {
        return 52;
    }

    public final int getRequestCode53() {
        return 53;
    }

    public final int getRequestCode54() {
        return 54;
    }

    public final String getAdPlacementId() {
        return AdPlacementId;
    }

    public final String getClientId() {
        return ClientId;
    }

    public final String getNoDataMessage() {
        return NoDataMessage;
    }

    public final String getSeparator() {
        return Separator;
    }

    public final String getDetailTag() {
        return detailTag;
    }

    public final String getCategoryTag() {
        return categoryTag;
    }

    public final String getSplashTag() {
        return splashTag;
    }

    public final String getUpdateMessage() {
        return UpdateMessage;
    }

    public final String getAppName() {
        return AppName;
    }

    public final String getRetryMessage() {
        return RetryMessage;
    }

    public final String getUploadTag() {
        return uploadTag;
    }

    public final String getLangTag() {
        return langTag;
    }

    public final String getLikedTag() {
        return likedTag;
    }

    public final String getLandscapeLabel() {
        return LandscapeLabel;
    }

    /**
     * The section an uploaded video goes to: portrait is requestCode0, the code that picks the
     * portrait server and folder; landscape is requestCode1.
     */
    public final int getPortraitResolution() {
        // Delegating instead of returning 0 keeps this value tied to the request code, so changing
        // getRequestCode0 changes it too.
        return getRequestCode0();
    }

    public final int getLandscapeResolution() {
        return getRequestCode1();
    }

}
