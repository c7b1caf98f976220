/*
 * Tests the upload screen that MainActivity shows under the tag FragmentUploadTag. It covers
 * choosing a clip through the chooser, the checks on type, size and title, the upload with its
 * progress and toasts, cancelling, and failing answers. Each test starts MainActivity, presses
 * back once, taps imgUpload and keeps the fragment so its fields can be read. Clips are copies of
 * a sample mp4 in external storage, and ShadowMediaMetadataRetriever is given the size, duration
 * and frame the app then reads from them. The uploads list file is deleted after each test so
 * uploads do not carry over.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ScanCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.WallpaperRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import okhttp3.ResponseBody;
import retrofit2.Response;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class UploadFragmentTest {
    /**
     * Uses the same state folder as MainActivityTest: STUB_STATE_DIR, or target/stub-state when
     * that is unset.
     */
    private static final File STATE = new File(System.getenv().getOrDefault("STUB_STATE_DIR", "target/stub-state"));
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private UploadFragment upload;

    @Before
    public void openUpload() {
        Splash.adConfig = new AdConfig(context);
        app = new AppDriver().start(MainActivity.class).waitFor(1.5).back().tap("imgUpload").waitFor(0.2);
        upload = (UploadFragment) ((MainActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag("FragmentUploadTag");
    }

    @After
    public void forgetUploads() throws Exception {
        // Without this, the 'Beach day' upload of one test would still be listed in later tests.
        new File(STATE, "popular_uploads.json").delete();
    }

    /** A landscape clip as the picker hands it back, with what the media retriever reads of it. */
    private File clip(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.copy(new File("stubs/backend/data/popular_clip.mp4").toPath(), file.toPath());
        // Metadata is registered under both the file URI and the absolute path, because the shadow
        // keys it by data source and the app may open the clip either way. 320 by 240 makes the
        // clip landscape, and 2000 ms makes it two seconds long.
        DataSource uri = DataSource.toDataSource(context, Uri.fromFile(file));
        DataSource path = DataSource.toDataSource(file.getAbsolutePath());
        for (DataSource source : new DataSource[] {uri, path}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }
        // The frame is registered only for the path, at 1,000,000 µs, which is 1 s into the 2 s
        // clip.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return file;
    }

    private void pick(File file) {
        pick(Uri.fromFile(file));
    }

    private void pick(Uri uri) {
        // Tapping clUpload starts a chooser, which the driver records as external. It is answered
        // with RESULT_OK and the URI, as a picker would return it, and the idle runs the
        // activity's handling of that result.
        app.tap("clUpload");
        Intent chooser = app.external.get(app.external.size() - 1);
        shadowOf(app.activity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Polls every 100 ms, for at most seconds × 10 rounds, until the newest toast text differs
     * from the one seen at the start. After the time it returns the newest text even if unchanged,
     * so toastAfter(5) waits at most 50 rounds.
     */
    private String toastAfter(double seconds) {
        String before = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < seconds * 10 && java.util.Objects.equals(before, ShadowToast.getTextOfLatestToast()); i++) app.waitFor(0.1);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPickedMp4IsPreviewedAndUploadedWithTitleAndThumbnailThenListed() throws Exception {
        pick(clip("beach.mp4"));
        assertEquals(View.VISIBLE, app.view("mediaPlayer").getVisibility());
        assertEquals("beach.mp4", text("txtVideoName"));
        // The fragment's resolution field reads 1 for this 320 by 240 clip.
        assertEquals(1, upload.resolution);
        // The title's surrounding spaces are trimmed, since the list later shows 'Beach day'.
        app.type("edtName", " Beach day ").tap("txtSubmit");
        // 'Uploading...' and the progress bar show at once. The success toast comes with the
        // answer, after which the form is empty and uploading is false.
        assertEquals("Uploading...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, app.view("progressUpload").getVisibility());
        assertEquals("Video uploaded for review", toastAfter(5));
        assertEquals("", text("txtVideoName"));
        assertEquals("", text("edtName"));
        assertFalse(upload.uploading);

        List<String> listed = new ArrayList<>();
        // Section 2, page 1 loads in the background. An empty answer also goes into listed, so the
        // wait of up to 30 × 100 ms ends either way and the assertion message shows what came
        // back.
        WallpaperRepository.holder.getInstance().loadWallpapers(context, 2, 1, 0, 0, new ScanCallback<Photo>() {
            public void onLoaded(ArrayList<Photo> photos) { for (Photo p : photos) listed.add(p.getFullUrl()); }
            public void onEmpty(String message, boolean error) { listed.add(message); }
        });
        for (int i = 0; i < 30 && listed.isEmpty(); i++) app.waitFor(0.1);
        assertTrue(listed.toString(), listed.contains("Beach day"));
    }

    @Test
    public void cancelStopsTheUploadAndClearsTheForm() throws Exception {
        pick(clip("beach.mp4"));
        app.type("edtName", "Beach day").tap("txtSubmit");
        // Polls in 10 ms steps, at most 300 of them (about 3 s), until the request object exists,
        // so the cancel has a call to stop. Idling between steps runs the fragment's main-thread
        // posts.
        for (int i = 0; i < 300 && upload.uploadCall == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancel resets the form at once and hides itself. The failure toast follows from the
        // stopped call, and the submit button shows again.
        app.tap("txtCancel");
        assertFalse(upload.uploading);
        assertEquals("", text("txtVideoName"));
        assertEquals(View.GONE, app.view("txtCancel").getVisibility());
        assertEquals("Uploading failed", toastAfter(3));
        assertEquals(View.VISIBLE, app.view("txtSubmit").getVisibility());
    }

    @Test
    public void uploadNeedsAnMp4OfAtMost8MbAndATitle() throws Exception {
        // Checks run in this order: no clip, an .avi file, a content URI from an unknown provider,
        // a downloads document whose id is not a number, a file over 8 MiB, and a blank title.
        app.tap("txtSubmit");
        assertEquals("Please select mp4 file for upload", ShadowToast.getTextOfLatestToast());
        pick(clip("beach.avi"));
        assertEquals("Select only mp4 video file", ShadowToast.getTextOfLatestToast());
        app.tap("txtSubmit");
        assertEquals("Please select mp4 file for upload", ShadowToast.getTextOfLatestToast());
        pick(Uri.parse("content://com.example.files/document/7"));
        assertEquals("Select only mp4 video file", ShadowToast.getTextOfLatestToast());
        // A download picked through the documents UI, whose id is no number.
        android.content.pm.ResolveInfo downloads = new android.content.pm.ResolveInfo();
        // A provider for DocumentsContract.PROVIDER_INTERFACE with the downloads authority is
        // registered because the platform's document-URI check looks up providers for that
        // interface; without it, the built URI would not count as a document.
        downloads.providerInfo = new android.content.pm.ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(android.provider.DocumentsContract.PROVIDER_INTERFACE), downloads);
        // Clears earlier toasts so the next check cannot pass on a matching message left over from
        // the previous pick.
        ShadowToast.reset();
        pick(android.provider.DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "msf:12"));
        assertEquals("Select only mp4 video file", ShadowToast.getTextOfLatestToast());
        File big = new File(Environment.getExternalStorageDirectory(), "big.mp4");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 8 × 1024 × 1024 + 1 = 8,388,609 bytes, one byte over 8 MiB; setLength makes the file
            // that large without writing any data.
            f.setLength(8 * 1024 * 1024 + 1);
        }
        pick(big);
        assertEquals("Please select video with in 8mb", ShadowToast.getTextOfLatestToast());

        pick(clip("beach.mp4"));
        // Three spaces count as no title.
        app.type("edtName", "   ").tap("txtSubmit");
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anMp4WithoutSizeOrFrameIsPreviewedButItsUploadFails() throws Exception {
        File bare = new File(Environment.getExternalStorageDirectory(), "bare.mp4");
        Files.copy(new File("stubs/backend/data/popular_clip.mp4").toPath(), bare.toPath());
        // Only the thumbnail maker reads a size, and finds no frame.
        DataSource path = DataSource.toDataSource(bare.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // With metadata only under the path and no frame, the clip is still previewed by name, but
        // its upload fails and the submit button returns.
        pick(bare);
        assertEquals("bare.mp4", text("txtVideoName"));
        app.type("edtName", "Bare").tap("txtSubmit");
        assertEquals("Uploading failed", toastAfter(3));
        assertEquals(View.VISIBLE, app.view("txtSubmit").getVisibility());
        assertFalse(upload.uploading);
    }

    @Test
    public void anErrorAnswerFailsTheUploadAndALateAnswerAfterLeavingIsHarmless() throws Exception {
        pick(clip("beach.mp4"));
        // The callback is built directly over a thumbnail task for this fragment, with uploading
        // set as if a request were running. A 500 answer with an empty body fails the upload,
        // keeps the chosen file and clears uploading.
        UploadCallback answer = new UploadCallback(new ThumbnailUploadTask(upload));
        upload.uploading = true;
        answer.onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertEquals("Uploading failed", ShadowToast.getTextOfLatestToast());
        assertEquals("beach.mp4", text("txtVideoName"));
        assertFalse(upload.uploading);

        // After back leaves the upload screen, a late successful answer still clears uploading
        // without throwing.
        app.back();
        upload.uploading = true;
        answer.onResponse(null, Response.success(ResponseBody.create(null, "{}")));
        assertFalse(upload.uploading);
    }
}
