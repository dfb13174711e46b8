/*
 * Sends a form request and returns the reply as an ApiResponse of String, keeping the raw text
 * alongside it. startWith builds the request through ApiClient and sends it through the
 * HttpCaller. It parses the text as a ServerJson envelope, which sets the error flag and handles
 * invalid auth by logging an event and clearing the user session. The data is decoded last, so the
 * error flag and the data are set independently.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2
import java.util.HashMap

class FetchStringBodyAlt(
    private val client: HttpCaller,
    private val baseUrl: String,
    private val requestBuilder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    suspend fun startWith(): ApiResponse<String> {
        val request = ApiClient.getInstance().addParams(requestBuilder, token)

        val body: String? = client.execute(baseUrl, request)

        val ApiResponse2 = ApiResponse<String>()
        ApiResponse2.setToken(token)
        ApiResponse2.setRawBody(body)

        var serverJson: ServerJson? = null

        try {
            val bodyText = body ?: ""
            serverJson = QuizUtils.parseJson(ServerJson::class.java, bodyText)
            // The auth branch needs all four conditions: an error reply, a str equal to the app
            // name from ApiClient, and a stored user name. The token-keyed event is sent only for
            // a non-empty token.
            if (serverJson != null && serverJson.IsError() &&
                serverJson.str != null &&
                serverJson.str == ApiClient.getInstance().getAppName() &&
                QuizUtils.hasUserName(Application.getInstance())
            ) {

                try {
                    if (!token.isNullOrEmpty()) {
                        val eventParams = HashMap<String, String>()
                        eventParams[token] = DeviceIdProvider2.getDeviceId()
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
            ApiResponse2.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val gson = GsonHolder.getInstance().createGson()
            val type = object : TypeToken<String>() {}.type

            // Gson returns null for empty text, so an empty or null reply gives null data here
            // rather than reaching the catch. Only a parse that throws stores the raw text
            // instead.
            val data = gson.fromJson<String>(body ?: "", type)
            ApiResponse2.setData(data)
        } catch (e: Exception) {
            try {
                ApiResponse2.setData(if (body != null) body else "")
            } catch (ex: Exception) {
            }
            e.printStackTrace()
        }

        return ApiResponse2
    }
}
