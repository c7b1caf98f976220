/*
 * Scans external storage for saved wallpaper files and turns each into a Photo, off the main
 * thread. doInBackground picks the portrait or landscape subfolder of the app-named directory,
 * creating it if absent, and fills the list with one Photo per file. onPostExecute then runs on
 * the main thread and reports either that list or AppConfig's no-data message through the
 * ScanCallback. The list is filled only in the background step and read only afterwards, an order
 * AsyncTask guarantees.
 */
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
    /**
     * Results accumulate here, and onLoaded hands this same list to the listener rather than a
     * copy.
     */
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
        File folder;
        // When the app directory is missing nothing is created or scanned, the list stays empty
        // and the listener gets onEmpty.
        if (root.exists()) {
            if (this.orientation == AppConfig.factory.getInstance().getRequestCode0()) {
                folder = new File(root, AppConfig.factory.getInstance().getPortraitLabel());
                if (!folder.exists()) {
                    // A freshly made folder holds no files, and if mkdir fails listFiles returns
                    // null; the check below treats both cases as nothing found.
                    folder.mkdir();
                }
            } else {
                folder = new File(root, AppConfig.factory.getInstance().getLandscapeLabel());
                if (!folder.exists()) {
                    folder.mkdir();
                }
            }
            File[] files = folder.listFiles();
            if (files != null && files.length != 0) {
                // Every comparison returns 0 and Arrays.sort on objects is stable, so the files
                // keep the order listFiles gave them.
                Arrays.sort(files, NoOpComparator.INSTANCE);
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File entry = files[i];
                    // Subdirectories are skipped; every other entry becomes a Photo, whatever its
                    // extension.
                    if (!entry.isDirectory()) {
                        Photo photo = new Photo(AppConfig.factory.getInstance().getRequestCode50());
                        try {
                            // The file's absolute path serves as both the download and the
                            // thumbnail address.
                            photo.setDownloadUrl(entry.getAbsolutePath());
                            photo.setThumbnailUrl(entry.getAbsolutePath());
                            String baseName = kotlin.io.FilesKt.getNameWithoutExtension(entry);
                            String name = entry.getName();
                            // The part before the separator and the numeric id after it
                            if (kotlin.text.StringsKt.contains(name, AppConfig.factory.getInstance().getSeparator(), false)) {
                                // Example: with a separator of "_", the file "sunset_42.jpg" has
                                // base name "sunset_42", so fullUrl becomes "sunset" and itemId
                                // 42. The check looks at the full name but the split uses the name
                                // without its extension, so a name with no part after the
                                // separator makes get(1) throw.
                                photo.setFullUrl(kotlin.text.StringsKt.split(baseName, new String[]{AppConfig.factory.getInstance().getSeparator()}, false, 0).get(0));
                                photo.setItemId(Integer.parseInt(kotlin.text.StringsKt.split(baseName, new String[]{AppConfig.factory.getInstance().getSeparator()}, false, 0).get(1)));
                            }
                            // Files without the separator are still added, with only their paths
                            // set.
                            this.wallpapers.add(photo);
                        } catch (Exception e) {
                            // A file whose id part is missing or not an integer is dropped here,
                            // and the loop goes on with the next file.
                            e.printStackTrace();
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
        // Runs on the main thread once doInBackground returns; connectionError is false because
        // the scan never uses the network.
        if(this.wallpapers.size() > 0) {
            this.listener.onLoaded(this.wallpapers);
        }
        else {
            this.listener.onEmpty(AppConfig.factory.getInstance().getNoDataMessage(),false);
        }
    }
}
