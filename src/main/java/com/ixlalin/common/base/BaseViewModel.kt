package com.ixlalin.common.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.ixlalin.App
import com.ixlalin.common.config.Action
import com.ixlalin.common.config.Text
import com.ixlalin.common.utils.Helper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

open class BaseViewModel : ViewModel() {
    /**
     * When added to a coroutine's context, an uncaught failure calls hideProgress and is logged
     * instead of crashing.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            hideProgress()
            Log.e("onError", "Exception handled: ${exception.localizedMessage}")
            exception.printStackTrace()
        }
    }

    fun isInternetAvailable(): Boolean = Helper.isInternetAvailable(App.context)

    /**
     * Unlimited capacity means send never suspends, so actions sent while nothing collects are
     * kept in order until the UI collects.
     */
    private val actionChannel = Channel<Action>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each action to one collector only; two collectors would split the events
     * rather than both seeing them.
     */
    val action: Flow<Action> = actionChannel.receiveAsFlow()

    // Other Operations
    fun hideProgress() {}
    fun viewProgress() {}
    fun hideSwipeRefresh() {}
    fun showMainPage() {}

    // Action Operations
    fun showMessage(text: Text, isPositive: Boolean) {
        // Sends are launched in viewModelScope, so none are started once the ViewModel is cleared.
        viewModelScope.launch {
            actionChannel.send(Action.Message(text, isPositive))
        }
    }

    fun showSuccess(text: Text) = showMessage(text, true)
    fun showError(text: Text) = showMessage(text, false)
    fun auth(text: String) {
        viewModelScope.launch { actionChannel.send(Action.Auth(text)) }
    }

    fun goto(directions: NavDirections) {
        viewModelScope.launch { actionChannel.send(Action.Goto(directions)) }
    }

    fun back() {
        viewModelScope.launch { actionChannel.send(Action.Back) }
    }

    fun <T> backWith(result: T, destinationId: Int? = null) {
        viewModelScope.launch {
            actionChannel.send(Action.BackWith(result = result, destinationId = destinationId))
        }
    }
}
