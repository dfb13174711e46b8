/*
 * Gson maps the categories response into an envelope whose data is the list of categories. Each
 * category carries an id, a title and an image string.
 */
package com.example.myquizesupport.models.api.faq

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET categories. Gson leaves absent keys null.
 */
data class ResponseFAQSCategories(
    @SerializedName("data")
    val `data`: List<Category>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class Category(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("image")
        val image: String?
    )
}
