/*
 * Gson fills these classes from the tickets response. The outer envelope carries the status and
 * message, its data holds one page of tickets with the last page number, and each ticket has its
 * own ids and title.
 */
package com.example.myquizesupport.models.api.caht

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET tickets/?page=N: one page of tickets and the number of the last page.
 */
data class ResponseTicketsList(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class Data(
        @SerializedName("data")
        val `data`: List<Ticket>?,
        @SerializedName("last_page")
        val lastPage: Int?
    ) {
        /**
         * Each ticket refers to its category and user by plain id only, with no nested objects.
         */
        data class Ticket(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("category_id")
            val categoryId: Int?,
            @SerializedName("user_id")
            val userId: Int?
        )
    }
}
