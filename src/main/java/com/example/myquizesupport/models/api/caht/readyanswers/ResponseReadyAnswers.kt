/*
 * Gson decodes the quick-answers response into this envelope. Its data is a MutableList, so
 * callers can add or remove answers in place after decoding; it is null when the key is absent.
 */
package com.example.myquizesupport.models.api.caht.readyanswers

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET quick-answers/: the operator's ready answers.
 */
data class ResponseReadyAnswers(
    @SerializedName("data")
    val `data`: MutableList<ReadyAnswer>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class ReadyAnswer(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?
    )
}
