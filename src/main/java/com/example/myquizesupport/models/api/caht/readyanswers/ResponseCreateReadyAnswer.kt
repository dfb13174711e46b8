package com.example.myquizesupport.models.api.caht.readyanswers

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST quick-answers/create.
 */
data class ResponseCreateReadyAnswer(
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
)
