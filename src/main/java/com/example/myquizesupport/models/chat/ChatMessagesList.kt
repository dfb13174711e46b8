/*
 * Wraps a replaceable list of chat messages in one object.
 */
package com.example.myquizesupport.models.chat

data class ChatMessagesList(var list: List<ChatMessage>)
