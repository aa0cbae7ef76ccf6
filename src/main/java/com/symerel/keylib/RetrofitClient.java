package com.symerel.keylib;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton that builds the Retrofit for the config server: Gson reads the JSON answers and RxJava2
 * hands them out as Observables.
 */
public class RetrofitClient {
    /**
     * The config server's address, a setting: by default this machine, where the stand-in
     * (stubs/configserver) listens. Set it before AdConfigManager.init to point elsewhere.
     */
    public static String baseUrl = "http://127.0.0.1:8899/";

    private static final RetrofitClient sInstance = new RetrofitClient();

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return sInstance;
    }

    /**
     * Built on every call, so it always uses the baseUrl set at that time.
     */
    public Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
