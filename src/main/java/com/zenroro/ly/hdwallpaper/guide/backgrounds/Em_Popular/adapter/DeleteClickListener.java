/*
 * Asks the user to confirm, then deletes the file stored at a photo's download path and takes that
 * photo out of the adapter's shared videos list. On YES, if the file exists it is deleted, the
 * media scanner is asked to rescan that path, and the photo is removed from adapter.videos. The
 * adapter's deleteCallback then runs whether or not a file was found. On No the dialog just
 * closes.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final Photo video;


    public DeleteClickListener(VideoListAdapter videoListAdapter, Photo video) {
        this.adapter = videoListAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete this status?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // The download URL is used as a local file path; if no file exists there, nothing
                // is deleted and the list is left as it is.
                File file = new File(DeleteClickListener.this.video.getDownloadUrl());
                if (file.exists()) {
                    file.delete();
                    // The rescan lets the media store catch up with the deleted path; the
                    // completion listener does nothing.
                    MediaScannerConnection.scanFile(DeleteClickListener.this.adapter.context, new String[]{file.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                    // No notify call is made here, so any redraw of the list is left to the
                    // callback below.
                    DeleteClickListener.this.adapter.videos.remove(DeleteClickListener.this.video);
                }
                // Read when YES is pressed, so a callback set on the adapter after this listener
                // was built is still used; null means nobody is told.
                ProgressCallback callback = DeleteClickListener.this.adapter.deleteCallback;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
