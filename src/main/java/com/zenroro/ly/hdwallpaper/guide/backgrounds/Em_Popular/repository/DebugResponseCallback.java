/*
 * Bridges Retrofit's asynchronous result to a ScanCallback, logging the response under the
 * "Response" tag as it goes. On a response with a body, the whole body text goes to
 * WallpaperRepository.parseWallpaperList together with the same delegate, and that method reports
 * the list or an empty state. A response without a body, a transport failure, or any exception
 * while reading or parsing ends in delegate.onEmpty with a message from AppConfig and the flag
 * true. WallpaperRepository.requestWallpapers creates one instance per enqueued call.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ScanCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

public final class DebugResponseCallback implements Callback<ResponseBody> {
    /**
     * Target of parsed bodies; set once by the constructor and shared with the repository
     * singleton that created this callback.
     */
    public final WallpaperRepository repository;
    public final ScanCallback delegate;

    public DebugResponseCallback(WallpaperRepository wallpaperRepository, ScanCallback scanCallback) {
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
            // No HTTP response arrived at all, so the delegate gets the retry message rather than
            // the no-data one.
            callback.onEmpty(config.getRetryMessage(), true);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Runs before the null checks, so this log line is written even if response is null;
        // string concatenation prints it as "null".
        Log.d("Response", "dana" + response);
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        try {
            Log.d("Response", "po" + response);
            ResponseBody body = response.body();
            String content;
            if (body != null) {
                // string() reads the entire body into memory and consumes it, so it can be called
                // only once; an IOException here falls to the catch below and becomes a retry
                // message.
                content = body.string();
            } else {
                content = null;
            }
            if (content != null) {
                // Malformed JSON makes parseWallpaperList rethrow its exception unchecked, which
                // lands in the catch below, so the delegate ends with exactly one of a list, a
                // no-data message or a retry message.
                this.repository.parseWallpaperList(content, this.delegate);
                return;
            }
            ScanCallback callback = this.delegate;
            AppConfig config = AppConfig.factory.getInstance();
            if (config != null) {
                // A successful call whose body is null is treated as "nothing to show", not as a
                // failure worth retrying.
                callback.onEmpty(config.getNoDataMessage(), true);
                return;
            }
            Intrinsics.throwNpe();
        } catch (Exception e) {
            Log.d("Response", "poo" + response);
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
