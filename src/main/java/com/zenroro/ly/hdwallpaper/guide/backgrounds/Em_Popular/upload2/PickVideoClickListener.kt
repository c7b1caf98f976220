/*
 * Starts picking a video to upload. A click asks MainActivity to check storage permission, and
 * only once it is granted does the nested callback open a chooser for mp4 content. The pick comes
 * back to the upload fragment's result handler under its requestCode, and a detached fragment
 * ignores the click.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2

import android.content.Intent
import android.view.View
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.BaseActitivy.PermissionCallback
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity

class PickVideoClickListener(val fragment: UploadFragment) : View.OnClickListener {
    class PickVideoCallback(val owner: PickVideoClickListener) : PermissionCallback{
        override fun onPermissionGranted() {
            val intent = Intent();
            intent.setType("video/mp4");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            owner.fragment.startActivityForResult(Intent.createChooser(intent, "Select Tiktok Video"), owner.fragment.requestCode)
        }
    }


    override fun onClick(view: View?) {
        if (fragment.activity != null) {
            (fragment.activity!! as MainActivity).checkStoragePermission(PickVideoCallback(this))
        }
    }
}
