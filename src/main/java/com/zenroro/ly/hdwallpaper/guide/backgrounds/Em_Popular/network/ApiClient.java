/*
 * Builds the app's Retrofit clients and hands out typed endpoint proxies for them. One shared
 * instance, made lazily through Factory, holds four Retrofit objects: two on a common base URL for
 * the settings and promo-banner JSON, and one each for the portrait and landscape hosts. Each
 * orientation-based getter picks the host by comparing its argument with AppConfig's
 * getRequestCode0 value. Every client posts callbacks to the main thread, and every endpoint
 * returns the raw ResponseBody for callers to parse.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

import android.os.Handler;
import android.os.Looper;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ApiClient {

    public Retrofit promoBannerRetrofit;
    public Retrofit portraitRetrofit;
    public Retrofit landscapeRetrofit;
    public Retrofit updateRetrofit;
    /**
     * Set once by Factory; volatile makes the fully built client visible to threads that read it
     * outside the lock.
     */
    public static volatile ApiClient instance;
    public static final Factory factory = new Factory();
    public static final class Factory {
        /**
         * Double-checked locking: the unlocked check skips the lock once the client exists, and
         * the second check under the class lock stops two racing threads from each building one.
         */
        public final ApiClient getInstance() {
            if(ApiClient.instance == null) {
                synchronized (ApiClient.class) {
                    if (ApiClient.instance == null) ApiClient.instance = new ApiClient();
                }
            }

            return ApiClient.instance;
        }

    }

    public interface CategoryService {
        /**
         * No separator sits before {token}, so whatever the caller passes follows "all" directly.
         */
        @GET("category/video/all{token}")
        Call<ResponseBody> listCategories(@Path("token") String token);
    }

    public interface UploadService {

        /**
         * Sent as multipart form data, with title, id and key as named text parts and the file and
         * thumbnail as parts that carry their own names. encoded = true puts the token into the
         * path without percent-encoding, so any slashes in it stay path separators.
         */
        @Multipart
        @POST("video/upload{token}/")
        Call<ResponseBody> upload(
                @Path(value = "token", encoded = true) String token,
                @Part("title") RequestBody title,
                @Part("id") RequestBody id,
                @Part("key") RequestBody key,
                @Part MultipartBody.Part file,
                @Part MultipartBody.Part thumb

        );
    }

    public interface LanguageService {
        @GET("language/all{token}")
        Call<ResponseBody> listLanguages(
                @Path("token") String token
        );
    }

    public interface VideoService {
        @GET("video/all/{page}/{orderBy}/{langId}{token}")
        Call<ResponseBody> listAll(@Path("page") int page,
                                    @Path("orderBy") String orderBy,
                                    @Path("langId") int langId,
                                    @Path("token") String token
        );

        /**
         * Path values bind by name, not position, so filterId comes third in the arguments but
         * lands after langId. Example: filter "f", page 1, filterId 7, langId 3 gives
         * video/by/f/1/created/3/7 followed by the token.
         */
        @GET("video/by/{filter}/{page}/created/{langId}/{filterId}{token}")
        Call<ResponseBody> listByFilter(@Path("filter") String filter,
                                         @Path("page") int page,
                                         @Path("filterId") int filterId,
                                         @Path("langId") int langId,
                                         @Path("token") String token
        );
    }

    public interface ExtraServices {
        /**
         * Fixed JSON files under the client's base URL; unlike the other services these take no
         * token.
         */
        @GET("extra/setting.json")
        Call<ResponseBody> getSettings();

        @GET("promobanner/promo.json")
        Call<ResponseBody> getPromoBanner();
    }



    /** The callers touch views: their answers come on the main thread, on any VM. */
    private static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    /**
     * No converter factory is added; Retrofit's built-in converters handle ResponseBody results
     * and RequestBody and MultipartBody.Part parts, which covers every type these services use.
     */
    public ApiClient() {
        Retrofit.Builder promoBannerBuilder = new Retrofit.Builder();
        // Callbacks of enqueued calls run on the main thread; a synchronous execute() still
        // returns on the calling thread.
        promoBannerBuilder.callbackExecutor(MAIN_THREAD);
        promoBannerBuilder.baseUrl("http://studio.example/port/");
        promoBannerRetrofit = promoBannerBuilder.build();
        // Same base URL as the promo-banner client; the two differ only in which getter hands them
        // out.
        Retrofit.Builder updateBuilder = new Retrofit.Builder();
        updateBuilder.callbackExecutor(MAIN_THREAD);
        updateBuilder.baseUrl("http://studio.example/port/");
        updateRetrofit = updateBuilder.build();

        Retrofit.Builder portraitBuilder = new Retrofit.Builder();
        portraitBuilder.callbackExecutor(MAIN_THREAD);
        // Portrait and landscape endpoints share their paths but live on separate hosts, chosen
        // per call by the orientation getters.
        portraitBuilder.baseUrl("http://port.studio.example/" + "api/");
        portraitRetrofit = portraitBuilder.build();

        Retrofit.Builder landscapeBuilder = new Retrofit.Builder();
        landscapeBuilder.callbackExecutor(MAIN_THREAD);
        landscapeBuilder.baseUrl("http://land.studio.example/" + "api/");
        landscapeRetrofit = landscapeBuilder.build();
    }

    public final ApiClient.ExtraServices getPromoBannerService() {
        // create builds a new proxy on every call, so callers that reuse a service can keep the
        // returned object.
        return this.promoBannerRetrofit.create(ExtraServices.class);
    }
    public final ApiClient.ExtraServices getUpdateService() {
        return this.updateRetrofit.create(ExtraServices.class);
    }

    public final ApiClient.CategoryService getCategoryService(int orientation) {
        // Only an exact match with getRequestCode0 picks portrait; every other orientation value,
        // unknown ones included, goes to the landscape host.
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            return this.portraitRetrofit.create(CategoryService.class);
        }
        else {
            return this.landscapeRetrofit.create(CategoryService.class);
        }
    }

    public final ApiClient.LanguageService getLanguageService(int orientation) {
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            return this.portraitRetrofit.create(LanguageService.class);
        }
        else {
            return this.landscapeRetrofit.create(LanguageService.class);
        }
    }

    public final ApiClient.UploadService getUploadService(int orientation) {
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            return this.portraitRetrofit.create(UploadService.class);
        }
        else {
            return this.landscapeRetrofit.create(UploadService.class);
        }
    }


    public final ApiClient.VideoService getVideoService(int orientation) {
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            return this.portraitRetrofit.create(VideoService.class);
        }
        else {
            return this.landscapeRetrofit.create(VideoService.class);
        }
    }
    public final String getToken() {
        return "/YOUR_API_TOKEN/no";
    }
}
