/*
 * Handles a tap on the upload screen's cancel control, and acts only while the fragment holds an
 * upload call. It clears the uploading flag and brings back the upload area. It then zeroes and
 * hides the progress bar, hides the cancel text and resets the fragment's views before cancelling
 * the call.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public final class CancelUploadListener implements View.OnClickListener {
    public final UploadFragment fragment;

    public CancelUploadListener(UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // With no call stored there is nothing to cancel, so the tap does nothing.
        if (this.fragment.uploadCall != null) {
            this.fragment.uploading = false;
            RelativeLayout clUpload = UploadFragment.getRootView(this.fragment).findViewById(R.id.clUpload);
            clUpload.setVisibility(View.VISIBLE);
            ProgressBar progressUpload = UploadFragment.getRootView(this.fragment).findViewById(R.id.progressUpload);
            progressUpload.setProgress(0);
            progressUpload.setVisibility(View.GONE);
            TextView txtCancel = UploadFragment.getRootView(this.fragment).findViewById(R.id.txtCancel);
            txtCancel.setVisibility(View.GONE);
            this.fragment.resetViews();
            // The call is cancelled after the views are reset, and Retrofit then reports it to the
            // callback's onFailure.
            this.fragment.uploadCall.cancel();
        }

    }
}
