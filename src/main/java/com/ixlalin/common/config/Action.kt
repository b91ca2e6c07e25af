/*
 * Represents one-off UI commands as a closed set: showing text, navigating with NavDirections, or
 * going back, optionally carrying a keyed result.
 */
package com.ixlalin.common.config

import androidx.navigation.NavDirections

sealed class Action {

    companion object {
        const val DEFAULT_RESULT_KEY = "result"
    }

    data class Message(val text: Text, val isPositive: Boolean) : Action()
    data class Unauthorized(val text: Text, val isPositive: Boolean) : Action()
    data class Auth(val text:String) : Action()
    data class Goto(val directions: NavDirections) : Action()

    /**
     * The key defaults to DEFAULT_RESULT_KEY, and destinationId may be null.
     */
    data class BackWith<T>(val key: String = DEFAULT_RESULT_KEY, val result: T, val destinationId: Int?) : Action()
    object Back : Action()

}
