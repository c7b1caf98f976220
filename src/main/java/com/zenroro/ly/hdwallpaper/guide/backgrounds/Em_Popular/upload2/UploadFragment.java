/*
 * Lets the user pick an mp4 video, check it, preview it and then start uploading it. Tapping the
 * upload area triggers a pick, and onActivityResult receives the result under request code 1. It
 * accepts only files ending in ".mp4" of at most 8 MB, then records the path and an orientation
 * code from AppConfig and shows the player with its poster. startUpload hides submit, shows
 * progress and cancel, and hands this fragment to ThumbnailUploadTask. resetViews empties
 * videoPath and resolution and puts the screen back to its empty state.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.FilePathResolver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.video.player.VideoMediaInterface;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class UploadFragment extends Fragment {

    public View rootView;
    /**
     * Absolute path of the accepted video, set only after both checks pass; resetViews sets it to
     * "".
     */
    public String videoPath;
    /**
     * Orientation code from AppConfig, chosen by comparing the video's width and height;
     * resetViews sets it back to 0.
     */
    public int resolution;
    public Call<ResponseBody> uploadCall;
    public boolean uploading;
    /**
     * Maps boxed view ids to views found under getView(); getCachedView fills it lazily, and it is
     * cleared when the view is destroyed.
     */
    public HashMap viewCache;

    /**
     * Returns the view inflated in onCreateView, which is null before inflation.
     */
    public static final View getRootView(UploadFragment fragment) {
        return fragment.rootView;
    }

    /**
     * The code that onActivityResult requires before it handles a result.
     */
    public final int getRequestCode() {
        return 1;
    }

    @SuppressLint("StaticFieldLeak")
    public final void startUpload() {
        // Submit is made invisible before the task starts, so it takes no further taps while
        // progress and cancel are shown.
        TextView txtSubmit =rootView.findViewById(R.id.txtSubmit);
        txtSubmit.setVisibility(View.INVISIBLE);

          ProgressBar progressUpload = rootView.findViewById(R.id.progressUpload);
        progressUpload.setVisibility(View.VISIBLE);


        TextView txtCancel = rootView.findViewById(R.id.txtCancel);
        txtCancel.setVisibility(View.VISIBLE);


        // The task is given this fragment as its only argument.
        new ThumbnailUploadTask(this).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles request code 1 from this fragment that came back as RESULT_OK with an
        // Intent attached.
        if (requestCode != getRequestCode() || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri videoUri = data.getData();
        if (videoUri != null) {
            // Turns the returned Uri into a file path through the shared resolver; the result may
            // be null.
            String pickedPath = FilePathResolver.factory.getInstance().getFilePath(getActivity(), videoUri);
            // A pick that resolves to no file path counts as no mp4 file.
            File file = new File(pickedPath != null ? pickedPath : "");
            // Kept here until both checks pass, so a rejected file is never the one submitted.
            String videoPath = file.getAbsolutePath();
            String name = file.getName();
            // The check is on the name only and is case-sensitive, so "clip.MP4" gets the toast
            // below; a failed size check shows its own toast inside isFileSizeValid.
            if (isMp4File(name)) {
                if (isFileSizeValid(videoPath)) {
                    String videoHeight;
                    String videoWidth;
                    int width;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    // Metadata is read from the resolved file path, not from the Uri the picker
                    // returned.
                    mediaMetadataRetriever.setDataSource(getActivity(), Uri.fromFile(new File(videoPath)));
                    // A size the file doesn't give counts as 0.
                    videoWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    width = videoWidth == null ? 0 : Integer.parseInt(videoWidth);
                    videoHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    try {
                        // The retriever is released before the comparison, since only the two
                        // strings are needed from here on.
                        mediaMetadataRetriever.release();
                    } catch (IOException ignored) {
                    }
                    // wider than tall counts as landscape
                    if (width > (videoHeight == null ? 0 : Integer.parseInt(videoHeight))) {
                            // A 1920x1080 video takes code 1 because 1920 > 1080; 1080x1920, and
                            // any square video, take code 0.
                            resolution = AppConfig.factory.getInstance().getRequestCode1();
                    } else {
                        resolution = AppConfig.factory.getInstance().getRequestCode0();
                    }
                    FrameLayout mediaPlayer = rootView.findViewById(R.id.mediaPlayer);
                    mediaPlayer.setVisibility(View.VISIBLE);

                    ((JzvdStd) rootView.findViewById(R.id.mediaPlayer)).setUp(videoPath, "", 0, VideoMediaInterface.class);
                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getActivity()).load(videoPath);
                    // Glide loads the video file itself, and the result fills the player's poster
                    // image.
                    requestBuilder.into(((JzvdStd) rootView.findViewById(R.id.mediaPlayer)).posterImageView);

                    // These views come through the cache, which looks under getView(); getView()
                    // gives the same tree as rootView once onCreateView has returned.
                    TextView txtVideoName = (TextView) getCachedView(R.id.txtVideoName);
                    File videoFile = new File(videoPath);
                    txtVideoName.setText(videoFile.getName());
                    txtVideoName.setVisibility(View.VISIBLE);

                    ImageView imgCancel = (ImageView) getCachedView(R.id.imgCancel);
                    imgCancel.setVisibility(View.VISIBLE);

                    TextView txtSizeTip = (TextView) getCachedView(R.id.txtSizeTip);
                    txtSizeTip.setVisibility(View.INVISIBLE);

                    TextView txtSelectTip = (TextView) getCachedView(R.id.txtSelectTip);
                    txtSelectTip.setVisibility(View.INVISIBLE);
                    // Written last, so the field never holds a file that failed the checks.
                    this.videoPath = videoPath;
                }
            } else {
                FilePathResolver.factory.getInstance().showToast(getActivity(), "Select only mp4 video file");
            }
        }
    }

    private final boolean isFileSizeValid(String videoPath) {
        // Bytes are divided by 1024 twice: 8,388,608 bytes gives exactly 8.0 and passes, and one
        // byte more fails.
        double fileSize = new File(videoPath).length();
        if ((fileSize / 1024.0d) / 1024.0d <= 8.0d) {
            return true;
        }
        FilePathResolver toastHelper = FilePathResolver.factory.getInstance();


        toastHelper.showToast(getActivity(), "Please select video with in 8mb");
        return false;
    }

    private final boolean isMp4File(String fileName) {
        // Passing false means case is not ignored.
        return StringsKt.endsWith(fileName, ".mp4", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached here, because the fragment manager adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_upload, container, false);


        // Each listener is built with this fragment.
        rootView.findViewById(R.id.clUpload).setOnClickListener(new PickVideoClickListener(this));
         rootView.findViewById(R.id.txtSubmit).setOnClickListener(new UploadClickListener(this));
         rootView.findViewById(R.id.txtCancel).setOnClickListener(new CancelUploadListener(this));
         rootView.findViewById(R.id.imgCancel).setOnClickListener(new ClearVideoClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so views from the destroyed tree aren't handed out after the view is created
        // again.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but it reads back as a miss, so the next call searches
            // again.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Reverses what a successful pick set up: it clears the state, stops playback, swaps the
     * preview back for the tips and empties the name field.
     */
    public final void resetViews() {
        videoPath = "";
        resolution = 0;
        // Releases every Jzvd player, not only this fragment's, before the player is hidden.
        Jzvd.releaseAllVideos();
        FrameLayout mediaPlayer= rootView.findViewById(R.id.mediaPlayer);
        mediaPlayer.setVisibility(View.INVISIBLE);

        TextView txtVideoName =rootView.findViewById(R.id.txtVideoName);
        txtVideoName.setText("");

        txtVideoName.setVisibility(View.INVISIBLE);

        ImageView imgCancel = rootView.findViewById(R.id.imgCancel);
        imgCancel.setVisibility(View.INVISIBLE);


        TextView txtSizeTip =rootView.findViewById(R.id.txtSizeTip);
        txtSizeTip.setVisibility(View.VISIBLE);


        TextView txtSelectTip = rootView.findViewById(R.id.txtSelectTip);
        txtSelectTip.setVisibility(View.VISIBLE);


        EditText editText =rootView.findViewById(R.id.edtName);
        editText.getText().clear();
    }
}
