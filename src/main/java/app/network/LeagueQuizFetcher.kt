/*
 * Posts a form and returns an ApiResponse holding the request name, raw body, an error flag and
 * the parsed data. The body is first read as ServerJson, which decides both the session reset and
 * the error flag. It is then always deserialized as LeagueQuizResponse through
 * LeagueQuizTypeToken, since T plays no part in choosing the type.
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

suspend inline fun <reified T> LeagueQuizFetcher(fetcher: HttpCaller, baseUrl: String, builder: okhttp3.FormBody.Builder, name: String?): ApiResponse<Any?> {
    val result = fetcher.execute(baseUrl, ApiClient.instance.addParams(builder, name))
    val apiResponse = ApiResponse<Any?>()
    apiResponse.setName(name)
    apiResponse.setResponseBody(result)

    var serverJson: ServerJson? = null
    try {
        // Example: an error reply whose getStr() equals ApiClient's app name, with a user name
        // saved, logs InvalidAuth as {name: device id} and clears the session; with an empty name
        // only the clearing happens.
        serverJson = QuizUtils.parseJson(ServerJson::class.java, result ?: "")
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
        // serverJson is null when the first parse threw, which yields false here.
        apiResponse.setError(serverJson?.IsError() ?: false)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        val token = LeagueQuizTypeToken().getType()
        apiResponse.setData(GsonHolder.createGson().fromJson<T>(result ?: "", token))
    } catch (e: Exception) {
        // Not parseable: keep the raw body
        try {
            // The raw body is stored as a String whatever T is.
            apiResponse.setData(result ?: "")
        } catch (ex: Exception) { }
        e.printStackTrace()
    }
    return apiResponse
}
