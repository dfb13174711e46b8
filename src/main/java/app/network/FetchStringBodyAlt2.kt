/*
 * Performs a form request via the HttpCaller and packages the reply as an ApiResponse<String>
 * holding request type, raw body, error flag and data. The error flag comes from parsing the body
 * as a ServerJson envelope; an app-name error seen while a user name is stored triggers an
 * InvalidAuth analytics event and clears the user session. The data is decoded with Gson through
 * TypeStringAlt, and the raw body is used when that fails. Separate try blocks keep one failure
 * from stopping the rest.
 */
package app.network

import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

suspend fun HttpCaller.fetchStringBodyAlt2(
    url: String,
    // Slip mended: the receiver is HttpCaller (was caller) and the form parameters come in a
    // FormBody.Builder (was Request.Builder), which is what ApiClient.addParams fills.
    requestBuilder: okhttp3.FormBody.Builder,
    requestType: String?
): ApiResponse<String> {
    // The request type is passed to addParams as well as saved on the response.
    val prepareRequest = ApiClient.instance.addParams(requestBuilder, requestType)
    val output = execute(url, prepareRequest)
    val apiResponse = ApiResponse<String>()
    apiResponse.setRequestType(requestType)
    apiResponse.setBody(output)
    var serverJson: ServerJson? = null
    try {
        // Parsed from an empty string when the body is null; a thrown parse error leaves the error
        // flag false.
        serverJson = QuizUtils.parseJson(ServerJson::class.java, output ?: "")
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null) {
            if (serverJson.getStr() == ApiClient.instance.appName) {
                if (QuizUtils.hasUserName(Application.getInstance())) {
                    try {
                        if (!requestType.isNullOrEmpty()) {
                            val properties = HashMap<String, Any>()
                            // Event payload: request type as key, device id as value.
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
        // A failed Gson decode falls through to storing the raw body as the data.
        apiResponse.setData(GsonHolder.instance.createGson().fromJson<String>(output ?: "", TypeStringAlt().type))
    } catch (e: Exception) {
        try {
            apiResponse.setData(output ?: "")
        } catch (ex: Exception) {
        }
        e.printStackTrace()
    }
    return apiResponse
}
