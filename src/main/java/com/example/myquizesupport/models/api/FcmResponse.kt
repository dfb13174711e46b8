/*
 * Gson model of the push-token reply; registerPushToken compares status with "ok" and logs message
 * otherwise.
 */
package com.example.myquizesupport.models.api

import com.google.gson.annotations.SerializedName

data class FcmResponse(
    @SerializedName("data")
    val `data`: List<Any>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
)
