/*
 * Supplies ExoPlayer data sources that read media through one shared disk cache and fill it from
 * the network or local sources on a miss. Each factory builds its upstream factory once in init.
 * Each createDataSource call fetches the process-wide SimpleCache, creating it on first use, then
 * pairs it with a chunked write sink and a file reader for cached data. The cache lives in a
 * "media" folder under the app cache directory and drops least-recently-used data first.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.cache

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * maxCacheBytes only takes effect for whichever factory first creates the cache; chunkSize sets
 * the size of the pieces the sink writes.
 */
class CacheDataSourceFactory(val context: Context, val maxCacheBytes: Long, val chunkSize: Long) : DataSource.Factory {
    val upstreamFactory: DefaultDataSourceFactory

    companion object {
        // One cache instance shared by every factory
        var sharedCache: SimpleCache? = null

        /**
         * Only the first call builds the cache; later calls ignore maxCacheBytes and return the
         * existing instance. SimpleCache allows one instance per folder, so it is kept here, and
         * two threads can't build it at once.
         */
        @Synchronized
        fun getOrCreateCache(maxCacheBytes: Long): SimpleCache {
            if (sharedCache == null) {
                val evictor = LeastRecentlyUsedCacheEvictor(maxCacheBytes)
                val appController = AppController.getInstance()
                sharedCache = SimpleCache(File(appController!!.getCacheDir(), "media"), evictor)
            }
            return sharedCache as SimpleCache

        }
    }

    init {
        val userAgent = Util.getUserAgent(context,
            context.getString(R.string.app_name)
        )
         val bandwidthMeter = DefaultBandwidthMeter()
         // The default factory opens local URIs itself and hands http(s) URIs to the HTTP factory,
         // and both report to the same bandwidth meter.
         upstreamFactory = DefaultDataSourceFactory(context, bandwidthMeter, DefaultHttpDataSourceFactory(userAgent, bandwidthMeter))
    }

    override fun createDataSource(): DataSource {

        val cache = getOrCreateCache(maxCacheBytes);

        val cacheSink = CacheDataSink(
            cache,
            chunkSize

        );
        // Block-on-cache makes a read wait while another reader is writing the same span;
        // ignore-on-error sends reads straight upstream after a cache error.
        return CacheDataSource(
            cache,
            upstreamFactory.createDataSource(),
            FileDataSource(),
            cacheSink, CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }

}
