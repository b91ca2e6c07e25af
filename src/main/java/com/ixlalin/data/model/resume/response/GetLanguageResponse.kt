/*
 * Gson target for a reply whose "languages" array maps to Language entities, on top of
 * GeneralResponse.
 */
package com.ixlalin.data.model.resume.response

import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.entity.Language
import com.ixlalin.data.model.general.response.GeneralResponse

data class GetLanguageResponse(
    @SerializedName("languages") val languages: List<Language>,
): GeneralResponse()
