/*
 * Login screen that collects a mobile number and an email and validates them. It then asks the
 * user to confirm the number in a dialog. If a connection is available on confirm, both values and
 * an active flag are saved in the MyPref preferences and Em_Main opens. Without a connection, a
 * no-connection dialog is shown instead. The verify listener fills the mobile and email fields,
 * which the confirm listener later reads.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public class Em_Login extends AppCompatActivity {
    EditText mobileInput, emailInput;
    /**
     * Set by the verify listener just before the dialog opens; the confirm listener saves these
     * values.
     */
    String email, mobile;
    ImageView verifyButton;
    /**
     * Opened in onCreate; the confirm listener relies on it being set.
     */
    SharedPreferences preferences;

    private Activity activity;

    /**
     * The mobile parameter is used only in the text. The saved value comes from the field of the
     * same name.
     */
    public void showConfirmDialog(final String mobile) {

        try {
            LayoutInflater layoutInflater = LayoutInflater.from(Em_Login.this);
            // Inflated with the content view as parent for layout params but not attached, since
            // the dialog hosts the view.
            final View promptView = layoutInflater.inflate(R.layout.confirm_login, findViewById(android.R.id.content), false);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Em_Login.this);

            alertDialogBuilder.setView(promptView);
            final AlertDialog dialog = alertDialogBuilder.create();
            // Not cancelable, so neither back nor an outside touch closes it; only the two buttons
            // do.
            dialog.setCancelable(false);
            dialog.show();

            TextView descriptionText = promptView.findViewById(R.id.tv_Des);
            Button cancelButton = promptView.findViewById(R.id.bt_cancel);
            Button confirmButton = promptView.findViewById(R.id.bt_confirm);


            descriptionText.setText(
                    "Your number " + mobile + " will be used for all the PayTM transactions on " + getResources().getString(R.string.app_name) + ". Please verify your number for this purpose.");


            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the connection check, so both branches leave the dialog
                    // closed.
                    dialog.dismiss();
                    if (ActivityUtils.isConnected(getApplicationContext())) {

                        Intent profileIntent = new Intent(Em_Login.this, Em_Main.class);

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("key_mobile", Em_Login.this.mobile);
                        editor.putString("key_mail", email);
                        editor.putBoolean("active", true);
                        // apply() writes to disk in the background; the values are in memory at
                        // once for the next screen.
                        editor.apply();
                        // This activity stays on the back stack, since nothing finishes it.
                        startActivity(profileIntent);

                    } else {
                        ActivityUtils.showNoConnectionDialog(activity);
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            // A missing resource is only logged, and the dialog setup stops at that point.
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__login);

        activity = this;

        // The file name and the keys used below must match wherever the login state is read.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        /* Find Everything*/

        mobileInput = findViewById(R.id.e_num);
        emailInput = findViewById(R.id.e_email);
        verifyButton = findViewById(R.id.btn_verify);

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so input of only whitespace counts as empty.
                mobile = mobileInput.getText().toString().trim();
                email = emailInput.getText().toString().trim();

                // validation
                if (TextUtils.isEmpty(mobile)) {
                    mobileInput.setError("Please enter mobile");
                    mobileInput.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    emailInput.setError("Please enter email");
                    emailInput.requestFocus();
                    return;
                }
                // The mobile number gets no format check beyond being non-empty.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailInput.setError("Enter a valid email");
                    emailInput.requestFocus();
                    return;
                }

                showConfirmDialog(mobile);
            }
        });


    }
}
