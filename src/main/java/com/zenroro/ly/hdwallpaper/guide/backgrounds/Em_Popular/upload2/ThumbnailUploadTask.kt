/*
 * Prepares and sends an upload in two stages. In the background it writes a JPEG thumbnail of
 * fragment.videoPath to a temp file; then, on the main thread, it builds a multipart request with
 * the video, the thumbnail and text fields and enqueues it. The fragment supplies the video path,
 * title view and resolution, and receives the pending call in uploadCall. UploadCallback gets the
 * outcome and UploadProgressListener the send progress. A null file from the first stage ends in a
 * failure report with no network call.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.AsyncTask
import android.os.Environment
import android.provider.MediaStore
import android.widget.EditText
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ApiClient
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload.ProgressRequestBody
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Random

class ThumbnailUploadTask(@JvmField val fragment: UploadFragment) : AsyncTask<Void?, Void?, File?>() {
    override fun doInBackground(vararg params: Void?): File? {
        // A video that gives no thumbnail fails the upload (null), as a failed write does below.
        val thumb = ThumbnailUtils.createVideoThumbnail(fragment.videoPath, MediaStore.Images.Thumbnails.MINI_KIND) ?: return null
        val bos = ByteArrayOutputStream()
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, bos)
        val jpegBytes = bos.toByteArray()
        // The target is <external storage>/<appName>/<portrait or landscape label>/.temp/a, with
        // the label picked by whether resolution equals requestCode0.
        var file = File(Environment.getExternalStorageDirectory().toString() + "/" + AppConfig.factory.getInstance()!!.appName)
        if (!file.exists()) file.mkdir()
        file = if (fragment.resolution == AppConfig.factory.getInstance()!!.requestCode0) {
            File(file, AppConfig.factory.getInstance()!!.portraitLabel)
        } else {
            File(file, AppConfig.factory.getInstance()!!.landscapeLabel)
        }
        if (!file.exists()) file.mkdir()
        val tempDir = File(file, ".temp")
        // The temp folder is cleared on each run, so only the newest thumbnail sits there.
        if (tempDir.exists()) tempDir.deleteRecursively()
        tempDir.mkdir()
        val mediaFile = File(tempDir, "a")
        // A write failure is logged and gives null, so no empty thumbnail is uploaded.
        try {
            if (!mediaFile.exists()) {
                mediaFile.createNewFile()
            }
            FileOutputStream(mediaFile).use { out -> out.write(jpegBytes) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return mediaFile
    }

    override fun onPostExecute(file: File?) {
        super.onPostExecute(file)
        val mediaType = MediaType.parse("multipart/form-data")
        val thumbnailFile = file ?: return UploadCallback(this).onFailure(null, java.io.IOException("No thumbnail"))
        val thumbnailPart = MultipartBody.Part.createFormData("uploaded_file_thum", thumbnailFile.name, RequestBody.create(mediaType, thumbnailFile))
        fragment.uploading = true
        // The video body reports bytes written to UploadProgressListener as the request is sent.
        val progressRequestBody = ProgressRequestBody(File(fragment.videoPath), "video/*", UploadProgressListener(this))
        val videoPart: MultipartBody.Part = try {
            MultipartBody.Part.createFormData("uploaded_file", File(fragment.videoPath).name, progressRequestBody)
        } catch (e: Exception) {
            // If naming the part from the path fails, the part gets a generated name with a random
            // number instead.
            MultipartBody.Part.createFormData("uploaded_file", "Upload_from_mobile_" + Random().nextInt(1410065408), progressRequestBody)
        }

        val uploadService = ApiClient.factory.getInstance()!!.getUploadService(fragment.resolution)

        // Fields in order are the token, then the title trimmed of leading and trailing spaces and
        // control characters, then an id and a key. When resolution equals requestCode0 the id and
        // key are adPlacementId and hashKey; otherwise they are clientId and serverKey. The video
        // part and the thumbnail part come last.
        fragment.uploadCall = uploadService.upload(ApiClient.factory.getInstance()!!.token, RequestBody.create(MediaType.parse("text/plain"), fragment.requireView().findViewById<EditText>(R.id.edtName)!!.text.toString().trim { it <= ' ' }), RequestBody.create(MediaType.parse("text/plain"), if (fragment.resolution == AppConfig.factory.getInstance()!!.requestCode0) AppConfig.factory.getInstance()!!.adPlacementId else AppConfig.factory.getInstance()!!.clientId), RequestBody.create(MediaType.parse("text/plain"), if (fragment.resolution == AppConfig.factory.getInstance()!!.requestCode0) AppConfig.factory.getInstance()!!.hashKey else AppConfig.factory.getInstance()!!.serverKey), videoPart, thumbnailPart)

        // The call is kept on the fragment before it is enqueued, and its result goes to
        // UploadCallback.
        fragment.uploadCall?.enqueue(UploadCallback(this))
    }
}
