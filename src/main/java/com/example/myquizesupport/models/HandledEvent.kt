package com.example.myquizesupport.models

/**
 * A value that observers should act on once: paramIfNotHandled gives the content the first time
 * and null afterwards, so a re-delivered LiveData value (view recreated) does not fire again.
 */
class HandledEvent<T>(private val content: T) {
    var hasBeenHandled = false
        private set

    val paramIfNotHandled: T?
        get() = if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
