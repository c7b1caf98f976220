/*
 * Refreshes the trending categories in the background. If the repository reports that no sync is
 * due, the service stops at once. Otherwise it starts the GRID and LIST category syncs, waits for
 * both on a worker thread, sends ACTION_CATEGORIES_SYNCED as a local broadcast and stops itself.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.service_ls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.VideoViewType;

import app.video.trending.core.common.module.content.api.VideoApi;
import app.video.trending.core.common.module.content.database.VideoRepository;

import java.util.concurrent.Future;

/**
 * Keeps the trending categories fresh: when a sync is due it syncs the GRID and the LIST
 * categories, tells the pages with a local broadcast, and stops.
 */
public class BackgroundService extends Service {
    public static final String ACTION_CATEGORIES_SYNCED = "brodcast_refrash_category_list";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        VideoRepository repository = new VideoRepository(this);
        // With nothing due, stopSelf(startId) ends only this start request, and START_NOT_STICKY
        // means the system will not recreate the service after it is killed.
        if (!repository.needsSync()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        VideoApi videoApi = VideoApi.getInstance();
        final Future<?> gridSync = videoApi.syncCategory(repository, VideoViewType.GRID, repository.getSyncState(VideoViewType.GRID));
        // Both syncs are started before either is awaited, so they can run at the same time.
        final Future<?> listSync = videoApi.syncCategory(repository, VideoViewType.LIST, repository.getSyncState(VideoViewType.LIST));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks, so the wait runs off the main thread. If the GRID sync throws,
                    // the LIST wait is skipped, but the broadcast below is still sent.
                    gridSync.get();
                    listSync.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LocalBroadcastManager.getInstance(BackgroundService.this).sendBroadcast(new Intent(ACTION_CATEGORIES_SYNCED));
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
