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
 * clazz null decodes via a TypeToken of T; a non-null clazz picks raw String, QuizUtils parsing or
 * plain Gson.
 */
suspend inline fun <reified T : Any> fetchParsedObject(
    baseUrl: String?,
    caller: HttpCaller,
    builder: okhttp3.FormBody.Builder,
    tag: String?,
    clazz: Class<*>?
): ApiResponse<T> {

    // baseUrl wins whenever it has text; otherwise Public_Data.downloadServerUrl is used.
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
                // Analytics is guarded separately so the session is cleared regardless.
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
            // For String results the raw body is returned as is, skipping JSON decoding.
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
        // On a decode failure the raw body is cast to T; a failing cast leaves the data body
        // unchanged by this step.
        val sJ = rawBody ?: ""
        try {
            parsed.setDataBody(sJ as T)
        } catch (e: Exception) {
        }
        e.printStackTrace()
    }

    return parsed
}
