/*
 * Adapts jzvd's player contract to ExoPlayer. prepare builds a player for the current URL, feeds
 * it a progressive source read through CacheDataSourceFactory, attaches the saved texture and
 * starts polling buffered progress. ExoPlayer state changes are turned back into jzvd's
 * onPrepared, onInfo, onCompletion and onError calls, with the prepared and buffering flags
 * choosing which one fires. The first available SurfaceTexture starts prepare and stays in
 * SAVED_SURFACE until release clears it along with the player, the Surface and the polling.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.video.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.cache.CacheDataSourceFactory;

/**
 * jzvd media interface that plays through ExoPlayer. Media is read through CacheDataSourceFactory,
 * so what was played once is kept in the shared on-disk cache. The player lives on the main
 * thread, where jzvd calls it and where its events arrive.
 */
public class VideoMediaInterface extends JZMediaInterface implements Player.Listener {
    // Cache limit and the size of one cached chunk.
    private static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;
    /**
     * 100 MB of cache is twenty chunks of this size.
     */
    private static final long CHUNK_BYTES = 5L * 1024 * 1024;
    // jzvd's MediaPlayer-style info codes: first frame shown, buffering started and ended.
    private static final int INFO_RENDERING_START = 3;
    private static final int INFO_BUFFERING_START = 701;
    private static final int INFO_BUFFERING_END = 702;

    /**
     * Null before prepare and after release; every control method checks it, so calls in those
     * windows do nothing or return 0.
     */
    public SimpleExoPlayer player;
    private Surface surface;
    /**
     * Set on entering STATE_BUFFERING so that only a return to READY after real buffering reports
     * INFO_BUFFERING_END.
     */
    private boolean buffering;
    /**
     * Separates the first READY, which means onPrepared, from later ones after a seek or a stall.
     */
    private boolean prepared;

    /** ExoPlayer has no buffering-update event, so the buffered share is polled while playing. */
    private final Runnable bufferUpdate = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once release nulls player; it runs every 300 ms, about three
            // updates a second.
            if (player != null) {
                jzvd.setBufferProgress(player.getBufferedPercentage());
                handler.postDelayed(this, 300);
            }
        }
    };

    public VideoMediaInterface(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // A fresh main-looper Handler on each prepare; bufferUpdate and release both use it.
        handler = new Handler(Looper.getMainLooper());
        // Reset so a reused interface reports onPrepared again for new media.
        prepared = false;
        buffering = false;
        player = new SimpleExoPlayer.Builder(jzvd.getContext()).build();
        player.addListener(this);
        CacheDataSourceFactory dataSourceFactory =
                new CacheDataSourceFactory(jzvd.getContext(), MAX_CACHE_BYTES, CHUNK_BYTES);
        MediaItem item = MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString());
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item));
        // With looping on, REPEAT_MODE_ONE keeps the player from reaching STATE_ENDED, so
        // onCompletion is not called.
        player.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // When prepare runs from onSurfaceTextureAvailable, SAVED_SURFACE is already set, so the
        // video gets its surface before preparing.
        if (SAVED_SURFACE != null) {
            surface = new Surface(SAVED_SURFACE);
            player.setVideoSurface(surface);
        }
        player.prepare();
        // Polling starts right away, before the player is ready.
        handler.post(bufferUpdate);
    }

    @Override
    public void start() {
        if (player != null) {
            // Before the player is ready this only records the intent, and playback then begins as
            // soon as enough is buffered.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the intent to play, so it stays true while playback is stalled for buffering.
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        // A seek to the current position is skipped; otherwise the target is also stored in jzvd's
        // seekToInAdvance.
        if (player != null && time != player.getCurrentPosition()) {
            player.seekTo(time);
            jzvd.seekToInAdvance = time;
        }
    }

    @Override
    public void release() {
        // Removes any queued poll so none stays waiting on the main looper.
        if (handler != null) {
            handler.removeCallbacks(bufferUpdate);
        }
        if (player != null) {
            // The listener goes first so no late state event reaches jzvd during release.
            player.removeListener(this);
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Clearing the static texture lets the next onSurfaceTextureAvailable prepare a new
        // player.
        SAVED_SURFACE = null;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // While the duration is unknown ExoPlayer returns C.TIME_UNSET, which is passed on
        // unchanged.
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            // ExoPlayer has a single volume, so only leftVolume is applied and rightVolume is
            // ignored.
            player.setVolume(leftVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            // This constructor keeps the pitch at 1, so a speed of 1.5 plays faster at the
            // original pitch.
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Example: BUFFERING with prepared false sends nothing, READY then calls onPrepared, a
        // later stall sends 701 and the next READY sends 702.
        if (state == Player.STATE_BUFFERING) {
            buffering = true;
            if (prepared) {
                jzvd.onInfo(INFO_BUFFERING_START, 0);
            }
        } else if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            } else if (buffering) {
                jzvd.onInfo(INFO_BUFFERING_END, 0);
            }
            buffering = false;
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(INFO_RENDERING_START, 0);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // ExoPlayer's error type is passed as jzvd's error code, with 0 as the extra value.
        jzvd.onError(error.type, 0);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is kept for the whole playback; a view that is attached again gets
        // the kept texture back instead of starting a second player.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surfaceTexture;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false leaves the texture unreleased when the view is destroyed, so the kept
        // SAVED_SURFACE can be attached again later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
