package com.example.myquizesupport.models.api.caht

import com.google.gson.annotations.SerializedName

/**
 * Answer of PUT tickets/{id}/close.
 */
data class ResponseCloseTicket(
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
)
