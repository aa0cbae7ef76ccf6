package com.symerel.keylib;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The config server's API. getConfig answers {code, data: {setting: {...}}} for the product's key.
 */
public interface ConfigApi {
    @GET("getConfig")
    Observable<JsonObject> getConfig(@Query("apiKey") String apiKey);
}
