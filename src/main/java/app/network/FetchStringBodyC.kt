/*
 * Sends a form request and returns the reply as an ApiResponse of String with the token and raw
 * text recorded. startWith builds the request through ApiClient and sends it. It parses the text
 * as a ServerJson envelope, and on an invalid-auth reply it logs an event and clears the user
 * session. The envelope then sets the error flag, and Gson decodes the text as a String, falling
 * back to the raw text when decoding throws.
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

class FetchStringBodyC(
    private val client: HttpCaller,
    private val baseUrl: String,
    private val requestBuilder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    suspend fun startWith(): ApiResponse<String> {

        val request = ApiClient.getInstance().addParams(requestBuilder, token)

        val raw: String? = client.execute(baseUrl, request)

        val ApiResponseB = ApiResponse<String>()
        ApiResponseB.setToken(token)
        ApiResponseB.setRawBody(raw)

        // The try is an expression. The parsed envelope comes back only if the whole auth check
        // completes. Any exception inside it, even one thrown after parsing, yields null and so a
        // false error flag.
        val serverJson = try {
            val bodyText = raw ?: ""
            val sj = QuizUtils.parseJson(ServerJson::class.java, bodyText)

            if (sj != null && sj.IsError() &&
                sj.str != null &&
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

            sj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        try {
            ApiResponseB.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val gson = GsonHolder.getInstance().createGson()
            ApiResponseB.setData(gson.fromJson(raw ?: "", StringType().type))
        } catch (e: Exception) {
            try {
                // A null body is stored as empty text.
                ApiResponseB.setData((raw ?: "") as String)
            } catch (ignored: Exception) {
            }
            e.printStackTrace()
        }

        return ApiResponseB
    }
}
