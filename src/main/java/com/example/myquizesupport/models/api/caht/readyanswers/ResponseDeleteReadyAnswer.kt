package com.example.myquizesupport.models.api.caht.readyanswers

import com.google.gson.annotations.SerializedName

/**
 * Answer of DELETE quick-answers/{id}.
 */
data class ResponseDeleteReadyAnswer(
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
)
