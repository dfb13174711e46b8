/*
 * Posts a form, then records the request name and raw body in an ApiResponse. It checks the body
 * as ServerJson to clear a rejected user session and to set the error flag. It then deserializes
 * the body into the call site's full type T, falling back to the raw text when that fails.
 */
package app.network

import app.device.DeviceIdProvider2
import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse

import java.util.HashMap

suspend inline fun <reified T> GenericResponseFetcher(fetcher: HttpCaller, baseUrl: String, builder: okhttp3.FormBody.Builder, name: String?): ApiResponse<Any?> {
    val result = fetcher.execute(baseUrl, ApiClient.instance.addParams(builder, name))
    val apiResponse = ApiResponse<Any?>()
    apiResponse.setName(name)
    apiResponse.setResponseBody(result)

    var serverJson: ServerJson? = null
    try {
        // A matching error string plus a stored user name triggers an InvalidAuth event keyed by
        // the request name, and then the session is cleared.
        serverJson = QuizUtils.parseJson(ServerJson::class.java, result ?: "") as? ServerJson
        // Server rejected the session: report it and clear the stored user
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null &&
            serverJson.getStr() == ApiClient.instance.getAppName() &&
            QuizUtils.hasUserName(Application.getInstance())) {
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
        // The anonymous TypeToken is created inside an inline reified function, so Gson receives
        // the concrete T, generic arguments included, such as List<Item>.
        apiResponse.setData(GsonHolder.createGson().fromJson<T>(result ?: "", object : com.google.gson.reflect.TypeToken<T>(){}.getType()))
    } catch (e: Exception) {
        // Not parseable: keep the raw body
        try {
            apiResponse.setData(result ?: "")
        } catch (ex: Exception) { }
        e.printStackTrace()
    }
    return apiResponse
}
