/*
 * Parcelable language record decoded by Gson; because every parameter has a default, Kotlin emits
 * a no-arg constructor, so fields absent from JSON keep the English, ltr defaults.
 */
package com.ixlalin.data.model.general.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(
    @SerializedName("id")
    val id: Int = 1,
    @SerializedName("iso")
    val iso: String = "EN",
    @SerializedName("name")
    val name: String = "English",
    @SerializedName("direction")
    val direction: String = "ltr",
    @SerializedName("img_url")
    val imgUrl: String? = "",
    val isSelected:Boolean = false
):Parcelable
