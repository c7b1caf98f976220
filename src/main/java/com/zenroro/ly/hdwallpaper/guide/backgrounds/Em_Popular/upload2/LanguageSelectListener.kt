/*
 * Handles a language pick by list position. It opens the video list filtered to that language's id
 * under the language tag, then shows the language name in the toolbar. A detached host fragment
 * makes the pick do nothing, and onComplete is empty.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.LanguageRepository
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig

class LanguageSelectListener(val host:CategoryFragment) : ProgressCallback {
    /**
     * position indexes LanguageRepository's languages directly, so an out-of-range value throws.
     */
    override fun onProgress(position: Int) {
        if (host.activity != null) {
            (host.activity as MainActivity).showFragment(
                false,
                true,
                VideoListFragment.factory.newInstanceWithSubcategory(
                    AppConfig.factory.getInstance()!!.requestCode5,
                    AppConfig.factory.getInstance()!!.requestCode0,
                    LanguageRepository.provider.getInstance()!!.languages[position].languageId
                ),
                AppConfig.factory.getInstance()!!.langTag
            )
            val mainActivity = host.activity!! as MainActivity
            val language = LanguageRepository.provider.getInstance()!!.languages[position].language
            // A null language name keeps whatever title the toolbar already had.
            if (language != null) {
                mainActivity.setToolbarTitle(language)
            }
        }
    }

    override fun onComplete() {

    }

}
