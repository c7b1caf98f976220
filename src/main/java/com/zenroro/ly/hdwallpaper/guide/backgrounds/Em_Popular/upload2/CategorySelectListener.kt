/*
 * Handles a category pick by list position. It opens the video list filtered to that category's id
 * under the category tag, then puts the category title in the toolbar. Nothing happens if the host
 * fragment is detached, and onComplete does nothing.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.CategoryRepository
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig

class CategorySelectListener(val host: CategoryFragment) : ProgressCallback {
    /**
     * position indexes CategoryRepository's categories directly, so an out-of-range value throws.
     */
    override fun onProgress(position: Int) {
        if (host.activity != null) {
            (host.activity as MainActivity).showFragment(
                false,
                true,
                VideoListFragment.factory.newInstanceWithSubcategory(
                    AppConfig.factory.getInstance()!!.requestCode4, AppConfig.factory.getInstance()!!.requestCode0,
                    CategoryRepository.provider.getInstance()!!.categories[position].categoryId
                ),
                AppConfig.factory.getInstance()!!.categoryTag
            )
            val mainActivity = host.activity!! as MainActivity
            val title = CategoryRepository.provider.getInstance()!!.categories[position].title
            // A null title leaves the previous toolbar title in place.
            if (title != null) {
                mainActivity.setToolbarTitle(title)
            }
        }
    }

    override fun onComplete() {

    }

}
