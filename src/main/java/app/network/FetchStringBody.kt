/*
 * Sends a form request and returns the reply text as an ApiResponse of String. startWith builds
 * the request through ApiClient, sends it, and stores the token and the raw text, which may be
 * null. The text is then read as a ServerJson envelope to set the error flag. For an invalid-auth
 * reply, the same envelope leads to an event being logged and the user session being cleared.
 * Finally Gson reads the text as a String, and when that throws, the raw text itself becomes the
 * data.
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

class FetchStringBody(
    private val client: HttpCaller,
    private val baseUrl: String,
    private val requestBuilder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    suspend fun startWith(): ApiResponse<String> {

        val request = ApiClient.getInstance().addParams(requestBuilder, token)

        val rawBody: String? = client.execute(baseUrl, request)

        val AR = ApiResponse<String>()
        AR.setToken(token)
        AR.setRawBody(rawBody)

        // Assigned before the auth check runs, so an exception inside that check still leaves the
        // parsed envelope for the error flag.
        var sj: ServerJson? = null

        try {
            val bodyText = rawBody ?: ""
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
            AR.setError(sj != null && sj.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val gson = GsonHolder.getInstance().createGson()
            AR.setData(gson.fromJson(rawBody ?: "", object : TypeToken<String>() {}.getType()))
        } catch (e: Exception) {

            try {
                // A null body becomes empty text here, so on this path the data is never null even
                // when the raw body is.
                if (rawBody != null) {
                    AR.setData(rawBody)
                } else {
                    AR.setData("")
                }
            } catch (ex: Exception) {
            }

            e.printStackTrace()
        }

        return AR
    }
}
