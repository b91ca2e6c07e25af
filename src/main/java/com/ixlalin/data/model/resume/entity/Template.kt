/*
 * Describes a resume template with its id, text fields, a new flag and a list of Form entries,
 * filled by Gson from JSON and sent through an Android Parcel. writeToParcel writes the scalar
 * values in declaration order. It then writes the forms list as a presence flag, a count and each
 * Form by its own writeToParcel. createFromParcel reads everything back in the same sequence, so
 * both sides must change together because the parcel holds no field names.
 */
package com.ixlalin.data.model.resume.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Template(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("type")
        val type: String? = "",

        @SerializedName("name")
        val name: String? = "",

        @SerializedName("title")
        val title: String? = "",

        @SerializedName("details")
        val details: String? = "",

        @SerializedName("isNew")
        val isNew: Boolean = false,

        @SerializedName("forms")
        val forms: MutableList<Form?>? = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(type)
            writeString(name)
            writeString(title)
            writeString(details)
            // isNew is stored as 1 or 0, and reading treats any non-zero int as true.
            writeInt(if (isNew) 1 else 0)

            // A null forms list writes just 0. Two forms write 1, 2, then both Form bodies.
            forms?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach {
                    // Every element must be non-null here, because a null entry throws
                    // NullPointerException before anything for it is written.
                    it!!.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Template> {
        override fun createFromParcel(parcel: Parcel): Template {
            val id = parcel.readInt()
            val type = parcel.readString()
            val name = parcel.readString()
            val title = parcel.readString()
            val details = parcel.readString()
            val isNew = parcel.readInt() != 0
            val formsArray = parcel.run {
                if (readInt() == 0) {
                    null
                } else {
                    val list = mutableListOf<Form?>()
                    // The count is read once as the repeat bound, so a count of 0 gives an empty
                    // list rather than null.
                    repeat(readInt()) {
                        list.add(Form.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            }

            return Template(id, type, name, title, details, isNew, formsArray)
        }

        override fun newArray(size: Int): Array<Template?> {
            return arrayOfNulls(size)
        }
    }
}
