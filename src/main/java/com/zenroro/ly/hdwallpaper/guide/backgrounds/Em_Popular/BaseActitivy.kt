/*
 * Gates storage-dependent work behind a runtime WRITE_EXTERNAL_STORAGE check for activities that
 * extend this class. checkStoragePermission stores the caller's PermissionCallback, then either
 * fires it at once or asks the system with request code 101. The answer arrives in
 * onRequestPermissionsResult. A grant re-runs the check, so the stored callback fires from one
 * place. A denial shows a dialog. A result for request code 102 in onActivityResult also re-runs
 * the check.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

open class BaseActitivy : AppCompatActivity() {
    @JvmField
    var callback: PermissionCallback? = null

    interface PermissionCallback {
        fun onPermissionGranted()
    }

    fun checkStoragePermission(callback: PermissionCallback?) {
        this.callback = callback
        // Below API 23 the permission is granted at install, so the callback runs without any
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val storagePermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val listPermissionsNeeded = ArrayList<String>()
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (listPermissionsNeeded.isEmpty()) {
                if (this.callback != null) {
                    this.callback!!.onPermissionGranted()
                }
                return
            }
            // The callback is not called here; it waits for the code 101 result handled in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this, listPermissionsNeeded.toTypedArray<String>(), 101
            )
        } else if (callback != null) {
            callback.onPermissionGranted()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            checkStoragePermission(this.callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 101) {
            val perms: HashMap<String, Int> =
                HashMap<String, Int>()
            // The map is seeded as granted, then overwritten by the returned entries. With
            // permissions [WRITE_EXTERNAL_STORAGE] and grantResults [PERMISSION_DENIED], the
            // lookup below reads PERMISSION_DENIED.
            perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                PackageManager.PERMISSION_GRANTED
            // An empty grantResults, as when the request is interrupted, calls nothing and shows
            // no dialog.
            if (grantResults.size > 0) {
                for (index in permissions.indices) {
                    perms[permissions[index]] = grantResults[index]
                }
                val storage = perms[Manifest.permission.WRITE_EXTERNAL_STORAGE]
                if (storage != null && storage == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission(this.callback)
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("Storage permission is required for show and download latestvid Please allow storage permission")
                    builder.setCancelable(false)
                    builder.setPositiveButton("Yes", RetryClickListener(this))
                    builder.setNegativeButton("Cancel", ExitClickListener.instance)
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    // Reached when the system would not show a rationale, such as after the user
                    // chose not to be asked again. This dialog has no negative button and cannot
                    // be cancelled.
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("Storage permission is mandatory, Please goto setting and enable storage permission")
                    builder.setCancelable(false)
                    builder.setPositiveButton("Yes", SettingsClickListener(this))
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

}
