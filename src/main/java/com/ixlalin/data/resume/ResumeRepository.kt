/*
 * Runs every ResumeApi call on the injected dispatcher through withContext, so callers on any
 * coroutine context can suspend without blocking their own thread. Each method passes its
 * arguments straight through and returns the Retrofit Response unchanged, leaving status and body
 * checks to the caller. Any exception from the API call is rethrown to the caller. The class holds
 * no state beyond its two injected dependencies.
 */
package com.ixlalin.data.resume

import com.ixlalin.data.model.resume.entity.UserResume
import com.ixlalin.data.model.resume.response.GetLanguageResponse
import com.ixlalin.data.model.resume.response.GetPaymentTypesResponse
import com.ixlalin.data.model.resume.response.GetTemplateResponse
import com.ixlalin.data.model.resume.response.GetTemplatesResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class ResumeRepository @Inject constructor(
        private val resumeApi: ResumeApi,
        private val ioDispatcher: CoroutineDispatcher) {

    /**
     * Defaults ask for language 1 and the first page of 10 entries, with page counted from 0.
     */
    suspend fun getTemplates(
            languageId: Int = 1, search: String = "", page: Int = 0,
            perPage: Int = 10): Response<GetTemplatesResponse> = withContext(ioDispatcher) {
        return@withContext resumeApi.getTemplates(languageId, search, page, perPage)
    }

    /**
     * forms defaults to 1 and sections to 0, and all four values go to ResumeApi.getTemplate in
     * this order.
     */
    suspend fun getTemplate(id: Int,
                            languageId: Int = 1,
                            forms: Int = 1,
                            sections: Int = 0): Response<GetTemplateResponse> = withContext(ioDispatcher) {
        return@withContext resumeApi.getTemplate(id, languageId, forms, sections)
    }

    /**
     * The result is a raw ResponseBody rather than a parsed model, so the caller reads the
     * generated document stream itself.
     */
    suspend fun postResumePDF(
            id: Int,
            template_form_id: Int = 1,
            type: String = "pdf",
            languageId: Int = 1,
            show_title: Int = 1,
            request: UserResume): Response<ResponseBody> = withContext(ioDispatcher) {
        return@withContext resumeApi.postResumePDF(id, template_form_id, type, languageId, show_title, request)
    }

    /**
     * Unlike getTemplates, paging here has no defaults, so every caller must choose page and
     * perPage.
     */
    suspend fun getLanguages(page: Int, perPage: Int): Response<GetLanguageResponse> = withContext(ioDispatcher) {
        return@withContext resumeApi.getLanguages(page, perPage)
    }

    suspend fun getPaymentTypes(page: Int, perPage: Int): Response<GetPaymentTypesResponse> = withContext(ioDispatcher) {
        return@withContext resumeApi.getPaymentTypes(page, perPage)
    }
}
