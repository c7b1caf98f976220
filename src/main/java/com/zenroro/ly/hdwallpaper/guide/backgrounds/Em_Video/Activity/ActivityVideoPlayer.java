/*
 * Plays one video from a shared list, lets the user like, download and share it, and pays a coin
 * reward after fifteen seconds of playback. onCreate picks the list: liked videos, or the cached
 * feed, which it loads when empty. initViews reads the position and wires the like and back
 * buttons. setupListeners binds the player and the download and share buttons once that position
 * exists in the list. Downloads run in VideoDownloadTask, and the shareAfterDownload and
 * shareTargetPackage fields carry the user's choice from the click through onPostExecute into
 * shareVideo.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.Activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.CircleProgressBar;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.PrefHelper;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;
import app.status.core.base.common.feature.content.manager.VideoManager;
import app.status.core.base.common.feature.content.model.VideoModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityVideoPlayer extends AppCompatActivity {
    MaterialProgressBar progressBar;
    /**
     * Index into videos used by the like button; initViews sets it from the intent position.
     */
    int currentIndex = 0;
    public ArrayList<VideoModel> videos = new ArrayList<>();
    /**
     * Ticks counted by the coin timer; the progress bar shows coinCount out of 15 as a percent.
     */
    int coinCount = 0;

    CircleProgressBar coinProgressBar;
    CountDownTimer countDownTimer;
    ImageView coinIcon;
    PrefHelper prefs;
    Activity activity;
    /**
     * Package passed to setPackage in shareVideo; null leaves the chooser open to every app.
     */
    private String shareTargetPackage;
    private String videoName;
    public String videoUrl;
    private File downloadDir;
    /**
     * Last file written by the download task or chosen by shareVideo, shared between them and
     * onPostExecute.
     */
    File videoFile;
    /**
     * Set by the share buttons and cleared by the download button; onPostExecute reads it to
     * decide whether a finished download is shared.
     */
    Boolean shareAfterDownload = false;
    ImageView shareButton, downloadButton, whatsappButton, facebookButton, instagramButton, backButton;
    VideoView videoView;
    ImageView likeButton, backgroundImage;

    int position;

    /**
     * Compares canonical paths, which resolve '..' segments and links, so a name such as '../x'
     * that lands outside dir returns false. The appended separator stops a sibling folder such as
     * 'App2' from matching 'App'. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Looks for exactly videoName + '.mp4' in the app-named folder on external storage and shows a
     * toast when it is found. A missing or unreadable folder gives a null listing and so returns
     * false.
     */
    private boolean isVideoDownloaded(String videoName) {
        String filename = videoName + ".mp4";
        File storagePath = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
        boolean found = false;
        File[] list = new File(storagePath + File.separator).listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                if (filename.equals(list[i].getName())) {
                    found = true;
                    break;

                }
            }
            if (found) {
                Toast.makeText(activity, "Video Already Downloaded" + filename, Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Relies on likeButton having been found already, which onCreate does before calling this. The
     * position extra defaults to 0 when absent.
     */
    private void initViews() {
        position = getIntent().getIntExtra("position", 0);
        // The like button acts on the entry that is shown.
        currentIndex = position;
        RelativeLayout relativeLayout;
        progressBar = findViewById(R.id.progress);

        shareButton = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);
        whatsappButton = findViewById(R.id.img_Whatsapp);
        facebookButton = findViewById(R.id.img_Facebook);
        instagramButton = findViewById(R.id.img_Instagram);
        backgroundImage = findViewById(R.id.imground);
        backButton = findViewById(R.id.imgback);
        relativeLayout = findViewById(R.id.mainnn);
        coinProgressBar = findViewById(R.id.mPointProgreesbar);
        coinIcon = findViewById(R.id.mFloatingActionButtonCoin);

        // The back arrow is shown only when the player was opened from the liked list.
        if (getIntent().hasExtra("islikevideo")) {
            backButton.setVisibility(View.VISIBLE);
        }


        backgroundImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse));
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager videoManager = VideoManager.getInstance();

                // toggleLike's boolean picks the icon, true showing the liked drawable; it reads
                // videos.get(currentIndex), so the list must hold that index.
                if (videoManager.toggleLike(videos.get(currentIndex), activity)) {
                    likeButton.setImageResource(R.drawable.ic_like);
                } else {
                    likeButton.setImageResource(R.drawable.ic_unlike);
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityVideoPlayer.this.onBackPressed();
            }
        });

    }

    // Rewards 10 coins once the video has played for 15 seconds.
    public void startCoinTimer() {
        // A 15,000 ms timer ticking every 1,000 ms, which matches the 15 steps the progress
        // formula divides by.
        coinProgressBar.setProgress(0);
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.v("Log_tag", "Tick of Progress" + coinCount + millisUntilFinished);

                coinCount++;
                // Integer percent: after 3 ticks, 3 * 100 / 15 = 20; after 15 ticks, 100.
                coinProgressBar.setProgress(coinCount * 100 / 15);
            }

            @Override
            public void onFinish() {
                coinCount++;
                // onFinish sets the bar to full however many ticks actually arrived.
                coinProgressBar.setProgress(100);
                Log.e("ViewPagerActivity", "CoinAdded: ");
                coinIcon.setImageResource(R.drawable.iconcoin_true);
                Toast.makeText(ActivityVideoPlayer.this, "You get 10 coins.", Toast.LENGTH_SHORT).show();
                // The reward goes both to the reward_coins preference and to
                // ActivityUtils.addCoins. videoCount is kept as a string, so it is parsed,
                // incremented and written back.
                prefs.putInt("reward_coins", prefs.getInt("reward_coins", 0) + 10);
                ActivityUtils.addCoins(10);
                ActivityUtils.putString("videoCount", String.valueOf(Integer.parseInt(ActivityUtils.getVideoCount()) + 1));
            }
        }.start();
    }

    public void loadVideos() {
        VideoManager.loadVideos(new VideoManager.VideoLoadCallback() {
            @Override
            public void onLoaded(boolean hasMore) {
                // The list reference is replaced only when the callback runs, not when loadVideos
                // returns, and only then can the player take its entry.
                videos = VideoManager.cachedVideos;
                // A loaded list shorter than the requested position leaves the player unbound.
                if (position < videos.size()) {
                    setupListeners();
                }
            }
        });
    }

    public void setupListeners() {
        // Binds the player and its controls to the entry at position and assumes that index exists
        // in videos, which both callers check first.
        VideoView videoPlayer = findViewById(R.id.video_view);
        ImageView playButton = findViewById(R.id.img_play);
        ImageView thumbImage = findViewById(R.id.img_thumb);
        // onPause and onResume pause and resume this player.
        videoView = videoPlayer;

        // videoUrl feeds the download task, and videoName gives the file name videoName.mp4 used
        // by the download check, the task and shareVideo.
        videoUrl = videos.get(position).url;
        videoName = videos.get(position).name;

        videoPlayer.setVideoURI(Uri.parse(videos.get(position).url));
        videoPlayer.requestFocus();
        // Playback, the coin timer and hiding the spinner all wait until the stream is prepared,
        // so the reward counts time from actual playback.
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoPlayer.start();
                startCoinTimer();
                progressBar.setVisibility(View.GONE);
            }
        });

        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A finished video hands a null intent to InterstitialAdLoader, so no next screen
                // is attached to the ad.
                InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(ActivityVideoPlayer.this, null);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button fades in while paused and fades out while playing.
                if (videoPlayer.isPlaying()) {
                    playButton.animate().alpha(1.0f).start();
                    videoPlayer.pause();
                } else {
                    playButton.animate().alpha(0.0f).start();
                    videoPlayer.start();

                }

            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the flag keeps a plain download from opening the share sheet when it
                // finishes, even after an earlier share click set it.
                shareAfterDownload = false;
                if (!isVideoDownloaded(videoName)) {
                    VideoManager.getInstance().showProgress(ActivityVideoPlayer.this);
                    new VideoDownloadTask().execute(videoUrl);
                } else {
                    Toast.makeText(ActivityVideoPlayer.this, "Already Downloded", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This button clears shareTargetPackage, so the chooser offers every app.
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareTargetPackage = null;
                if (!isVideoDownloaded(videoName)) {
                    shareAfterDownload = true;
                    VideoManager.getInstance().showProgress(ActivityVideoPlayer.this);
                    new VideoDownloadTask().execute(videoUrl);
                } else shareVideo();
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each app button differs from the general share only in the package it stores.
                // Both paths end in shareVideo, at once when the file exists or from onPostExecute
                // after the download.
                shareTargetPackage = "com.whatsapp";
                if (!isVideoDownloaded(videoName)) {
                    shareAfterDownload = true;
                    VideoManager.getInstance().showProgress(ActivityVideoPlayer.this);
                    new VideoDownloadTask().execute(videoUrl);
                } else shareVideo();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareTargetPackage = "com.facebook.katana";
                if (!isVideoDownloaded(videoName)) {
                    shareAfterDownload = true;
                    VideoManager.getInstance().showProgress(ActivityVideoPlayer.this);
                    new VideoDownloadTask().execute(videoUrl);
                } else shareVideo();
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareTargetPackage = "com.instagram.android";
                if (!isVideoDownloaded(videoName)) {
                    shareAfterDownload = true;
                    VideoManager.getInstance().showProgress(ActivityVideoPlayer.this);
                    new VideoDownloadTask().execute(videoUrl);
                } else shareVideo();
            }
        });
    }

    /**
     * Rebuilds videoName.mp4 in the same folder the download uses and returns silently if the name
     * resolves outside it. The file is exposed through the FileProvider authority packageName +
     * '.provider'; getUriForFile throws if no provider with that authority is configured. The
     * intent carries the file as EXTRA_STREAM, a store link as text, and the type video/mp4.
     */
    public void shareVideo() {
        File storagePath = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
        storagePath.mkdirs();
        String myfilename = videoName + ".mp4";
        File target = new File(storagePath, myfilename);
        if (!isInsideDir(storagePath, target)) {
            return;
        }
        videoFile = target;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", videoFile);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("video/mp4");
        shareIntent.setPackage(shareTargetPackage);

        startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    /**
     * Downloads one URL into the app folder on a background thread. doInBackground returns null on
     * success or the exception's text on failure, and onPostExecute turns that into a toast, a
     * media scan and an optional share.
     */
    private class VideoDownloadTask extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(params[0]);
                URLConnection conn = url.openConnection();

                conn.connect();
                // getContentLength returns -1 when the server sends no length, and the progress
                // check below then publishes nothing.
                int length = conn.getContentLength();

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String format = dateFormat.format(new Date());
                // url.openStream opens a second connection for the body; the first connection only
                // supplied the length.
                input = new BufferedInputStream(url.openStream());
                downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);

                downloadDir.mkdirs();
                String myfilename = videoName + ".mp4";
                File target = new File(downloadDir, myfilename);
                // A name resolving outside the folder ends the task before any output file is
                // opened.
                if (!isInsideDir(downloadDir, target)) {
                    input.close();
                    return null;
                }
                videoFile = target;
                output = new FileOutputStream(videoFile);

                // Copies in chunks of up to 1,024 bytes, adding each read count to total.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of the reported length. For example, 500,000 of 2,000,000 bytes
                    // gives 25. Without a known length no percent is shown.
                    if (length > 0) publishProgress("" + (int) ((total * 100) / length));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                return null;

            } catch (Exception e) {
                // A failed download closes its streams and leaves no partial file that would later
                // count as downloaded.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // The delete runs only when the output stream was opened, so videoFile is then the
                // partial file from this same task.
                if (output != null) videoFile.delete();
                return e.toString();
            }
        }

        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // The percent arrives as a string from publishProgress and is parsed and reformatted
            // into text such as '25 %' on VideoManager's progress label.
            VideoManager.getInstance().progressText.setText(String.valueOf(Integer.parseInt(values[0])) + " %");
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress UI is hidden first, on success and on failure alike.
            VideoManager.getInstance().hideProgress();
            try {
                // Adds a downloaded file to the media index. The surrounding try covers videoFile
                // still being null when the task returned before assigning it.
                if (result == null) MediaScannerConnection.scanFile(activity, new String[]{videoFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                (result != null ? Toast.makeText(activity, "Download error: " + result, Toast.LENGTH_LONG) : Toast.makeText(activity, "Video downloaded", Toast.LENGTH_SHORT)).show();
                // Only a finished download is shared.
                if (shareAfterDownload && result == null) shareVideo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onBackPressed() {
        // Cancelling stops the pending onFinish, so leaving before fifteen seconds pays no coins.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The same for every other way out, such as going home and the screen being destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen window flags are set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_viewpager);
        // activity is used by the toasts, the like toggle, FileProvider and the media scan, so it
        // is assigned before anything else runs.
        activity = this;
        prefs = new PrefHelper(ActivityVideoPlayer.this);

        // likeButton is looked up here because initViews attaches its click listener.
        likeButton = findViewById(R.id.img_like);
        final LinearLayout adView = findViewById(R.id.ad_view);
        NativeBannerAdLoader loader = new NativeBannerAdLoader(ActivityVideoPlayer.this, adView);

        // Opened from the liked list, the player uses likedVideos and hides the like button.
        // Otherwise it uses the cached feed and starts a load when that feed is empty.
        if (getIntent().hasExtra("islikevideo")) {
            videos = VideoManager.likedVideos;
            likeButton.setVisibility(View.GONE);
        } else {
            videos = VideoManager.cachedVideos;
            if (videos.size() == 0) {
                loadVideos();
            }
        }
        VideoManager.init(activity);
        initViews();
        // With the list still loading, loadVideos' callback sets the player up.
        if (position < videos.size()) {
            setupListeners();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // videoView stays null until setupListeners has run, for example while the list is
            // still loading, and the catch absorbs that case here and in onResume.
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            videoView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
