package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

import android.os.AsyncTask;
import android.os.Environment;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class ScanTask extends AsyncTask<Void,Void,Void> {

    public final int orientation;
    public final ArrayList<Photo> wallpapers;
    public final ScanCallback<Photo> listener;

    public ScanTask(int orientation, ArrayList<Photo> wallpapers, ScanCallback<Photo> listener) {
        this.orientation = orientation;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... params) {
        File root = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppConfig.factory.getInstance().getAppName());
        File file;
        if (root.exists()) {
            if (this.orientation == AppConfig.factory.getInstance().getRequestCode0()) {
                file = new File(root, AppConfig.factory.getInstance().getPortraitLabel());
                if (!file.exists()) {
                    file.mkdir();
                }
            } else {
                file = new File(root, AppConfig.factory.getInstance().getLandscapeLabel());
                if (!file.exists()) {
                    file.mkdir();
                }
            }
            File[] files = file.listFiles();
            if (files != null && (!(files.length == 0))) {
                Arrays.sort(files, NoOpComparator.INSTANCE);
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File file2 = files[i];
                    if (!file2.isDirectory()) {
                        Photo photo = new Photo(AppConfig.factory.getInstance().getRequestCode50());
                        try {
                            File file3 = files[i];
                            photo.setDownloadUrl(file3.getAbsolutePath());
                            File file4 = files[i];
                            photo.setThumbnailUrl(file4.getAbsolutePath());
                            File file5 = files[i];
                            String baseName = kotlin.io.FilesKt.getNameWithoutExtension(file5);
                            File file6 = files[i];
                            String name = file6.getName();
                            // The part before the separator and the numeric id after it
                            if (kotlin.text.StringsKt.contains(name, AppConfig.factory.getInstance().getSeparator(), false)) {
                                photo.setFullUrl((String) kotlin.text.StringsKt.split(baseName, new String[]{AppConfig.factory.getInstance().getSeparator()}, false, 0).get(0));
                                photo.setItemId(Integer.parseInt((String) kotlin.text.StringsKt.split(baseName, new String[]{AppConfig.factory.getInstance().getSeparator()}, false, 0).get(1)));
                            }
                            this.wallpapers.add(photo);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(this.wallpapers.size() > 0) {
            this.listener.onLoaded(this.wallpapers);
        }
        else {
            this.listener.onEmpty(AppConfig.factory.getInstance().getNoDataMessage(),false);
        }
    }
}
