/*
 * Turns the Retrofit response of the settings request into one UpdateInfo passed to an
 * ItemCallback. A failed request or text that is not a JSON object gives the retry message, while
 * a missing body or a bad field gives the no-data message.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ItemCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class UpdateCallback implements Callback<ResponseBody> {
    public final ItemCallback<UpdateInfo> delegate;

    public UpdateCallback(ItemCallback<UpdateInfo> itemCallback) {
        this.delegate = itemCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            String text = null;
            if (body != null) {
                text = body.string();
            }
            if (text != null) {
                JSONObject json = new JSONObject(text);
                try {
                    UpdateInfo info = new UpdateInfo();
                    // Keys are read exactly as spelled here, so they must match the server's JSON.
                    String versionCode = json.optString("vestion_code");
                    // A missing or non-numeric vestion_code makes parseInt throw, so the inner
                    // catch reports the no-data message; for example "12" gives 12.
                    info.setVersionCode(Integer.parseInt(versionCode));
                    info.setMessage(json.optString("messege"));
                    info.setLink(json.optString("app_link"));
                    info.setForce(json.optBoolean("is_force"));
                    // Because this call sits inside the inner try, an exception thrown by the
                    // delegate's onSuccess is also caught and turned into onError.
                    this.delegate.onSuccess(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.delegate.onError(AppConfig.factory.getInstance().getNoDataMessage());
                }
            } else {
                this.delegate.onError(AppConfig.factory.getInstance().getNoDataMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.delegate.onError(AppConfig.factory.getInstance().getRetryMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.delegate.onError(AppConfig.factory.getInstance().getRetryMessage());
    }
}
