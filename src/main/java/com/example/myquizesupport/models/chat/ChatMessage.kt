/*
 * Models one chat message with optional text, media locations, upload progress, type code,
 * creation time and a mutable send status, and implements Serializable.
 */
package com.example.myquizesupport.models.chat

import java.io.File
import java.io.Serializable

data class ChatMessage(
    val id: Int?,
    val message: String?,
    var progress: Int? = null,
    var mediaPath: String?,
    var mediaResizePath: String?,
    var mediaUrl: String?,
    var mediaFile: File?,
    val type: Int,
    val createdAt: String,
    var sendStatus: SendStatus
) : Serializable {
    /**
     * Payload markers tell a progress update apart from a send-status update.
     */
    sealed class ChatPayload {
        data object ProgressBarUpdate : ChatPayload()
        data object SendStatusUpdate : ChatPayload()
    }

    enum class SendStatus {
        SENT,
        SENDING,
        FAIL,
        NULL,
    }
}
