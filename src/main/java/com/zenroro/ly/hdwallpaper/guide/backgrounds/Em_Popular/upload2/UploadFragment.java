package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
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
    public String videoPath;
    public int resolution;
    public Call<ResponseBody> uploadCall;
    public boolean uploading;
    public HashMap viewCache;

    public static final View getRootView(UploadFragment fragment) {
        return fragment.rootView;
    }

    public final int getRequestCode() {
        return 1;
    }

    @SuppressLint("StaticFieldLeak")
    public final void startUpload() {
        // Submit is hidden so it cannot be tapped again while the thumbnail task runs, and
        // progress and cancel are shown in its place.
        TextView view =rootView.findViewById(R.id.txtSubmit);
        view.setVisibility(View.INVISIBLE);

          ProgressBar view2 = rootView.findViewById(R.id.progressUpload);
        view2.setVisibility(View.VISIBLE);


        TextView view3 = rootView.findViewById(R.id.txtCancel);
        view3.setVisibility(View.VISIBLE);


        new ThumbnailUploadTask(this).execute(new Void[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles request code 1 from this fragment that came back as RESULT_OK (-1) with an
        // Intent attached.
        if (requestCode != getRequestCode() || resultCode != -1 || data == null) {
            return;
        }
        Uri videoUri = data.getData();
        if (videoUri != null) {
            String pickedPath = FilePathResolver.factory.getInstance().getFilePath(getActivity(), videoUri);
            // A pick that resolves to no file path counts as no mp4 file.
            File file = new File(pickedPath != null ? pickedPath : "");
            // Kept here until both checks pass, so a rejected file is never the one submitted.
            String videoPath = file.getAbsolutePath();
            String name = file.getName();
            if (isMp4File(name)) {
                // On failure the size check shows its own toast, so no else branch is needed here.
                if (isFileSizeValid(videoPath)) {
                    String videoHeight;
                    String videoWidth;
                    int parseInt;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(getActivity(), Uri.fromFile(new File(videoPath)));
                    // Key 18 is METADATA_KEY_VIDEO_WIDTH and key 19 is METADATA_KEY_VIDEO_HEIGHT. A
                    // size the file doesn't give counts as 0.
                    videoWidth = mediaMetadataRetriever.extractMetadata(18);
                    parseInt = videoWidth == null ? 0 : Integer.parseInt(videoWidth);
                    videoHeight = mediaMetadataRetriever.extractMetadata(19);
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException ignored) {
                    }
                    // wider than tall counts as landscape
                    if (parseInt > (videoHeight == null ? 0 : Integer.parseInt(videoHeight))) {
                            resolution = AppConfig.factory.getInstance().getRequestCode1();
                    } else {
                        // Square videos, with width equal to height, also take the portrait
                        // resolution.
                        resolution = AppConfig.factory.getInstance().getRequestCode0();
                    }
                    FrameLayout layout = rootView.findViewById(R.id.mediaPlayer);
                    layout.setVisibility(View.VISIBLE);

                    ((JzvdStd) rootView.findViewById(R.id.mediaPlayer)).setUp(videoPath, "", 0, VideoMediaInterface.class);
                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getActivity()).load(videoPath);
                    requestBuilder.into(((JzvdStd) rootView.findViewById(R.id.mediaPlayer)).posterImageView);

                    TextView textView = (TextView) getCachedView(R.id.txtVideoName);
                    File file2 = new File(videoPath);
                    textView.setText(file2.getName());
                    textView.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) getCachedView(R.id.imgCancel);
                    imageView.setVisibility(View.VISIBLE);

                    TextView textView2 = (TextView) getCachedView(R.id.txtSizeTip);
                    textView2.setVisibility(View.INVISIBLE);

                    TextView textView3 = (TextView) getCachedView(R.id.txtSelectTip);
                    textView3.setVisibility(View.INVISIBLE);
                    this.videoPath = videoPath;
                }
            } else {
                FilePathResolver.factory.getInstance().showToast(getActivity(), "Select only mp4 video file");
            }
        }
    }

    private final boolean isFileSizeValid(String videoPath) {
        double fileSize = (double) new File(videoPath).length();
        Double.isNaN(fileSize);
        Double.isNaN(1024.0d);
        Double.isNaN(fileSize);
        Double.isNaN(1024.0d);
        // Size is measured in MiB and the limit is inclusive: 8 × 1024 × 1024 = 8,388,608 bytes
        // passes, and one byte more fails.
        if ((fileSize / 1024.0d) / 1024.0d <= 8.0d) {
            return true;
        }
        FilePathResolver instance = FilePathResolver.factory.getInstance();


        instance.showToast(getActivity(), "Please select video with in 8mb");
        return false;
    }

    private final boolean isMp4File(String file) {
        // The match is case-sensitive, so a name ending in ".MP4" is rejected with the mp4 toast.
        return StringsKt.endsWith(file, ".mp4", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because startUpload and resetViews find views through rootView rather
        // than getView().
        rootView = inflater.inflate(R.layout.fragment_upload, container, false);


        ((RelativeLayout) rootView.findViewById(R.id.clUpload)).setOnClickListener(new PickVideoClickListener(this));
         ((TextView) rootView.findViewById(R.id.txtSubmit)).setOnClickListener(new UploadClickListener(this));
         ((TextView) rootView.findViewById(R.id.txtCancel)).setOnClickListener(new CancelUploadListener(this));
         ((ImageView) rootView.findViewById(R.id.imgCancel)).setOnClickListener(new ReloadClickListener(this));
        View rootView = this.rootView;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied before a new
        // view can be created.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id once and reuses it. Returns null while the fragment has no view. A
     * null lookup is stored but never reused, because a null entry triggers another search.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void resetViews() {
        // Returns to the nothing-selected state. The path becomes empty, resolution goes back to
        // 0, and the select tips reappear.
        videoPath = "";
        resolution = 0;
        Jzvd.releaseAllVideos();
        FrameLayout layout= rootView.findViewById(R.id.mediaPlayer);
        layout.setVisibility(View.INVISIBLE);

        TextView view =rootView.findViewById(R.id.txtVideoName);
        view.setText("");

        View rootView2 = this.rootView;
        TextView view2 = rootView2.findViewById(R.id.txtVideoName);

        view2.setVisibility(View.INVISIBLE);

        ImageView view3 = rootView2.findViewById(R.id.imgCancel);
        view3.setVisibility(View.INVISIBLE);


        TextView view4 =rootView.findViewById(R.id.txtSizeTip);
        view4.setVisibility(View.VISIBLE);


        TextView view5 = rootView.findViewById(R.id.txtSelectTip);
        view5.setVisibility(View.VISIBLE);


        EditText editText =rootView.findViewById(R.id.edtName);
        editText.getText().clear();
    }
}
