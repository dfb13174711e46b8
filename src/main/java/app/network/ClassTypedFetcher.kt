/*
 * Posts a form to a path and wraps the reply in an ApiResponse named after the request. The body
 * is read as ServerJson to reset a rejected session and to set the error flag. It is then read
 * again into a type chosen from clazz and the reified T. Each step catches its own exceptions, so
 * a malformed body still yields a response.
 */
package app.network

import app.device.DeviceIdProvider2
import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse

import java.util.HashMap

suspend inline fun <reified T> ClassTypedFetcher(
    path: String?,
    fetcher: HttpCaller,
    builder: okhttp3.FormBody.Builder,
    name: String?,
    clazz: Class<T>?
): ApiResponse<Any?> {
    // A null or empty path falls back to Public_Data.downloadServerUrl.
    val finalPath = if (!path.isNullOrEmpty()) path else Public_Data.downloadServerUrl
    val result = fetcher.execute(finalPath!!, ApiClient.instance.addParams(builder, name))
    val apiResponse = ApiResponse<Any?>()
    apiResponse.setName(name)
    apiResponse.setResponseBody(result)

    var serverJson: ServerJson? = null
    try {
        // If this parse throws, serverJson stays null, nothing is cleared and the error flag below
        // becomes false.
        serverJson = QuizUtils.parseJson(ServerJson::class.java, result ?: "") as? ServerJson
        // Server rejected the session: report it and clear the stored user
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null &&
            serverJson.getStr() == ApiClient.instance.getAppName() &&
            QuizUtils.hasUserName(Application.getInstance())) {
            // Analytics errors are caught here so the session is still cleared below.
            try {
                if (!name.isNullOrEmpty()) {
                    val eventParams: MutableMap<String, Any?> = HashMap()
                    eventParams[name] = DeviceIdProvider2.getDeviceId()
                    AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, eventParams)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QuizUtils.clearUserSession(Application.getInstance())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        apiResponse.setError(serverJson?.IsError() ?: false)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        // Branch order matters: a null clazz wins even when T is String, and T = String with clazz
        // = Foo still stores the raw text.
        if (clazz == null) {
            val type = ClassStringTypeToken().getType()
            apiResponse.setData(GsonHolder.createGson().fromJson<T>(result ?: "", type))
        } else if (T::class.java.simpleName == "String") {
            apiResponse.setData((result ?: "") as T)
        } else if (clazz == ServerJson::class.java) {
            apiResponse.setData(QuizUtils.parseJson(clazz, result ?: "") as T)
        } else {
            apiResponse.setData(GsonHolder.createGson().fromJson<T>(result ?: "", clazz))
        }
    } catch (e: Exception) {
        // Not parseable: keep the raw body
        try {
            // With reified T this cast is checked, so for a non-String T it throws, is swallowed,
            // and setData is never called.
            apiResponse.setData((result ?: "") as T)
        } catch (ex: Exception) { }
        e.printStackTrace()
    }
    return apiResponse
}
