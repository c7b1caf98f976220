/*
 * Starts a background scan of the app's local wallpaper folder for one orientation and reports the
 * found photos to the given callback. A single loader is made lazily through Factory, and each
 * load builds a new ScanTask, since a task can execute only once, with its own fresh list.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

import android.annotation.SuppressLint;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;

import java.util.ArrayList;

public final class LocalWallpaperLoader {

    public static volatile LocalWallpaperLoader instance;
    public static final Factory factory = new Factory();
    public static final class Factory {
        public final LocalWallpaperLoader getInstance() {
            if(instance == null) {
                synchronized (LocalWallpaperLoader.class) {
                    if (instance == null) instance = new LocalWallpaperLoader();
                }
            }
            return instance;
        }
    }
    @SuppressLint("StaticFieldLeak")
    public final void loadWallpapers(int orientation, final ScanCallback<Photo> apiDelegate) {
        new ScanTask(orientation,new ArrayList<>(),apiDelegate).execute();
    }
}
