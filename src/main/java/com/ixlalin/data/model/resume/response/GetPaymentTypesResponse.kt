/*
 * Gson target for a reply whose "payment_types" array becomes a list of PaymentType entries,
 * extending GeneralResponse.
 */
package com.ixlalin.data.model.resume.response

import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.response.GeneralResponse
import com.ixlalin.data.model.resume.entity.PaymentType

data class GetPaymentTypesResponse(
    @SerializedName("payment_types") val paymentTypes: List<PaymentType>,
): GeneralResponse()
