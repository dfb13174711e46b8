/*
 * Sends the form through the given caller and wraps the reply in an ApiResponse typed by the
 * reified T. The raw body is read three times: by intParsTo, as a ServerJson to detect an error or
 * invalid-auth reply, and finally decoded into T as the data body. An invalid-auth reply for a
 * user with a stored user name is logged and ends the session. Each stage catches its own
 * exceptions, so a failure in one never stops the next.
 */
package app.network

import app.helper.QuizUtils as JsonUtils
import com.google.gson.reflect.TypeToken
import app.device.DeviceIdProvider2
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import java.util.HashMap

/**
 * Inline with reified T so the TypeToken and simpleName checks see the caller's type; clazz
 * chooses the decode path below.
 */
suspend inline fun <reified T : Any> fetchBaseUrls(
    baseUrl: String?,
    caller: HttpCaller,
    builder: okhttp3.FormBody.Builder,
    tag: String?,
    clazz: Class<*>?
): ApiResponse<T> {

    // A null or empty baseUrl, such as "", falls back to Public_Data.downloadServerUrl.
    val serverHost = when {
        !baseUrl.isNullOrEmpty() -> baseUrl
        else -> Public_Data.downloadServerUrl
    }

    val request = ApiClient.instance.addParams(builder, tag)
    val rawBody = caller.execute(serverHost, request)
    val parsed = ApiResponse.intParsTo<T>(tag, rawBody)

    var serverJson: ServerJson? = null
    try {
        val sJ = rawBody ?: ""
        serverJson = JsonUtils.parseJson(ServerJson::class.java, sJ)
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null) {
            // Invalid auth for a signed-in user: report it and clear the session
            if (serverJson.getStr() == ApiClient.instance.getAppName() &&
                JsonUtils.hasUserName(Application.getInstance())
            ) {
                // This inner try lets clearUserSession still run when analytics logging throws.
                try {
                    if (!tag.isNullOrEmpty()) {
                        val params = HashMap<String, String>()
                        params[tag] = DeviceIdProvider2.getDeviceId()
                        AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, params)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                JsonUtils.clearUserSession(Application.getInstance())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        // If ServerJson parsing threw above, serverJson is still null and the flag is false.
        parsed.isError = serverJson != null && serverJson.IsError()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        val sJ = rawBody ?: ""
        if (clazz == null) {
            val listType = object : TypeToken<T>() {}.type
            parsed.setDataBody(GsonHolder.instance.createGson().fromJson(sJ, listType))

        } else {
            if (T::class.java.simpleName == "String") {
                parsed.setDataBody(sJ as T)
            } else {
                if (clazz == ServerJson::class.java) {
                    parsed.setDataBody(JsonUtils.parseJson(clazz, sJ) as T)
                } else {
                    parsed.setDataBody(GsonHolder.instance.createGson().fromJson(sJ, clazz) as T)
                }
            }
        }
    } catch (e: Exception) {
        // Stores the raw text as T instead; if that cast also fails, the second exception is
        // dropped and only the first is printed.
        val sJ = rawBody ?: ""
        try {
            parsed.setDataBody(sJ as T)
        } catch (e: Exception) {
        }
        e.printStackTrace()
    }

    return parsed
}
