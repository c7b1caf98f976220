package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import n.s;
import n.y.m_2;
import n.y.o;
import n.y.q;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ApiClient {

    public s promoBannerRetrofit;
    public s portraitRetrofit;
    public s landscapeRetrofit;
    public s updateRetrofit;
    public static volatile ApiClient instance;
    public static final Factory factory = new Factory();
    public static final class Factory {
        public final ApiClient getInstance() {
            if(ApiClient.instance == null) {
                synchronized (ApiClient.class) {
                    ApiClient.instance = new ApiClient();
                }
            }

            return ApiClient.instance;
        }

    }

    public interface CategoryService {
        @n.y.e("category/video/all{token}")
        n.b<ResponseBody> listCategories(@q("token") String token);
    }

    public interface UploadService {

        @n.y.j_2
        @m_2("video/upload{token}/")
        n.b<ResponseBody> upload(
                @q(value = "token", encoded = true) String token,
                @o("title") RequestBody title,
                @o("id") RequestBody id,
                @o("key") RequestBody key,
                @o MultipartBody.Part file,
                @o MultipartBody.Part thumb

        );
    }

    public interface LanguageService {
        @n.y.e("language/all{token}")
        n.b<ResponseBody> listLanguages(
                @q("token") String token
        );
    }

    public interface VideoService {
        @n.y.e("video/all/{page}/{orderBy}/{langId}{token}")
        n.b<ResponseBody> listAll(@q("page") int page,
                                  @q("orderBy") String orderBy,
                                  @q("langId") int langId,
                                  @q("token") String token
        );

        @n.y.e("video/by/{filter}/{page}/created/{langId}/{filterId}{token}")
        n.b<ResponseBody> listByFilter(@q("filter") String filter,
                                       @q("page") int page,
                                       @q("filterId") int filterId,
                                       @q("langId") int langId,
                                       @q("token") String token
        );
    }

    public interface ExtraServices {
        @n.y.e("extra/setting.json")
        n.b<ResponseBody> getSettings();

        @n.y.e("promobanner/promo.json")
        n.b<ResponseBody> getPromoBanner();
    }



    public ApiClient() {
        s.b promoBannerBuilder = new s.b();
        promoBannerBuilder.b("http://studio.example/port/");
        promoBannerRetrofit = promoBannerBuilder.d();
        s.b updateBuilder = new s.b();
        updateBuilder.b("http://studio.example/port/");
        updateRetrofit = updateBuilder.d();

        s.b portraitBuilder = new s.b();
        portraitBuilder.b("http://port.studio.example/" + "api/");
        portraitRetrofit = portraitBuilder.d();

        s.b landscapeBuilder = new s.b();
        landscapeBuilder.b("http://land.studio.example/" + "api/");
        landscapeRetrofit = landscapeBuilder.d();
    }

    public final ApiClient.ExtraServices getPromoBannerService() {
        ExtraServices call = (ExtraServices)this.promoBannerRetrofit.b(ExtraServices.class);
        return call;
    }
    public final ApiClient.ExtraServices getUpdateService() {
        ExtraServices call = (ExtraServices)this.updateRetrofit.b(ExtraServices.class);
        return call;
    }

    public final ApiClient.CategoryService getCategoryService(int orientation) {
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            CategoryService call = (CategoryService)this.portraitRetrofit.b(CategoryService.class);
            return call;
        }
        else {
            CategoryService call = (CategoryService)this.landscapeRetrofit.b(CategoryService.class);
            return call;
        }
    }

    public final ApiClient.LanguageService getLanguageService(int orientation) {
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            LanguageService call = (LanguageService)this.portraitRetrofit.b(LanguageService.class);
            return call;
        }
        else {
            LanguageService call = (LanguageService)this.landscapeRetrofit.b(LanguageService.class);
            return call;
        }
    }

    public final ApiClient.UploadService getUploadService(int orientation) {
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            UploadService call = (UploadService)this.portraitRetrofit.b(UploadService.class);
            return call;
        }
        else {
            UploadService call = (UploadService)this.landscapeRetrofit.b(UploadService.class);
            return call;
        }
    }


    public final ApiClient.VideoService getVideoService(int orientation) {
        if(orientation == AppConfig.factory.getInstance().getRequestCode0()) {
            VideoService call = (VideoService)this.portraitRetrofit.b(VideoService.class);
            return call;
        }
        else {
            VideoService call = (VideoService)this.landscapeRetrofit.b(VideoService.class);
            return call;
        }
    }
    public final String getToken() {
        return "/YOUR_API_TOKEN/no";
    }
}
