/*
 * Gson maps the FAQ response into an envelope whose data lists one category's questions, each a
 * title with its description. Absent keys leave the fields null.
 */
package com.example.myquizesupport.models.api.faq

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST faqs/: the questions of one category.
 */
data class ResponseFAQSList(
    @SerializedName("data")
    val `data`: List<Faq>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class Faq(
        @SerializedName("description")
        val description: String?,
        @SerializedName("title")
        val title: String?
    )
}
