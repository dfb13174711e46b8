/*
 * Sends a form request and returns the reply as an ApiResponse of String with the raw text and
 * token attached. startWith builds the request through ApiClient and sends it. It reads the reply
 * as a ServerJson envelope to set the error flag and, for an invalid-auth reply, logs an event and
 * clears the user session. Gson then decodes the text as a String using the shared StringType
 * token.
 */
package app.network

import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2
import java.util.HashMap

class FetchStringBodyB(
    private val client: HttpCaller,
    private val baseUrl: String,
    private val requestBuilder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    suspend fun startWith(): ApiResponse<String> {

        val plainRequest = ApiClient.getInstance().addParams(requestBuilder, token)

        val body: String? = client.execute(baseUrl, plainRequest)

        val ApiResponseB = ApiResponse<String>()
        ApiResponseB.setToken(token)
        ApiResponseB.setRawBody(body)

        // Assigned inside the try before the auth check, so a failure during that check still
        // leaves the parsed value for the error flag.
        var sj: ServerJson? = null

        try {
            val bodyText = body ?: ""
            sj = QuizUtils.parseJson(ServerJson::class.java, bodyText)

            if (sj != null && sj.IsError() && sj.str != null &&
                sj.str == ApiClient.getInstance().getAppName() &&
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
            ApiResponseB.setError(sj != null && sj.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val gson = GsonHolder.getInstance().createGson()
            // StringType gives the same String type that the anonymous TypeToken gives in the
            // other fetchers.
            ApiResponseB.setData(gson.fromJson(body ?: "", StringType().type))
        } catch (e: Exception) {
            try {
                // When Gson throws, the raw text is kept, and a null body is stored as empty text.
                ApiResponseB.setData(if (body != null) body else "" as String)
            } catch (ex: Exception) {
            }
            e.printStackTrace()
        }

        return ApiResponseB
    }
}
