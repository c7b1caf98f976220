/*
 * Edits the user's profile: a photo, name, birth date and mobile number. The user can replace the
 * photo from the camera or the gallery and pick a date from a dialog. On save, the photo as Base64
 * PNG, the name and the number are written into the "MyPref" preferences, then Em_One is opened
 * and this screen closes. The picker and onActivityResult share request codes 1 for the camera and
 * 2 for the gallery, and AppConstants can hand in a photo and number for one opening.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppConstants;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.NativeBannerAdLoader;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Em_Main extends AppCompatActivity {

    EditText nameInput, birthInput, mobileInput;
    ImageView editPhoto;
    /**
     * Shown and saved unless a handed-over, camera or gallery bitmap replaces it.
     */
    Bitmap photo = AppConstants.defaultImage;
    SharedPreferences prefs;
    /**
     * Holds the last successful encoding, which is what gets saved if compressing throws.
     */
    String encodedImage = "";
    ImageView saveButton, selectPhotoButton;
    public Activity activity;
    /**
     * Starts at the current date and then holds the last picked date, so the picker reopens on the
     * previous choice.
     */
    Calendar birthCalendar;

    private void showPhotoPicker() {
        // Choices are matched by their label text below, so renaming an entry here also needs the
        // matching check changed.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 1 must match the camera case in onActivityResult.
                    startActivityForResult(takePicture, 1);
                    return;
                }
                if (options[item].equals("Choose from Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickPhoto.setType("image/*");
                    // Request code 2 must match the gallery case in onActivityResult.
                    startActivityForResult(pickPhoto, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current photo and image view unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Without an output file, the camera returns a small thumbnail bitmap in the
                    // "data" extra.
                    photo = (Bitmap) data.getExtras().get("data");
                    break;
                case 2:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // This looks up the file path in the MediaStore DATA column of the first row
                    // and decodes the image from that file. A pick with no cursor, no row, no such
                    // column or no decodable file keeps the current photo.
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) {
                        return;
                    }
                    // An empty cursor yields -1, which the next line turns into a null path.
                    int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(filePathColumn[0]) : -1;
                    String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                    // The cursor is closed before decoding so it is released on every path that
                    // reaches here.
                    cursor.close();
                    Bitmap picked = BitmapFactory.decodeFile(picturePath);
                    if (picked == null) {
                        return;
                    }
                    photo = picked;
                    break;
                default:
                    // Unknown request codes return before the image view is touched.
                    return;
            }
            editPhoto.setImageBitmap(photo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__main);
        activity = this;
        ActivityUtils.setToolbarTitle(this,getResources().getString(R.string.userDetails));
        LinearLayout linearLayout = findViewById(R.id.ad_view);
        new NativeBannerAdLoader(this,linearLayout);
        // Application-context preferences, private to the app, shared by every read and the save
        // below.
        prefs = this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editPhoto = findViewById(R.id.iv_edit);
        // The wallet's edit button hands over the current photo and number, each for one opening.
        if (AppConstants.profileBitmap != null) photo = AppConstants.profileBitmap;
        AppConstants.profileBitmap = null;
        editPhoto.setImageBitmap(photo);
        selectPhotoButton = findViewById(R.id.img_Select);
        nameInput = findViewById(R.id.e_name);
        birthInput = findViewById(R.id.e_birth);
        mobileInput = findViewById(R.id.e_mobile);
        saveButton = findViewById(R.id.save_tv);
        birthCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, as GregorianCalendar expects, so it passes
                // straight through.
                birthCalendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps ASCII digits; month index 0 and day 5 become "05/01/" followed
                // by the four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                birthInput.setText(sdf.format(birthCalendar.getTime()));
            }
        };

        birthInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(activity, dateListener, birthCalendar
                        .get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH),
                        birthCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Unless the wallet hands one over, the mobile number is the one saved here ("mbl_new"),
        // else the one given at login ("key_mobile"). The name uses "name" for both reading and
        // writing.
        String mbl = AppConstants.mobile != null ? AppConstants.mobile : prefs.getString("mbl_new", prefs.getString("key_mobile",null));
        // Cleared right after reading, so a later opening falls back to the saved preferences.
        AppConstants.mobile = null;

        mobileInput.setText(mbl);
        nameInput.setText(prefs.getString("name", ""));
        selectPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPicker();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 90 has no effect on the output.
                    photo.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    // Base64.DEFAULT inserts line breaks in the encoded text.
                    encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String name = nameInput.getText().toString();
                String mblNo = mobileInput.getText().toString();

                Intent intent = new Intent(Em_Main.this, Em_One.class);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("image_new", encodedImage);
                editor.putString("name", name);
                editor.putString("mbl_new", mblNo);
                // apply writes asynchronously, but the in-memory preferences are updated at once
                // for the next screen.
                editor.apply();
                startActivity(intent);
                // Finishing removes this screen, so Back from Em_One does not return here.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }


    @Override
    protected void onResume() {
        // The toolbar title is set before super.onResume, as in onCreate.
        ActivityUtils.setToolbarTitle(activity,getResources().getString(R.string.userDetails));
        super.onResume();
    }
}
