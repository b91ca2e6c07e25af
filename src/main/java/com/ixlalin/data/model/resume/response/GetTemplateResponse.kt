/*
 * Reply type extending GeneralResponse where the singular "template" key still maps to a list of
 * Template entries.
 */
package com.ixlalin.data.model.resume.response

import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.response.GeneralResponse
import com.ixlalin.data.model.resume.entity.Template

data class GetTemplateResponse(
    @SerializedName("template") val template: List<Template>,
) : GeneralResponse()
