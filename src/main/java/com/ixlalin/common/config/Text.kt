/*
 * Represents display text as either a string resource id or a literal string, and can be parcelled
 * between components.
 */
package com.ixlalin.common.config

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class Text: Parcelable {

    @Parcelize data class Res(@StringRes val id: Int): Text()
    @Parcelize data class Char(val string: String): Text()

}
