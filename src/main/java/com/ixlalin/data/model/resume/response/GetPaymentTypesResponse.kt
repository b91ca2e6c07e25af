package com.ixlalin.data.model.resume.response

import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.response.GeneralResponse
import com.ixlalin.data.model.resume.entity.PaymentType

/**
 * Gson fills this from the "payment_types" key, though the property is named templates.
 */
data class GetPaymentTypesResponse(
    @SerializedName("payment_types") val templates: List<PaymentType>,
): GeneralResponse()
