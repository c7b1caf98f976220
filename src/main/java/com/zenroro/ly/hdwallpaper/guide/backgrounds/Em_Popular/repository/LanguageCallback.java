/*
 * Converts the Retrofit response of a language fetch into calls on the given ListCallback. A
 * present body is read as text and passed to LanguageRepository.parseLanguages, which reports the
 * outcome itself; a missing body gives the no-data message, and a failed request or an exception
 * while reading gives the retry message.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Language;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ListCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class LanguageCallback implements Callback<ResponseBody> {
    public final LanguageRepository repository;
    public final ListCallback<Language> delegate;

    public LanguageCallback(LanguageRepository repository, ListCallback<Language> apiDelegate) {
        this.repository = repository;
        this.delegate = apiDelegate;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            String json = null;
            if (body != null) {
                json = body.string();
            }
            if (json != null) {
                this.repository.parseLanguages(json, this.delegate);
            } else {
                this.delegate.onError(AppConfig.factory.getInstance().getNoDataMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This includes the JSONException that parseLanguages rethrows when the text is not a
            // JSON array.
            this.delegate.onError(AppConfig.factory.getInstance().getRetryMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.delegate.onError(AppConfig.factory.getInstance().getRetryMessage());
    }
}
