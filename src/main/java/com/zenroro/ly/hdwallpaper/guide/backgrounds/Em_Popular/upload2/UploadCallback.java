/*
 * Retrofit callback for an upload request made by a ThumbnailUploadTask, reaching the upload
 * screen through that task's fragment. Both outcomes show the submit text again, hide the progress
 * bar and the cancel text, and clear the fragment's uploading flag. Each also shows a toast
 * through FilePathResolver. Only success also resets the chosen video.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.FilePathResolver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadCallback implements Callback<ResponseBody> {
    /**
     * Task whose fragment field holds the screen these handlers update.
     */
    public final ThumbnailUploadTask owner;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // An error status from the server is a failed upload.
        if (!response.isSuccessful()) {
            // The status code goes into the message; a 500 reply, for example, becomes an
            // IOException reading "HTTP 500".
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }

        TextView txtSubmit = UploadFragment.getRootView(this.owner.fragment).findViewById(R.id.txtSubmit);
        txtSubmit.setVisibility(View.VISIBLE);
        ProgressBar progressUpload = UploadFragment.getRootView(this.owner.fragment).findViewById(R.id.progressUpload);
        progressUpload.setVisibility(View.GONE);
        TextView txtCancel = UploadFragment.getRootView(this.owner.fragment).findViewById(R.id.txtCancel);
        txtCancel.setVisibility(View.GONE);
        // A missing toast helper throws at this point. A fragment that the user has left shows no
        // toast, and the reset and flag clear below still run.
        FilePathResolver toastHelper = FilePathResolver.factory.getInstance();
        if (toastHelper != null) {
            FragmentActivity activity = this.owner.fragment.getActivity();
            if (activity != null) {
                toastHelper.showToast(activity, "Video uploaded for review");
            }
        } else {
            throw new NullPointerException();
        }
        // Only the success path resets the views; after a failure the chosen video stays in place
        // for another try.
        this.owner.fragment.resetViews();
        this.owner.fragment.uploading = false;
    }

    /**
     * Also reached when the call is cancelled, the request cannot be sent or the server answers
     * with an error status.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        TextView txtSubmit = UploadFragment.getRootView(this.owner.fragment).findViewById(R.id.txtSubmit);
        txtSubmit.setVisibility(View.VISIBLE);
        ProgressBar progressUpload = UploadFragment.getRootView(this.owner.fragment).findViewById(R.id.progressUpload);
        progressUpload.setVisibility(View.GONE);
        TextView txtCancel = UploadFragment.getRootView(this.owner.fragment).findViewById(R.id.txtCancel);
        txtCancel.setVisibility(View.GONE);
        // Same toast lookup as onResponse, with the toast skipped once the fragment has no
        // activity.
        FilePathResolver toastHelper = FilePathResolver.factory.getInstance();
        if (toastHelper != null) {
            FragmentActivity activity = this.owner.fragment.getActivity();
            if (activity != null) {
                toastHelper.showToast(activity, "Uploading failed");
            }
        } else {
            throw new NullPointerException();
        }
        this.owner.fragment.uploading = false;
    }

    public UploadCallback(ThumbnailUploadTask owner) {
        this.owner = owner;
    }
}
