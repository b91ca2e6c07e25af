package com.ixlalin.data.model.resume.entity

import com.google.gson.annotations.SerializedName

/**
 * One entry of GET resume/setting/paymentType, read by Gson only.
 */
data class PaymentType(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String? = ""
)
