/*
 * Receives the asynchronous result of a filtered wallpaper request and turns it into a list or an
 * empty state for a ScanCallback. A body, when present, is read fully as text and handed to
 * WallpaperRepository.parseWallpaperList with the same delegate, which then calls onLoaded or
 * onEmpty itself. A missing body yields the no-data message, while a network failure or any
 * exception from reading or parsing yields the retry message, in both cases with the flag true. It
 * behaves like DebugResponseCallback but writes no log lines, and requestByCategory is its only
 * user shown.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ScanCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

public final class ResponseCallback implements Callback<ResponseBody> {
    public final WallpaperRepository repository;
    public final ScanCallback delegate;

    public ResponseCallback(WallpaperRepository wallpaperRepository, ScanCallback scanCallback) {
        this.repository = wallpaperRepository;
        this.delegate = scanCallback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        ScanCallback callback = this.delegate;
        AppConfig config = AppConfig.factory.getInstance();
        if (config != null) {
            // Failures with no HTTP response are mapped to the retry message from the AppConfig
            // singleton.
            callback.onEmpty(config.getRetryMessage(), true);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        try {
            ResponseBody body = response.body();
            String content;
            if (body != null) {
                // Reading consumes the body stream; an I/O error here is caught below and reported
                // as retry.
                content = body.string();
            } else {
                content = null;
            }
            if (content != null) {
                // JSON errors rethrown by the parser are caught below as well, so the caller never
                // sees an exception from this callback.
                this.repository.parseWallpaperList(content, this.delegate);
                return;
            }
            ScanCallback callback = this.delegate;
            AppConfig config = AppConfig.factory.getInstance();
            if (config != null) {
                // An empty (null) body is reported as no data rather than retry.
                callback.onEmpty(config.getNoDataMessage(), true);
                return;
            }
            Intrinsics.throwNpe();
        } catch (Exception e) {
            e.printStackTrace();
            ScanCallback retryCallback = this.delegate;
            AppConfig retryConfig = AppConfig.factory.getInstance();
            if (retryConfig == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            retryCallback.onEmpty(retryConfig.getRetryMessage(), true);
            return;
        }
        throw null;
    }
}
