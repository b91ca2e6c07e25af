package com.ixlalin.data.model.general.response

import com.google.gson.annotations.SerializedName

/**
 * Base of every Retrofit reply: status is the body's own code (HTTPStatusCode), 200 on success.
 */
open class GeneralResponse(
    @SerializedName("status")
    val status: Int = 0
)
