package com.example.myquizesupport.models.api.caht

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST tickets/create.
 */
data class ResponseCreateTicket(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class Data(
        @SerializedName("ticket")
        val ticket: ResponseTicketsList.Data.Ticket?
    )
}
