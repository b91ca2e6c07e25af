/*
 * Thin repository that runs the project request on the injected dispatcher and returns Retrofit's
 * Response unchanged, leaving all status checks to AppViewModel.
 */
package com.ixlalin.data.app

import com.ixlalin.data.model.general.response.GetProjectResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

class AppRepository @Inject constructor(
    private val appApi: AppApi,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun getProject(id:Int): Response<GetProjectResponse> =
        withContext(ioDispatcher) {
            appApi.getProject(id)
        }
}
