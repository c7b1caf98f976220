/*
 * Plays one video passed in the launching Intent, awards coins after fifteen seconds of prepared
 * playback, and downloads the video to a Portrait Video folder on external storage for saving or
 * sharing. onCreate reads the extras, shows the thumbnail until the player is prepared and wires
 * the three buttons; preparation starts startRewardTimer. The download button and both share
 * buttons call isVideoDownloaded first. They then either act on the existing file or run
 * DownloadVideoTask, whose onPostExecute calls shareVideo when shareAfterDownload is set. The
 * task, shareVideo and isVideoDownloaded all build the same path, folder plus videoName plus .mp4,
 * and the first two keep it in the shared videoFile field.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.BaseActitivy;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.CircleProgressBar;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.PrefHelper;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import app.status.core.base.common.feature.content.manager.VideoManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity_Por extends BaseActitivy {
    ImageView shareButton, downloadButton, whatsAppShareButton;
    VideoView videoView;
    TextView titleView;
    private CircleProgressBar progressBar;
    private String videoName;
    public String videoUrl;
    ImageView thumbView;
    File videoFile;
    PrefHelper prefs;
    private ImageView coinButton;
    /**
     * Ticks counted by the current reward timer, reset on each restart; the progress bar value is
     * computed from it.
     */
    int tickCount = 0;
    /**
     * Target package for the share Intent, set by the share buttons before shareVideo runs.
     */
    private String sharePackage;
    private File videoDir;
    /**
     * True when a started download should open the share chooser on success; the download button
     * clears it.
     */
    Boolean shareAfterDownload = false;
    private String logTag;
    /**
     * The running countdown, kept so it can be cancelled on restart, back press or destroy.
     */
    CountDownTimer rewardTimer;


    /**
     * Returns true, with a toast, only if the folder holds a file named exactly filename plus
     * .mp4; a missing or unreadable folder makes listFiles return null and so gives false.
     */
    private boolean isVideoDownloaded(String filename) {

        boolean videoDownloaded = false;
        String videoFileName = filename + ".mp4";

        String videoPath = Environment.getExternalStorageDirectory() + File.separator + "Portrait Video" + File.separator;
        File dir = new File(videoPath);
        if (dir.listFiles() != null) {
            for (int i = 0; i < dir.listFiles().length; i++) {
                if (videoFileName.equals(dir.listFiles()[i].getName())) {
                    Toast.makeText(this, "Video Already Downloaded" + videoFileName, Toast.LENGTH_SHORT).show();
                    videoDownloaded = true;
                    return true;
                } else {
                    videoDownloaded = false;
                }
            }
        } else {
            videoDownloaded = false;
            return videoDownloaded;
        }
        return videoDownloaded;
    }

    @Override
    public void onBackPressed() {
        // Cancelling here stops onFinish from awarding coins after the user has left the screen.
        if (rewardTimer != null)
            rewardTimer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The same for every other way out, such as a finish or a rotation.
        if (rewardTimer != null)
            rewardTimer.cancel();
        super.onDestroy();
    }

    public void startRewardTimer() {

        progressBar.setProgress(0);
        // A video prepared again restarts the countdown instead of running a second one.
        if (rewardTimer != null)
            rewardTimer.cancel();
        tickCount = 0;

        // The timer runs 15000 ms with one tick per 1000 ms.
        rewardTimer = new CountDownTimer((15 * 1000), (1000)) {
            public void onTick(long millisUntilFinished) {

                Log.v("Log_tag", "Tick of Progress" + tickCount + millisUntilFinished);
                tickCount++;
                // Integer percent of 15 ticks: after 1 tick, 100 / 15 gives 6; after 7 ticks, 700
                // / 15 gives 46; onFinish then sets the full 100.
                progressBar.setProgress(tickCount * 100 / 15);
            }

            public void onFinish() {
                tickCount++;
                progressBar.setProgress(100);
                Log.e(logTag, "CoinAdded: ");
                coinButton.setImageResource(R.drawable.iconcoin_true);
                Toast.makeText(MainActivity_Por.this, "You get 10 coins.", Toast.LENGTH_SHORT).show();
                // The reward is recorded twice: 10 is added to reward_coins in PrefHelper,
                // starting from 0 when unset, and 10 is also passed to ActivityUtils.addCoins.
                prefs.putInt("reward_coins", prefs.getInt("reward_coins", 0) + 10);
                ActivityUtils.addCoins(10);
                // videoCount is kept as a string, so it is parsed, increased by one and stored
                // back; for example, 4 becomes 5.
                ActivityUtils.putString("videoCount", String.valueOf((Integer.parseInt(ActivityUtils.getVideoCount())) + 1));

            }
        };
        rewardTimer.start();  //Start the timer
    }

    public void shareVideo() {

        // Rebuilds the same path the download wrote to and creates the folder if needed, so
        // sharing a file that is already present works without a download in this session.
        File videoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Portrait Video" + File.separator);
        videoDir.mkdirs();
        String fileName = videoName + ".mp4";
        videoFile = new File(videoDir, fileName);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // The file goes out as a content Uri from FileProvider with the authority package name
        // plus .provider; getUriForFile needs a provider with this authority whose paths cover the
        // folder.
        Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile);
        // The text extra adds a store link for this app beside the video.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        shareIntent.setType("video/mp4");

        // sharePackage is "com.whatsapp" after the WhatsApp button and null after the plain share
        // button; null lets the chooser offer every app.
        shareIntent.setPackage(sharePackage);
        startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__por);
        //prefs
        prefs = new PrefHelper(this);

        LinearLayout adView = findViewById(R.id.ad_view);
        NativeBannerAdLoader nativeBannerAdLoader = new NativeBannerAdLoader(this, adView);

        downloadButton = findViewById(R.id.imgDownload);
        whatsAppShareButton = findViewById(R.id.imgWaShare);
        shareButton = findViewById(R.id.imgShare);
        titleView = findViewById(R.id.txtTitle);
        videoView = findViewById(R.id.video_view1);
        thumbView = findViewById(R.id.thumb_iv);
        RelativeLayout rl = findViewById(R.id.mainnn);

        progressBar = findViewById(R.id.mPointProgreesbar);
        coinButton = findViewById(R.id.mFloatingActionButtonCoin);
        // Extras: pos is the video URL, pos_thumb the thumbnail, and textname both the title and
        // the file name used for downloads.
        videoUrl = getIntent().getStringExtra("pos");
        String videoThumb = getIntent().getStringExtra("pos_thumb");
        videoName = getIntent().getStringExtra("textname");
        int mainPos = getIntent().getIntExtra("mainpos", 0);
        int idenID = getIntent().getIntExtra("iden", 0);
        int videoID = getIntent().getIntExtra("videoid", 0);
        titleView.setText(videoName);

        // Glide loads the thumbnail into thumbView, which stays visible until the player is
        // prepared.
        com.bumptech.glide.Glide.with(this).load(Uri.parse(videoThumb)).into(thumbView);
        MediaController mediaController = new MediaController(this);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        // The countdown starts only here, so coin time is counted from actual playback start, not
        // from screen creation.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbView.setVisibility(View.GONE);
                videoView.start();
                mediaController.show();
                startRewardTimer();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // An InterstitialAdLoader is built each time playback finishes; the instance is
                // not kept.
                new InterstitialAdLoader(MainActivity_Por.this, null);
            }
        });

        downloadButton.setOnClickListener(view -> {
            // A plain download never shares afterwards, even if an earlier share tap left the flag
            // set.
            shareAfterDownload = false;
            if (!isVideoDownloaded(videoName)) {
                VideoManager.getInstance().showProgress(MainActivity_Por.this);
                new MainActivity_Por.DownloadVideoTask().execute(videoUrl);
            } else {
                Toast.makeText(MainActivity_Por.this, "Already Downloded", Toast.LENGTH_SHORT).show();
            }
        });
        whatsAppShareButton.setOnClickListener(view -> {
            // sharePackage is set before the check, so shareVideo sees it whether it runs now or
            // after the download.
            sharePackage = "com.whatsapp";

            if (!isVideoDownloaded(videoName)) {
                shareAfterDownload = true;
                VideoManager.getInstance().showProgress(MainActivity_Por.this);
                new MainActivity_Por.DownloadVideoTask().execute(videoUrl);
            } else {
                shareVideo();

            }
        });

        shareButton.setOnClickListener(view -> {
            sharePackage = null;
            if (!isVideoDownloaded(videoName)) {
                shareAfterDownload = true;
                VideoManager.getInstance().showProgress(MainActivity_Por.this);
                new MainActivity_Por.DownloadVideoTask().execute(videoUrl);
            } else {
                shareVideo();
            }
        });
    }

    /**
     * Downloads the URL passed to execute into folder plus videoName plus .mp4 on a background
     * thread. doInBackground returns null on success or the exception's text on failure, and
     * onPostExecute branches on that.
     */
    private class DownloadVideoTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The length comes from this first connection, while the data is read from a
                // second stream opened by url.openStream; getContentLength gives -1 when the
                // server sends no length.
                int fileLength = connection.getContentLength();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date now = new Date();
                String timeStamp = formatter.format(now);

                // Create an input stream to read the video data
                input = new BufferedInputStream(url.openStream());
                videoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Portrait Video" + File.separator);
                videoDir.mkdirs();
                String fileName = videoName + ".mp4";
                // Stored in the field so onPostExecute can scan the file and shareVideo finds the
                // same path.
                videoFile = new File(videoDir, fileName);
                // Create an output stream to write the video data to a file
                output = new FileOutputStream(videoFile);

                // Write the video data to the file
                byte[] buffer = new byte[1024];
                int bytesRead;
                long total = 0;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((bytesRead = input.read(buffer)) != -1) {
                    total += bytesRead;
                    // total is a long, so total * 100 does not overflow for large files. For
                    // example 512000 of 2048000 bytes gives 25. Without a known length no
                    // percent is shown.
                    if (fileLength > 0) publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(buffer, 0, bytesRead);
                }

                // Flush and close the streams
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // A failed download closes its streams and leaves no partial file under the name
                // that later taps look for.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (output != null) videoFile.delete();
                return e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress UI from VideoManager is hidden first, on success and failure alike.
            VideoManager.getInstance().hideProgress();
            try {
                // On success the media scanner is told about the new file so gallery apps can list
                // it; the completion callback does nothing.
                if (result == null) MediaScannerConnection.scanFile(MainActivity_Por.this, new String[]{videoFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                // Show a toast message to inform the user that the video has been downloaded
                Toast resultToast;
                if (result != null) {
                    resultToast = Toast.makeText(MainActivity_Por.this, "Download error: " + result, Toast.LENGTH_LONG);
                } else {
                    resultToast = Toast.makeText(MainActivity_Por.this, "Video downloaded", Toast.LENGTH_SHORT);
                }
                resultToast.show();
                // Only a finished download is shared.
                if (shareAfterDownload && result == null) {
                    shareVideo();
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is the percent string from doInBackground, parsed and shown with a % sign
            // in VideoManager's progress text.
            VideoManager.getInstance().progressText.setText("" + Integer.parseInt(values[0]) + " %");

        }
    }

}
