package com.example.myquizesupport.models.api.caht

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET messages/{ticketId}: the ticket's messages, newest first, and (for the operator)
 * the ticket owner's data.
 */
data class ResponseMessagesList(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) {
    data class Data(
        @SerializedName("data")
        val `data`: List<Item?>?,
        @SerializedName("user_info")
        val userInfo: UserInfo?
    ) {
        data class Item(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("text")
            val text: String?,
            @SerializedName("media_url")
            val mediaUrl: String?,
            @SerializedName("user_id")
            val userId: Int?,
            /** Seconds since the epoch. */
            @SerializedName("created_at")
            val createdAt: Long?
        )

        data class UserInfo(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("package_name")
            val packageName: String?,
            @SerializedName("user_id")
            val userId: String?,
            @SerializedName("username")
            val username: String?,
            @SerializedName("instance_information")
            val instanceInformation: InstanceInformation?
        ) {
            data class InstanceInformation(
                @SerializedName("version_name")
                val versionName: String?,
                @SerializedName("version_code")
                val versionCode: String?,
                @SerializedName("device_brand")
                val deviceBrand: String?,
                @SerializedName("device_model")
                val deviceModel: String?,
                @SerializedName("android_version_code")
                val androidVersionCode: String?
            )
        }
    }
}
