/*
 * Builds a Retrofit client for the given base URL, with Gson converting JSON bodies, and returns
 * an ApiService proxy; each call builds a fresh Retrofit instance.
 */
package com.selbera.live.controller;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ApiService createService(String baseUrl) {
        Retrofit retrofit = buildRetrofit(baseUrl);
        return retrofit.create(ApiService.class);
    }

    private static Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
