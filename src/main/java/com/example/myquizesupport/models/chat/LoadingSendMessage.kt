/*
 * Pairs a chat message with a mutable flag for whether its send is still loading.
 */
package com.example.myquizesupport.models.chat

data class LoadingSendMessage(
    var loading: Boolean,
    var chatMessage: ChatMessage,
)
