/*
 * Declares the Retrofit resume endpoints as paths relative to the base URL chosen in ResumeModule.
 * Every call suspends and returns a Response wrapper, so callers check the status and body
 * themselves. The declarations cover paged payment-type and language lists, a template search, a
 * single template fetch and a POST that streams back a generated report.
 */
package com.ixlalin.data.resume

import com.ixlalin.data.model.resume.entity.UserResume
import com.ixlalin.data.model.resume.response.GetLanguageResponse
import com.ixlalin.data.model.resume.response.GetPaymentTypesResponse
import com.ixlalin.data.model.resume.response.GetTemplateResponse
import com.ixlalin.data.model.resume.response.GetTemplatesResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ResumeApi {
    @GET("resume/setting/paymentType")
    suspend fun getPaymentTypes(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Response<GetPaymentTypesResponse>

    @GET("resume/setting/language")
    suspend fun getLanguages(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Response<GetLanguageResponse>

    /**
     * Calling with no arguments asks for language 1, an empty search and page 0 with 10 items per
     * page.
     */
    @GET("resume/builder/template")
    suspend fun getTemplates(
        @Query("language_id") languageId: Int = 1,
        @Query("search") search: String = "",
        @Query("page") page: Int = 0,
        @Query("perPage") perPage: Int = 10
    ): Response<GetTemplatesResponse>

    /**
     * forms and sections are sent as integer flags, defaulting to 1 and 0.
     */
    @GET("resume/builder/template/{id}")
    suspend fun getTemplate(
        @Path("id") id: Int,
        @Query("language_id") languageId: Int = 1,
        @Query("forms") forms: Int = 1,
        @Query("sections") sections: Int = 0
    ): Response<GetTemplateResponse>

    @Streaming
    @POST("resume/user/report")
    suspend fun postResumePDF(
        @Query("id") id: Int,
        @Query("template_form_id") template_form_id: Int = 1,
        @Query("type") type: String = "pdf",
        @Query("language_id") languageId: Int = 1,
        @Query("show_title") show_title: Int = 1,
        @Body request: UserResume
    ): Response<ResponseBody>
}
