package app.network.api;

import n.s;

public class ApiClient {

    private static s retrofit = null;

    /**
     * Builds a new instance on every call and overwrites the static field.
     */
    public static s buildRetrofit() {

        s.b builder = new s.b();

        builder.b("https://api.sample-service.example/api/v3/");

        builder.a(n.x.a.a.f());

        retrofit = builder.d();


        return retrofit;
    }
}
