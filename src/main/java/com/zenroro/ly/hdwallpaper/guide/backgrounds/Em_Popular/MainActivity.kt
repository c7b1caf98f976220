/*
 * Runs the main screen: one activity that swaps fragments in the frame container and keeps the
 * toolbar title, upload icon and app bar in step with the fragment on top. onCreate requests
 * storage permission, shows DashboardFragment without a back stack entry, and starts an update
 * check with a ModelCallback given this activity. showUploadView pushes UploadFragment under its
 * tag. onBackPressed looks tagged fragments up to undo those toolbar changes. From the dashboard,
 * leaving takes two back presses, tracked in exitPending.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2.DashboardFragment
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2.UploadFragment
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2.VideoListFragment
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.UpdateRepository
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.FilePathResolver
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.PrefsManager
import app.ads.NativeBannerAdLoader

class MainActivity : BaseActitivy() {
    /**
     * Restored as the toolbar title when back leaves the upload screen.
     */
    var defaultTitle = "Video Status"
    /**
     * Set by the first back press when no tagged fragment is visible; while true, the next such
     * press lets the default handling run.
     */
    var exitPending = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The showFragment call below passes fullscreenMode false, which clears this flag again
        // and shows the app bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        AppConfig.factory.getInstance()!!
        // Asks with request code 1, which the inherited onRequestPermissionsResult does not act
        // on.
        hasStoragePermission()
        showFragment(
            false,
            false,
            DashboardFragment(),
            null
        )
        val imgUpload = findViewById<View>(R.id.imgUpload) as ImageView
        imgUpload.setOnClickListener(MainClickListener(this))

        val prefsManager = PrefsManager.factory.getInstance()!!
        prefsManager.getBooleanPref(prefsManager.autoPlayKey, true)!!

        val bannerView = findViewById<LinearLayout>(R.id.ad_view)
        NativeBannerAdLoader(this, bannerView)


        initConfig()
    }


    private fun initConfig() {

        val repository = UpdateRepository.provider.getInstance()!!
        repository.checkUpdate(
            ModelCallback(
                this@MainActivity
            )
        )
    }

    private fun enableFullscreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun disableFullscreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Stacked fragments keep their tag so onBackPressed can find them with findFragmentByTag.
     * Replaced fragments get no tag and no back stack entry.
     */
    fun showFragment(
        fullscreenMode: Boolean,
        addToStack: Boolean,
        fragment: Fragment,
        tag: String?
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (addToStack) {
            val frame = findViewById<View>(R.id.frame) as FrameLayout
            transaction.add(frame.id, fragment, tag)
            transaction.addToBackStack(tag)
        } else {
            val frame = findViewById<View>(R.id.frame) as FrameLayout
            transaction.replace(frame.id, fragment)
        }
        // commit only schedules the transaction, so the app bar change below takes effect before
        // the new fragment is attached.
        transaction.commit()
        // fullscreenMode hides the app bar and sets the window's fullscreen flag. Otherwise both
        // are undone, so each call settles them either way.
        if (fullscreenMode) {
            val appBarLayout: AppBarLayout = findViewById<View>(R.id.appBar) as AppBarLayout
            appBarLayout.visibility = View.GONE
            enableFullscreen()
            return
        }
        val appBarLayout: AppBarLayout = findViewById<View>(R.id.appBar) as AppBarLayout
        appBarLayout.visibility = View.VISIBLE
        disableFullscreen()
    }

    fun setToolbarTitle(newTitle: String) {
        val titleView: TextView = findViewById<View>(R.id.txtTitle) as TextView
        titleView.text = newTitle
    }

    /**
     * Returns true when the permission is held or the API is below 23. Otherwise it starts a
     * request and returns false before the user answers.
     */
    fun hasStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted")
                return true
            }
            Log.v(TAG, "Permission is revoked")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            return false
        }
        Log.v(TAG, "Permission is granted")
        return true
    }

    /**
     * The upload icon hidden here is shown again by onBackPressed when the upload fragment is the
     * visible one.
     */
    fun showUploadView() {
        this.setToolbarTitle("Upload video")
        val imgUpload = this.findViewById<View>(R.id.imgUpload) as ImageView
        imgUpload.visibility = View.GONE
        this.showFragment(
            false, true, UploadFragment(),
            AppConfig.factory.getInstance()!!.uploadTag
        )
    }


    fun showUpdateDialog(upd: UpdateInfo) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Update")


        var msg = AppConfig.factory.getInstance()!!.updateMessage
        val upgradeMsg = upd.message
        // upd.message wins only when it is non-empty and has no substring null anywhere. So a
        // message of null, or one containing nullable, falls back to the configured updateMessage.
        if (upgradeMsg != null && upgradeMsg.isNotEmpty() && !upgradeMsg.contains("null")) {
            msg = upgradeMsg
        }

        builder.setMessage(msg)


        var cancelTxt: String
        // A forced update makes the dialog non-cancellable, leaving only Update and Exit.
        // Otherwise back can dismiss it, and the negative button reads Ignore.
        if (upd.isForce) {
            builder.setCancelable(false)
            cancelTxt = "Exit"
        } else {
            builder.setCancelable(true)
            cancelTxt = "Ignore"
        }
        builder.setPositiveButton("Update", RateClickListener(this, upd))
        builder.setNegativeButton(cancelTxt, FinishClickListener(this, upd))
        builder.create().show()
    }

    /**
     * Checks tagged fragments in a fixed order: details, splash, then category, language or liked,
     * then upload, and finally the case where none is visible. Each branch fixes the toolbar or
     * window before the default handling pops the stack.
     */
    override fun onBackPressed() {
        val detailsFragment =
            supportFragmentManager.findFragmentByTag(AppConfig.factory.getInstance()!!.detailTag)
        val splashFragment =
            supportFragmentManager.findFragmentByTag(AppConfig.factory.getInstance()!!.splashTag)
        val uploadFragment =
            supportFragmentManager.findFragmentByTag(AppConfig.factory.getInstance()!!.uploadTag)
        val likedFragment =
            supportFragmentManager.findFragmentByTag(AppConfig.factory.getInstance()!!.likedTag)
        val categoryFragment =
            supportFragmentManager.findFragmentByTag(AppConfig.factory.getInstance()!!.categoryTag)
        val langFragment = supportFragmentManager.findFragmentByTag(AppConfig.factory.getInstance()!!.langTag)
        if (detailsFragment == null || !detailsFragment.isVisible) {
            if (splashFragment == null || !splashFragment.isVisible) {
                if ((categoryFragment == null || !categoryFragment.isVisible) && (langFragment == null || !langFragment.isVisible) && (likedFragment == null || !likedFragment.isVisible)) {
                    if (uploadFragment == null || !uploadFragment.isVisible) {
                        // Nothing tagged is visible. The first press only sets exitPending and
                        // consumes the event. A later press runs the default handling, which
                        // finishes the activity when the back stack is empty.
                        if (exitPending) {
                            super.onBackPressed()
                            return
                        }



                        FilePathResolver.factory.getInstance()!!
                        exitPending = true
                        return
                    } else {
                        setToolbarTitle(defaultTitle)
                        val imgUpload = findViewById<View>(R.id.imgUpload) as ImageView
                        imgUpload.visibility = View.VISIBLE
                    }
                } else {
                    setToolbarTitle("Video Status")
                }
            } else {
                // Before the splash fragment is popped, the app bar is shown again and the
                // fullscreen flag is cleared.
                val appBarLayout = findViewById<View>(R.id.appBar) as AppBarLayout
                appBarLayout.visibility = View.VISIBLE
                disableFullscreen()
            }
        } else if (likedFragment != null && likedFragment.isVisible && likedFragment is VideoListFragment) {
            likedFragment.reloadVideos()
            return
        }
        super.onBackPressed()
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
