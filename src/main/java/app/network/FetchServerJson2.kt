/*
 * Posts form parameters through the HttpCaller and returns the reply as an
 * ApiResponse<ServerJson>. The body is parsed once as a ServerJson envelope to set the error flag;
 * an error carrying the app name, while a user name is stored, logs InvalidAuth with the device id
 * and clears the user session. The data is then decoded separately with Gson. Every step is
 * wrapped in its own try block, so the response is always returned with whatever could be filled.
 */
package app.network

import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

suspend fun HttpCaller.fetchServerJson2(
    url: String,
    // Slip mended: the receiver is HttpCaller (was caller) and the form parameters come in a
    // FormBody.Builder (was Request.Builder), which is what ApiClient.addParams fills.
    requestBuilder: okhttp3.FormBody.Builder,
    requestType: String?
): ApiResponse<ServerJson> {
    // The request type is handed to addParams and also recorded on the response.
    val prepareRequest = ApiClient.instance.addParams(requestBuilder, requestType)
    val output = execute(url, prepareRequest)
    val apiResponse = ApiResponse<ServerJson>()
    apiResponse.setRequestType(requestType)
    apiResponse.setBody(output)
    var serverJson: ServerJson? = null
    try {
        // An empty string stands in for a null body; if parsing throws, serverJson stays null and
        // the error flag is set to false.
        serverJson = QuizUtils.parseJson(ServerJson::class.java, output ?: "")
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null) {
            if (serverJson.getStr() == ApiClient.instance.appName) {
                if (QuizUtils.hasUserName(Application.getInstance())) {
                    try {
                        if (!requestType.isNullOrEmpty()) {
                            val properties = HashMap<String, Any>()
                            // Logged as one entry: the request type as key, the device id as
                            // value.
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
        // The error flag reflects only the envelope parse above, not the Gson decode below.
        apiResponse.setError(serverJson != null && serverJson.IsError())
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        // The body is decoded a second time as ServerJson through TypeServerJson, independent of
        // the envelope parse.
        apiResponse.setData(GsonHolder.instance.createGson().fromJson<ServerJson>(output ?: "", TypeServerJson().type))
    } catch (e: Exception) {
        try {
            apiResponse.setData((output ?: "") as ServerJson)
        } catch (ex: Exception) {
            // If the fallback also throws, the response is marked as an error even when the
            // envelope reported none.
            apiResponse.setError(true)
        }
        e.printStackTrace()
    }
    return apiResponse
}
