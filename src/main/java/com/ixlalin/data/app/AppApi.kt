/*
 * Retrofit interface whose getProject issues GET Project/{id} and returns the raw Response, so
 * callers can inspect status themselves.
 */
package com.ixlalin.data.app

import com.ixlalin.data.model.general.response.GetProjectResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AppApi {
    @GET("Project/{id}")
    suspend fun getProject(@Path("id") id: Int): Response<GetProjectResponse>
}
