package app.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Call<Object> fetchWallpapers(
            @Url String call,
            @Field("type") String type,
            @Field("page") String page,
            @Field("tags") String tag,
            @Field("filter") String filter);

    /**
     * Quoted names are sent as written; page is bound under "languageId".
     */
    @FormUrlEncoded
    @POST
    Call<Object> fetchLanguageData(
            @Url String call,
            @Field("oklol") String locale,
            @Field("languageId") String page);
}
