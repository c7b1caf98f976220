// Stand-in for the runtime-permission helper com.nabinbhandari.android.permissions, which no registry
// here serves. Written from the app's calls: Permissions.check(...) checks the permissions, asks for
// the missing ones, and calls the handler's onGranted() once all are granted.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Checks permissions and asks for the missing ones.
 */
public class Permissions {

    /**
     * Dialog titles for the ask.
     */
    public static class Options {
        String rationaleDialogTitle = "Info";
        String settingsDialogTitle = "Warning";

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }

    /**
     * Calls handler.onGranted() at once when every permission is held; otherwise asks for the missing
     * ones and calls it once the user has granted them all.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.handler = handler;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Headless fragment that receives the answer to the ask, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        static final String TAG = "permissions.Permissions.RequestFragment";
        static final int REQUEST_CODE = 6937;
        String[] permissions;
        PermissionHandler handler;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (allGranted && handler != null) {
                handler.onGranted();
            }
        }
    }
}
