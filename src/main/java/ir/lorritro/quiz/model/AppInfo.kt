/*
 * Gson model for an app-info payload: the App_Info key maps to AppInfoData, whose TopMSG key holds
 * a message with an id, text and optional link.
 */
package ir.lorritro.quiz.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppInfo {

    @Expose
    @SerializedName("App_Info")
    var appInfo: AppInfoData? = null
        /**
         * The setter is private, so callers cannot replace the parsed value.
         */
        private set

    data class AppInfoData(
        @SerializedName("TopMSG") val topMSG: TopMSG?
    ) {
        override fun toString(): String = "AppInfo(topMSG=$topMSG)"
    }

    data class TopMSG(
        @SerializedName("link")
        val link: String?,
        @SerializedName("id")
        val id: String,
        @SerializedName("message")
        val message: String
    )


}
