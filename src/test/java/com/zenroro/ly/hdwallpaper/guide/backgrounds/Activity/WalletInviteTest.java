/*
 * Robolectric tests cover Em_Wallet and Em_Invite. The wallet shows the stored name, number, coins
 * and four activity counters; it withdraws into Em_Redeem and edits the profile without losing the
 * photo. Invite opens a chooser whose send Intent carries the promo text. When the media store
 * accepts an insert, that Intent also carries the promo image. A test content provider, registered
 * under the "media" authority, answers the app's insert and records the file the app writes.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.SpinnerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.widget.EditText;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class WalletInviteTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The device's media store: keeps each inserted image in a file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Holds the file most recently opened for writing, so the test can decode what the app
         * wrote into it.
         */
        static File image;
        /** Whether the store takes no more images (insert answers null). */
        static boolean full;

        @Override public boolean onCreate() { return true; }
        /**
         * query and getType return null and delete and update report one row; only insert and
         * openFile shape the share.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return full ? null : Uri.withAppendedPath(uri, "1"); }
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Each openFile call makes a new temp file and replaces image, so only the last
                // write is kept.
                image = File.createTempFile("media", ".jpg");
                return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
            } catch (IOException e) {
                // The IOException is wrapped in an unchecked exception because this openFile
                // declares no checked exception.
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void keys() {
        Splash.adConfig = new AdConfig(context);
    }

    @Test
    public void walletShowsProfileAndCountersWithdrawOpensRedeemAndEditKeepsThePhoto() {
        Bitmap photo = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 90 has no effect.
        photo.compress(Bitmap.CompressFormat.PNG, 90, png);
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("name", "Asha")
                .putString("image_new", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
                .putString("mbl_new", "9876543210").commit();
        // The counter values are all different, so a swapped label would show up in the joined
        // string.
        ActivityUtils.setCoins(120);
        ActivityUtils.saveValue("videoCount", "3");
        ActivityUtils.saveValue("slotCount", "2");
        ActivityUtils.saveValue("scratchCount", "5");
        ActivityUtils.saveValue("spinCount", "7");
        AppDriver app = new AppDriver().start(Em_Wallet.class);
        assertEquals("Asha", text(app, "tvname"));
        assertEquals("9876543210", text(app, "tvmobb"));
        // The expected order is coins, then the video, slot, scratch and spin counts.
        assertEquals("120 3 2 5 7", text(app, "point_total") + " " + text(app, "video_tv") + " "
                + text(app, "slot_tv") + " " + text(app, "scratch_tv") + " " + text(app, "spin_tv"));
        app.tap("bt_Withdraw");
        assertTrue(app.activity() instanceof Em_Redeem);
        // Returning from Em_Redeem and tapping bt_edit opens the profile editor prefilled with the
        // stored number.
        app.back().tap("bt_edit");
        assertEquals("9876543210", ((EditText) app.view("e_mobile")).getText().toString());
        // Only the name changes; no photo is picked.
        app.type("e_name", "Asha K").tap("save_tv");
        assertTrue(app.activity() instanceof Em_One);
        // The home screen's userImage still being 12x8 shows that the stored photo survived a save
        // without a new pick.
        Bitmap shown = ((Em_One) app.activity()).userImage;
        assertEquals("12x8", shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void inviteSharesThePromoImageAndText() {
        // The provider is registered under the "media" authority so that the app's media store
        // inserts reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // With full set, insert returns null, so the share must fall back to text only.
        MediaStoreProvider.full = true;
        AppDriver app = new AppDriver().start(Em_Invite.class).tap("bt_invitefrd");
        // The recorded Intent is a chooser, and the actual send Intent sits in its EXTRA_INTENT.
        Intent textOnly = app.external.get(app.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(textOnly.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(textOnly.getStringExtra(Intent.EXTRA_TEXT).contains("Free"));

        MediaStoreProvider.full = false;
        app.tap("bt_invitefrd");
        Intent chooser = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The stream is the URI that insert handed back.
        assertEquals("content://media/external/images/media/1", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        BitmapFactory.Options promo = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size, so the image written through openFile is
        // compared with the promo drawable by width and height alone.
        promo.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.promo, promo);
        BitmapFactory.Options shared = new BitmapFactory.Options();
        shared.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(MediaStoreProvider.image.getPath(), shared);
        assertEquals(promo.outWidth + "x" + promo.outHeight, shared.outWidth + "x" + shared.outHeight);
        // The share text must end with the app's store link followed by a newline.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.zenroro.ly.hdwallpaper.guide.backgrounds\n"));
    }
}
