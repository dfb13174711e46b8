/*
 * Gson model of a login reply, with token, user and ticket id nested under data; every field is
 * nullable because Gson leaves missing keys null.
 */
package com.example.myquizesupport.models.api

import com.google.gson.annotations.SerializedName

data class ResponseLogin(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class Data(
        @SerializedName("token")
        val token: String?,
        @SerializedName("user")
        val user: User?,
        @SerializedName("ticket_id")
        val ticketId: Int?
    ) {
        data class User(
            @SerializedName("id")
            val id: Int?
        )
    }
}
