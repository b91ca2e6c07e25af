package com.ixlalin.data.model.resume.response

import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.entity.Language
import com.ixlalin.data.model.general.response.GeneralResponse

/**
 * Gson fills this from the "languages" key, though the property is named templates.
 */
data class GetLanguageResponse(
    @SerializedName("languages") val templates: List<Language>,
): GeneralResponse()
