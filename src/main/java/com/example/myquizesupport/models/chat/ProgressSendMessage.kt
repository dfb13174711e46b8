/*
 * Pairs a chat message with a mutable integer progress value for sending it.
 */
package com.example.myquizesupport.models.chat

data class ProgressSendMessage(
    var chatMessage: ChatMessage,
    var progress: Int,

    )
