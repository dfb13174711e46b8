package com.example.myquizesupport.models.api.caht

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST messages/create: the stored message (its media_url once a file was uploaded).
 */
data class ResponseSendMessage(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class Data(
        @SerializedName("message")
        val message: ResponseMessagesList.Data.Item?
    )
}
