/*
 * Wraps strings and resource ids as Text; value resolves either kind to a String, using the
 * Context only for resources.
 */
@file:JvmName("TextKt")

package com.ixlalin.common.config

import android.content.Context
import androidx.annotation.StringRes

fun String.asText(): Text = Text.Char(this)
fun @receiver:StringRes Int.asText(): Text = Text.Res(this)

fun Text.value(context: Context): String = when (this) {
    is Text.Char -> this.string
    is Text.Res -> context.getString(this.id)
}
