/*
 * Forwards upload progress from ProgressRequestBody to the upload screen's progress bar, which it
 * finds through the fragment's getCachedView.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.widget.ProgressBar;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload.ProgressRequestBody;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public final class UploadProgressListener implements ProgressRequestBody.ProgressListener {
    public final ThumbnailUploadTask owner;

    @Override
    public void onProgress(int progress) {
        ProgressBar progressUpload = (ProgressBar)this.owner.fragment.getCachedView(R.id.progressUpload);
        // The value passes through unchanged, so it must already be on the bar's scale;
        // ProgressBar clamps anything outside its range.
        progressUpload.setProgress(progress);
    }

    public UploadProgressListener(ThumbnailUploadTask owner) {
        this.owner = owner;
    }
}
