/*
 * A Parcelable model packed and unpacked by hand, so a Form can travel in an Intent or Bundle.
 * writeToParcel writes id, name and type in that order, and CREATOR reads them back in the same
 * order into the constructor.
 */
package com.ixlalin.data.model.resume.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One output form of a template; type is one of FormTypes (pdf, url, png, html, json).
 */
data class Form(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("type")
        val type: String? = ""
) : Parcelable {

    /**
     * Order id, name, type must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // writeString accepts null and readString gives null back, so the nullable name and type
        // survive the round trip.
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Form> {
        override fun createFromParcel(parcel: Parcel): Form {
            return Form(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Form?> {
            return arrayOfNulls(size)
        }
    }
}
