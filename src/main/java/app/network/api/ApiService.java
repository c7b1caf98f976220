/*
 * Retrofit endpoints that POST form-encoded string fields to a per-call URL and return the
 * Gson-parsed body as a plain Object.
 */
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
            @Url String url,
            @Field("type") String type,
            @Field("page") String page,
            @Field("tags") String tags,
            @Field("filter") String filter);

    /**
     * Quoted names are sent as written.
     */
    @FormUrlEncoded
    @POST
    Call<Object> fetchLanguageData(
            @Url String url,
            @Field("oklol") String locale,
            @Field("languageId") String languageId);
}
