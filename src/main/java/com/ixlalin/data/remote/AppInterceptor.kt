/*
 * Rewrites every outgoing OkHttp request with JSON content headers, a fixed User-Agent, a platform
 * tag, a language header and a bearer token. The language and token are read from BasePreferences
 * on each call, so saved changes apply to the next request without rebuilding the client.
 */
package com.ixlalin.data.remote

import android.util.Log
import com.ixlalin.App
import com.ixlalin.data.preference.BasePreferences
import okhttp3.Interceptor
import okhttp3.Response

class AppInterceptor : Interceptor {

    var preferences: BasePreferences? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // If App.context is null, preferences stays null, the lang header falls back to "en" and
        // Authorization is sent as "Bearer " with no token.
        preferences =
            App.context?.let { BasePreferences.getInstance(context = it) }
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("User-Agent", "resume")
            .addHeader("Connection", "keep-alive")
            .addHeader("X-Platform", "Android")
            .addHeader("lang", preferences?.getLanguage()?.iso?.lowercase() ?: "en")
            .addHeader("Authorization", "Bearer " + (preferences?.getServerToken() ?: ""))
            .method(chain.request().method, chain.request().body).build()
        Log.i("lang", request.headers["lang"].toString())
        return chain.proceed(request)
    }



}
