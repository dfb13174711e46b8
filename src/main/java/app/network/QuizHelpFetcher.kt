/*
 * Sends a form to the given path or the default download server and wraps the reply in an
 * ApiResponse. The reply is parsed as ServerJson first, to reset a rejected session and set the
 * error flag. It is then parsed as QuizHelpModel, either through QuizHelpTypeToken or through the
 * supplied class. It is a plain suspend function rather than an inline one, so the parse target is
 * fixed rather than taken from a type argument.
 */
package app.network

import app.device.DeviceIdProvider2
import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.QuizHelpModel
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse

import java.util.HashMap

suspend fun QuizHelpFetcher(
    path: String?,
    fetcher: HttpCaller,
    builder: okhttp3.FormBody.Builder,
    name: String?,
    clazz: Class<QuizHelpModel>?
): ApiResponse<Any?> {
    // A null or empty path uses Public_Data.downloadServerUrl instead.
    val finalPath = if (!path.isNullOrEmpty()) path else Public_Data.downloadServerUrl
    val result = fetcher.execute(finalPath!!, ApiClient.instance.addParams(builder, name))
    val apiResponse = ApiResponse<Any?>()
    apiResponse.setName(name)
    apiResponse.setResponseBody(result)

    var serverJson: ServerJson? = null
    try {
        serverJson = QuizUtils.parseJson(ServerJson::class.java, result ?: "")
        // Server rejected the session: report it and clear the stored user
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null &&
            serverJson.getStr() == ApiClient.instance.getAppName() &&
            QuizUtils.hasUserName(Application.getInstance())) {
            // A failed analytics call is only printed; the session is cleared regardless.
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
        // Errors from the first parse leave serverJson null, giving false.
        apiResponse.setError(serverJson?.IsError() ?: false)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        if (clazz == null) {
            // A null clazz selects QuizHelpTypeToken, which names the same QuizHelpModel type.
            apiResponse.setData(GsonHolder.createGson().fromJson(result ?: "", QuizHelpTypeToken().getType()))
        } else if (QuizHelpModel::class.java.simpleName == "String") {
            apiResponse.setData((result ?: "") as QuizHelpModel)
        } else if (clazz == ServerJson::class.java) {
            apiResponse.setData(QuizUtils.parseJson(clazz, result ?: ""))
        } else {
            apiResponse.setData(GsonHolder.createGson().fromJson(result ?: "", clazz))
        }
    } catch (e: Exception) {
        // Not parseable: keep the raw body
        try {
            // The fallback stores the unparsed body text, or an empty string for a null result.
            apiResponse.setData(result ?: "")
        } catch (ex: Exception) { }
        e.printStackTrace()
    }
    return apiResponse
}
