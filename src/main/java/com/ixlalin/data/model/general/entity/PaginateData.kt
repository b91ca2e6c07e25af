/*
 * Generic paging wrapper decoded by Gson; every field is mutable and defaulted, so a missing key
 * leaves an empty list, zero counts, page 1 of 1, and an empty path.
 */
package com.ixlalin.data.model.general.entity

import com.google.gson.annotations.SerializedName

data class PaginateData<T>(
    @SerializedName("data")
    var data: List<T> = ArrayList(),
    @SerializedName("total")
    var total:Int = 0,
    @SerializedName("per_page")
    var per_page:Int = 0,
    @SerializedName("from")
    var from:Int = 0,
    @SerializedName("to")
    var to:Int = 0,
    @SerializedName("current_page")
    var current_page:Int = 1,
    @SerializedName("last_page")
    var last_page:Int = 1,
    @SerializedName("path")
    var path: String = "",
)
