package com.valrovio.fetalHealth.consumer.api;

import com.valrovio.fetalHealth.consumer.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances of the app's API: JSON bodies through Gson and calls as RxJava
 * Observables, on one shared OkHttp client.
 */
public class ApiManager {
    /**
     * Seconds, applied alike to connect, read and write.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * One client shared by every Retrofit built here, so they share its connection pool and
     * timeouts.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build();

    /**
     * Retrofit for the default server, Constants.BASE_URL.
     */
    public static Retrofit builderRetrofit() {
        return builderRetrofit(Constants.BASE_URL);
    }

    /**
     * Retrofit for the given base address, which must end with "/".
     */
    public static Retrofit builderRetrofit(String baseUrl) {
        // A new Retrofit is built on each call; only the client is shared.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit for file downloads (DownLoadService), whose calls give full addresses; bodies are
     * passed through as streams.
     */
    public static Retrofit downloadRetrofit() {
        // No converter is added, so these calls can only return raw bodies such as ResponseBody.
        // Retrofit still needs a base URL.
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(sClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
