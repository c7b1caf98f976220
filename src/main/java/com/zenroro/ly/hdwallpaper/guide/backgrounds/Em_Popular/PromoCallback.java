/*
 * Retrofit callback that parses the promo banner reply into PromoBanner objects and appends them
 * to the AppController's list. It then calls each waiting listener once and clears the listener
 * list.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.PromoBanner;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PromoCallback implements Callback<ResponseBody> {
    public final AppController appController;

    public PromoCallback(AppController appController) {
        this.appController = appController;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            // string() reads the whole body. A null body leaves nothing to parse, and the
            // listeners stay registered.
            String string = body != null ? body.string() : null;
            if (string != null) {
                JSONObject json = new JSONObject(string);
                // optJSONArray returns null when the key is missing. The length call then throws
                // and the catch below swallows it, so no banner is added and no listener is
                // called.
                JSONArray banners = json.optJSONArray("promo_banner");
                int length = banners.length();
                for (int i = 0; i < length; i++) {
                    PromoBanner banner = new PromoBanner();
                    // optString gives an empty string for a missing field, so a row with missing
                    // fields still produces a banner.
                    JSONObject object = banners.optJSONObject(i);
                    banner.setTitle(object.optString("app_Title"));
                    banner.setIcon(object.optString("app_icon"));
                    banner.setDescription(object.optString("app_description"));
                    banner.setBanner(object.optString("app_banner"));
                    banner.setLabel(object.optString("app_labal"));
                    banner.setDetail(object.optString("app_detail"));
                    banner.setButtonText(object.optString("app_botton"));
                    banner.setPackageName(object.optString("app_pakage"));
                    banner.setButtonColor(object.optString("button_color"));
                    banner.setButtonTextColor(object.optString("button_textColor"));
                    banner.setLink(object.optString("link"));
                    // Banners are appended, so a second successful reply adds its rows after those
                    // already held.
                    this.appController.getPromoBanners().add(banner);
                }

                // Notify and drop the listeners waiting for the promo banners.
                if (this.appController.getPromoListeners() != null && this.appController.getPromoListeners().size() > 0) {
                    for (AppController.OnPromoLoadedListener listener : this.appController.getPromoListeners()) {
                        listener.onPromoLoaded();
                    }
                    // Cleared after the loop so that a later reply does not call the same
                    // listeners twice.
                    this.appController.getPromoListeners().clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the waiting listeners are neither called nor removed.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Failures are ignored.
    }
}
