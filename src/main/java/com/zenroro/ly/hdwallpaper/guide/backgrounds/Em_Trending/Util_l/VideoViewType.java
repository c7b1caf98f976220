package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l;

/**
 * How a video list is shown: a two-column grid or a one-column list. The value is also the view
 * type the backend files videos and categories under.
 */
public class VideoViewType {
    public static final int GRID = 1;
    public static final int LIST = 2;
}
