/*
 * Provides a no-op handler that accepts a LoadingSendMessage and discards it.
 */
package com.example.myquizesupport.ui.chat

import com.example.myquizesupport.models.chat.LoadingSendMessage

object LoadingMessageIgnorer {
    fun onLoadingMessage(@Suppress("UNUSED_PARAMETER") message: LoadingSendMessage) {
        // Deliberately does nothing.
    }
}
