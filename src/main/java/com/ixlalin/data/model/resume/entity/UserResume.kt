/*
 * Resume record that Gson fills from the JSON keys in SerializedName and that Android can pass
 * between components as a Parcelable. The secondary constructor and writeToParcel are a pair:
 * fields are written and read in one fixed order, and nullable objects, the details list and views
 * each get a 1/0 presence flag first. A change to one side must be mirrored in the other. The
 * image helper pulls a picture value out of the nested details sections.
 */
package com.ixlalin.data.model.resume.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixlalin.data.model.general.entity.Language
import kotlinx.parcelize.parcelableCreator

data class UserResume(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("code") val code: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("template_id") val template_id: Int = 0,
    @SerializedName("template_form_id") val template_form_id: Int = 0,
    @SerializedName("template_form") val templateForm: Form? = null,
    @SerializedName("language_id") val language_id: Int = 0,
    @SerializedName("language") val language: Language? = null,
    @SerializedName("details") var details: List<ResumeSection>? = arrayListOf(),
    @SerializedName("is_public") val is_public: Int = 0,
    @SerializedName("is_active") val is_active: Int = 1,
    @SerializedName("views") val views: Int? = 0,
    @SerializedName("created_at") val created_at: String? = ""
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them. A flag of 0 gives null and reads
     * nothing more, while 1 is followed by the nested object's own data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else Form.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<Language>().createFromParcel(parcel) },
        parcel.readInt().let {
            // A 0 flag restores null, not an empty list. Flag 1 with count 0 gives an empty list,
            // and a count of 2 reads two sections back to back.
            if (it == 0) null else arrayListOf<ResumeSection>().apply {
                repeat(parcel.readInt()) {
                    add(ResumeSection.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    )

    /**
     * Returns the value of the first data item named "image" inside an "info" section, as text, or
     * "" when details is null or nothing matches.
     */
    fun image(): String{
        details?.forEach { it->
            if (it.name == "info") {
                it.data?.forEach {
                    if (it.name.equals("image")){
                        // forEach is inline, so this return leaves image() itself; a null value
                        // becomes the text "null".
                        return "${it.value}"
                    }
                }
            }
        }
        return ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeInt(template_id)
        parcel.writeInt(template_form_id)
        // Writes 1 and then the form's own fields, or only 0 when it is absent.
        templateForm?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(language_id)
        language?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The layout is flag, then element count, then each section in list order; a null list
        // writes only 0.
        details?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                entry.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(is_public)
        parcel.writeInt(is_active)
        // views is a nullable Int, so it also gets a presence flag before its value.
        views?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(created_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when unparceling. newArray returns an array of nulls of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UserResume> {
        override fun createFromParcel(parcel: Parcel): UserResume {
            return UserResume(parcel)
        }

        override fun newArray(size: Int): Array<UserResume?> {
            return arrayOfNulls(size)
        }
    }

}
