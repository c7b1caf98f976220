/*
 * Validates the upload form before starting. A video path must be set and non-empty, then the
 * title must be non-blank after trimming. Each failed check shows its own toast; on success an
 * "Uploading..." toast is shown and fragment.startUpload() runs.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2

import android.view.View
import android.widget.EditText
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.FilePathResolver
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R

class UploadClickListener(val fragment: UploadFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.videoPath != null && fragment.videoPath!!.isNotEmpty()) {
            if (fragment.requireView().findViewById<EditText>(R.id.edtName)!!.text != null) {
                // trim drops every leading and trailing char up to and including space, so a title
                // of only spaces or control characters counts as empty.
                if (fragment.requireView().findViewById<EditText>(R.id.edtName)!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    FilePathResolver.factory.getInstance()!!.showToast(fragment.activity!!, "Uploading...")
                    fragment.startUpload()
                } else {
                    FilePathResolver.factory.getInstance()!!.showToast(fragment.activity!!, "Please enter title")
                }
            } else {
                FilePathResolver.factory.getInstance()!!.showToast(fragment.activity!!, "Please enter title")
            }
        } else {
            FilePathResolver.factory.getInstance()!!.showToast(fragment.activity!!, "Please select mp4 file for upload")
        }
    }
}
