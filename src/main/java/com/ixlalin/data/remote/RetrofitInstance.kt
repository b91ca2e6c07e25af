/*
 * Builds Retrofit clients that share one setup. Each call makes a new OkHttpClient whose
 * interceptors run in order, AppInterceptor first and then CrashlyticsLoggingInterceptor, and Gson
 * converts the bodies. Because every call builds its own OkHttpClient, each Retrofit has its own
 * connection pool.
 */
package com.ixlalin.data.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    /**
     * A Retrofit for baseUrl (which must end with "/"), reading JSON with Gson; every request
     * gets the app's headers from AppInterceptor.
     */
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(AppInterceptor())
                .addInterceptor(CrashlyticsLoggingInterceptor())
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
