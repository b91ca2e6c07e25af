package com.ixlalin.data.remote

import okhttp3.Interceptor
import okhttp3.Response

class CrashlyticsLoggingInterceptor : Interceptor {

    /**
     * The request is passed on unchanged, and the response is returned as received.
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val t1 = System.nanoTime()

        val response = chain.proceed(request)
        val t2 = System.nanoTime()

        return response
    }
}
