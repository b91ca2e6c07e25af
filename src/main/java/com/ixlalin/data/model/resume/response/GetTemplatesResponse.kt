/*
 * Gson target for a reply whose "templates" array becomes a list of Template entries, extending
 * GeneralResponse.
 */
package com.ixlalin.data.model.resume.response

import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.response.GeneralResponse
import com.ixlalin.data.model.resume.entity.Template

data class GetTemplatesResponse(
    @SerializedName("templates") val templates: List<Template>,
): GeneralResponse()
