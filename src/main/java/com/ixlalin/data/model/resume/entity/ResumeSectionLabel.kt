/*
 * Holds a resume section label with its position and selection state. Gson reads it from JSON, and
 * it moves between Android components as a Parcel, where writing and reading must keep the same
 * int, string, int order.
 */
package com.ixlalin.data.model.resume.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResumeSectionLabel(
        @SerializedName("position")
        var position: Int = 0,
        @SerializedName("label")
        var label: String = "",
        @SerializedName("isSelected")
        var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(position)
            writeString(label)
            // The Boolean is stored as the int 1 or 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResumeSectionLabel> {
        override fun createFromParcel(parcel: Parcel): ResumeSectionLabel {
            return ResumeSectionLabel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResumeSectionLabel?> {
            return arrayOfNulls(size)
        }
    }


}
