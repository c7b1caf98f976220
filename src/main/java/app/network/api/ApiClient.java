/*
 * Builds a Retrofit instance for a fixed base URL with Gson conversion; each call builds a new one
 * and stores it in the static field.
 */
package app.network.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit buildRetrofit() {

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl("https://api.sample-service.example/api/v3/");

        builder.addConverterFactory(GsonConverterFactory.create());

        retrofit = builder.build();


        return retrofit;
    }
}
