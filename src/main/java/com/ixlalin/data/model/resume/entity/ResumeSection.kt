/*
 * Holds one named resume section that Gson fills from JSON and that can be sent through an Android
 * Parcel. writeToParcel writes name, title and type first. It then writes each of the two nullable
 * lists as a 1/0 presence flag, a size, and each ResumeField written by that field's own
 * writeToParcel. createFromParcel reads the same values back in exactly that order. The nested
 * list adds a flag for each inner list, so null inner lists survive the round trip. Any change to
 * field order or flags must be made on both sides together.
 */
package com.ixlalin.data.model.resume.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResumeSection(
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("data")
    var data: MutableList<ResumeField>? = mutableListOf(),
    @SerializedName("list")
    var list: MutableList<MutableList<ResumeField>?>? = mutableListOf(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(title)
            writeString(type)

            // Example: a data list of two fields writes 1, 2, then both fields. A null data list
            // writes only 0, so the reader expects no size after it.
            data?.let {
                writeInt(1)
                writeInt(it.size)
                data?.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)

            list?.let {
                writeInt(1)
                writeInt(it.size)
                list?.forEach { item ->
                    if (item == null) {
                        // A null inner list is written as 0 with no size, and createFromParcel
                        // turns it back into a null entry at the same index.
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(item.size)
                        item.forEach { subItem ->
                            subItem.writeToParcel(parcel, flags)
                        }
                    }
                }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResumeSection> {
        override fun createFromParcel(parcel: Parcel): ResumeSection {
            // name is non-null in the type, so reading a null string here throws.
            val name = parcel.readString()!!
            val title = parcel.readString()
            val type = parcel.readString()
            // The size comes from the parcel, so an empty list written as 1, 0 is read back as an
            // empty list, not as null.
            val data = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val array = ArrayList<ResumeField>(size)
                repeat(size) {
                    array.add(ResumeField.CREATOR.createFromParcel(parcel))
                }
                array
            }
            val list = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val array = ArrayList<MutableList<ResumeField>?>(size)
                repeat(size) {
                    val subList = if (parcel.readInt() == 0) null else {
                        val subSize = parcel.readInt()
                        val items = ArrayList<ResumeField>(subSize)
                        repeat(subSize) {
                            items.add(ResumeField.CREATOR.createFromParcel(parcel))
                        }
                        items
                    }
                    array.add(subList)
                }
                array
            }
            // The lists are rebuilt as ArrayList instances, which satisfy the MutableList types of
            // data and list.
            return ResumeSection(name, title, type, data, list)
        }

        override fun newArray(size: Int): Array<ResumeSection?> {
            return arrayOfNulls(size)
        }
    }


}
