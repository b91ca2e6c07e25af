/*
 * Forwards each request to the chain unchanged and returns the chain's response.
 */
package com.ixlalin.data.remote

import okhttp3.Interceptor
import okhttp3.Response

class CrashlyticsLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        return chain.proceed(request)
    }
}
