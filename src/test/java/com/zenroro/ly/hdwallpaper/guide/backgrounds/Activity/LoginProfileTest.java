/*
 * Robolectric tests cover the sign-in screen Em_Login and the profile screen Em_Main, checking
 * both the screens and what lands in the "MyPref" preferences. Login stores key_mobile, key_mail
 * and the active flag, then opens Em_Main prefilled. A profile save stores name, mbl_new and a
 * Base64 PNG under image_new, then moves to Em_One. Photo picking works by reading the outgoing
 * camera or gallery Intent from app.external and feeding a result back to the activity.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginProfileTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file the app writes, read directly to check what was saved.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    @Before
    public void keys() {
        // Only the static ad config is reset here; the preferences are not cleared.
        Splash.adConfig = new AdConfig(context);
    }

    @Test
    public void loginConfirmedIsSavedAndOpensProfile() {
        AppDriver app = new AppDriver().start(Em_Login.class)
                .type("e_num", "9876543210").type("e_email", "user@example.com").tap("btn_verify");
        // The dialog shown after btn_verify quotes the typed number, and nothing is saved until
        // bt_confirm is tapped.
        assertTrue(((TextView) app.view("tv_Des")).getText().toString().contains("Your number 9876543210 will be used"));
        app.tap("bt_confirm");
        assertTrue(app.activity() instanceof Em_Main);
        assertEquals("9876543210", prefs.getString("key_mobile", null));
        assertEquals("user@example.com", prefs.getString("key_mail", null));
        assertTrue(prefs.getBoolean("active", false));
        assertEquals("9876543210", ((EditText) app.view("e_mobile")).getText().toString());
    }

    @Test
    public void loginRejectsEmptyMobileEmptyEmailAndBadEmail() {
        // Each step fixes the field that just failed, so each error message is checked on its own:
        // the mobile field first, then a blank email, then a malformed one.
        AppDriver app = new AppDriver().start(Em_Login.class).type("e_email", "user@example.com").tap("btn_verify");
        assertEquals("Please enter mobile", ((EditText) app.view("e_num")).getError().toString());
        // An email of only two spaces counts as empty and gets the "enter" message, not the
        // "valid" one.
        app.type("e_num", "9876543210").type("e_email", "  ").tap("btn_verify");
        assertEquals("Please enter email", ((EditText) app.view("e_email")).getError().toString());
        // An address like user@example, with nothing after the domain name, is rejected as
        // invalid.
        app.type("e_email", "user@example").tap("btn_verify");
        assertEquals("Enter a valid email", ((EditText) app.view("e_email")).getError().toString());
        // No dialog, still on the login screen and nothing saved: together these show that a
        // failed check stops before the confirmation step.
        assertNull(app.dialog());
        assertTrue(app.activity() instanceof Em_Login);
        assertNull(prefs.getString("key_mobile", null));
    }

    @Test
    public void profileIsSavedWithPhotoAsBase64() {
        // A stored mobile number is seeded so that Em_Main has one before the edit.
        prefs.edit().putString("key_mobile", "9876543210").commit();
        AppDriver app = new AppDriver().start(Em_Main.class).type("e_name", "Asha").tap("e_birth");
        DatePickerDialog picker = (DatePickerDialog) app.dialog();
        // DatePickerDialog months start at zero, so month 2 is March, and the field reads
        // "05/03/2000" in day/month/year order.
        picker.updateDate(2000, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The driver advances 0.1 seconds so that the date set by the click is in the field before
        // it is read.
        app.waitFor(0.1);
        assertEquals("05/03/2000", ((EditText) app.view("e_birth")).getText().toString());

        app.tap("img_Select");
        // Item 0 of the list is the camera. The driver records each outgoing Intent, so the last
        // entry of app.external is the capture request.
        shadowOf(((AlertDialog) app.dialog()).getListView()).performItemClick(0);
        app.waitFor(0.2);
        Intent camera = app.external.get(app.external.size() - 1);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap shot = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xff3366cc);
        // The camera result carries the bitmap in the "data" extra, the extra in which
        // IMAGE_CAPTURE returns its thumbnail.
        shadowOf(app.activity()).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // A gallery pick that the media store can't resolve keeps the camera photo.
        app.tap("img_Select");
        shadowOf(((AlertDialog) app.dialog()).getListView()).performItemClick(1);
        app.waitFor(0.2);
        Intent gallery = app.external.get(app.external.size() - 1);
        shadowOf(app.activity()).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));

        // Changing e_mobile here checks that the save writes the new number to mbl_new.
        app.type("e_mobile", "9123456789").tap("save_tv");
        assertTrue(app.activity() instanceof Em_One);
        assertEquals("Asha", prefs.getString("name", null));
        assertEquals("9123456789", prefs.getString("mbl_new", null));
        // Decoding the stored Base64 PNG back to 12x8 shows that the camera photo, not the
        // unresolved gallery pick, is what was saved.
        byte[] png = Base64.decode(prefs.getString("image_new", ""), Base64.DEFAULT);
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(12, saved.getWidth());
        assertEquals(8, saved.getHeight());
        // Reopening the profile screen shows 9123456789 from mbl_new rather than the 9876543210
        // seeded under key_mobile.
        app.start(Em_Main.class);
        assertEquals("9123456789", ((EditText) app.view("e_mobile")).getText().toString());
    }
}
