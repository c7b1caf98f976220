package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Language;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ListCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import n.b;
import n.d;
import n.r;

import okhttp3.ResponseBody;

/**
 * Bridges the language response to LanguageRepository.parseLanguages; a null body gives the
 * no-data message.
 */
public final class LanguageCallback implements d<ResponseBody> {
    public final LanguageRepository repository;
    public final ListCallback<Language> delegate;

    public LanguageCallback(LanguageRepository repository, ListCallback<Language> apiDelegate) {
        this.repository = repository;
        this.delegate = apiDelegate;
    }

    @Override
    public void a(b<ResponseBody> call, r<ResponseBody> response) {
        try {
            ResponseBody body = response.a();
            String str = null;
            if (body != null) {
                str = body.string();
            }
            if (str != null) {
                this.repository.parseLanguages(str, this.delegate);
            } else {
                this.delegate.onError(AppConfig.AppConfigHolder.getInstance().getNoDataMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.delegate.onError(AppConfig.AppConfigHolder.getInstance().getRetryMessage());
        }
    }

    @Override
    public void b(b<ResponseBody> call, Throwable th) {
        this.delegate.onError(AppConfig.AppConfigHolder.getInstance().getRetryMessage());
    }
}
