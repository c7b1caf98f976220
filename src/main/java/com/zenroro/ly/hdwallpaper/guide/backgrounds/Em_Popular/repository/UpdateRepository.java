/*
 * Starts an update check: each checkUpdate call enqueues a new settings request and lets
 * UpdateCallback deliver the parsed UpdateInfo or an error to the given callback. Unlike the
 * category and language repositories, it keeps no cache and passes no token. The single instance
 * comes from provider.getInstance().
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ApiClient;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ItemCallback;

public final class UpdateRepository {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile UpdateRepository instance = null;
    public static final UpdateRepositoryProvider provider = new UpdateRepositoryProvider();

    public static final class UpdateRepositoryProvider {

        public final UpdateRepository getInstance() {
            if (UpdateRepository.instance == null) {
                synchronized (UpdateRepository.class) {
                    if (UpdateRepository.instance == null) UpdateRepository.instance = new UpdateRepository();
                }
            }
            return UpdateRepository.instance;
        }
    }

    public final void checkUpdate(ItemCallback<UpdateInfo> itemCallback) {
        ApiClient apiClient = ApiClient.factory.getInstance();
        apiClient.getUpdateService().getSettings().enqueue(new UpdateCallback(itemCallback));
    }
}
