/*
 * Plain factory functions that chain Gson, an OkHttpClient carrying the log interceptor, Retrofit
 * and the CloudFlareApi, each taking the one before as input. They are called in the order Gson
 * and client, then Retrofit, then the API.
 */
package com.talnotec.upworker.core.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the network singletons that the component holds. */
object NetworkModule {
    /** Cloudflare's API; the system property `upworker.api.url` points it elsewhere. */
    val baseUrl: String
        get() = System.getProperty("upworker.api.url") ?: "https://api.cloudflare.com/client/v4/"

    fun provideGson(): Gson = Gson()

    /**
     * Connect timeout is 30 s and read timeout 60 s; added with addInterceptor, the logger sees
     * each call once, not each redirect or retry.
     */
    fun provideOkHttpClient(logInterceptor: LogOkHttpInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(logInterceptor)
            .build()

    /**
     * The base URL is read once, when Retrofit is built, so changing the property later has no
     * effect on this instance.
     */
    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    fun provideCloudFlareApi(retrofit: Retrofit): CloudFlareApi = retrofit.create(CloudFlareApi::class.java)
}
