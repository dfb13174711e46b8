/*
 * Sends a form request and returns an ApiResponse<ServerJson>, with the URL and decode target
 * chosen by the arguments. A null or empty custom URL is replaced by
 * Public_Data.downloadServerUrl. The body is parsed as a ServerJson envelope to set the error
 * flag; an error naming the app, while a user name is stored, logs InvalidAuth and clears the
 * session. The data is decoded by valueClass: null uses TypeServerJsonAlt, ServerJson::class.java
 * uses QuizUtils.parseJson, and other classes use Gson directly. Failures in each stage are caught
 * so a response always comes back.
 */
package app.network

import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

suspend fun HttpCaller.fetchTypedServerJson(
    customUrl: String?,
    // Slip mended: the receiver is HttpCaller (was caller) and the form parameters come in a
    // FormBody.Builder (was Request.Builder), which is what ApiClient.addParams fills.
    requestBuilder: okhttp3.FormBody.Builder,
    requestType: String?,
    valueClass: Class<*>?
): ApiResponse<ServerJson> {
    // For example, customUrl null or "" gives downloadServerUrl, while any non-empty string is
    // kept.
    val url = if (customUrl.isNullOrEmpty()) Public_Data.downloadServerUrl else customUrl
    val prepareRequest = ApiClient.instance.addParams(requestBuilder, requestType)
    val output = execute(url, prepareRequest)
    val apiResponse = ApiResponse<ServerJson>()
    apiResponse.setRequestType(requestType)
    apiResponse.setBody(output)
    var serverJson: ServerJson? = null
    // One non-null copy of the body serves the envelope parse, the data decode and the fallback.
    val content = output ?: ""
    try {
        // A throwing parse leaves serverJson null, which later yields an error flag of false.
        serverJson = QuizUtils.parseJson(ServerJson::class.java, content) as ServerJson?
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null) {
            if (serverJson.getStr() == ApiClient.instance.appName) {
                if (QuizUtils.hasUserName(Application.getInstance())) {
                    try {
                        if (!requestType.isNullOrEmpty()) {
                            val properties = HashMap<String, Any>()
                            // The request type is the key and the device id the value.
                            properties[requestType] = DeviceIdProvider2.getDeviceId()
                            AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, properties)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // user loged in with invalid auth token
                    QuizUtils.clearUserSession(Application.getInstance())
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        apiResponse.setError(serverJson != null && serverJson.IsError())
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        if (valueClass == null) {
            // With no value class the body is read as ServerJson through TypeServerJsonAlt.
            apiResponse.setData(
                GsonHolder.instance.createGson()
                    .fromJson<ServerJson>(content, TypeServerJsonAlt().type)
            )
        } else {
            // a String target takes the raw body as it is
            if (ServerJson::class.java.simpleName == "String") {
                apiResponse.setData(content as ServerJson)
            } else if (valueClass == ServerJson::class.java) {
                // The ServerJson target is parsed the same way as the envelope above.
                apiResponse.setData(QuizUtils.parseJson(valueClass, content) as ServerJson)
            } else
                apiResponse.setData(GsonHolder.instance.createGson().fromJson<ServerJson>(content, valueClass))
        }
    } catch (e: Exception) {
        try {
            // When decoding throws, the raw content is cast into the data and a failing cast is
            // silently ignored.
            apiResponse.setData(content as ServerJson)
        } catch (ex: Exception) {
        }
        e.printStackTrace()
    }
    return apiResponse
}
