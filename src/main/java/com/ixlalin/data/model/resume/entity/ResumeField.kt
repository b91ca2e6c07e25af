/*
 * Carries one name/value pair of a resume section. Gson reads it from JSON through the
 * SerializedName keys, and Android components pass it as a Parcelable. writeToParcel writes the
 * two strings and CREATOR reads them back, so a null name or value comes back as null.
 */
package com.ixlalin.data.model.resume.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One named value of a resume section, such as name "image" with the image's url as value.
 */
data class ResumeField(
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("value")
        val value: String? = ""
) : Parcelable {

    /**
     * Order name, value must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResumeField> {
        override fun createFromParcel(parcel: Parcel): ResumeField {
            // The reads follow the write order: the first string is the name and the second is the
            // value.
            return ResumeField(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ResumeField?> {
            return arrayOfNulls(size)
        }
    }
}
