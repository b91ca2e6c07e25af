/*
 * Lowercase string constants naming content formats, for code that compares raw format strings.
 */
package com.ixlalin.common.enums

object FormTypes {
    const val PDF = "pdf"
    const val URL = "url"
    const val PNG = "png"
    const val HTML = "html"
    const val JSON = "json"
}
