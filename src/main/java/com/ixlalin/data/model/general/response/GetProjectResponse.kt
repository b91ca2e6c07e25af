package com.ixlalin.data.model.general.response

import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.entity.Project

/**
 * Gson leaves project null when the "project" key is absent.
 */
data class GetProjectResponse(
    @SerializedName("project") val project: Project? = null,
) : GeneralResponse()
