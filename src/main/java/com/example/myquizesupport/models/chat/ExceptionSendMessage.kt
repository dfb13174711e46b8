/*
 * Carries an error flag and its text together with the affected message.
 */
package com.example.myquizesupport.models.chat

data class ExceptionSendMessage(val isException:Boolean, val message: String, var chatMessage: ChatMessage)
