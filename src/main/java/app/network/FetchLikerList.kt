/*
 * Sends a form request and turns the reply into an ApiResponse holding a list of LikerList
 * entries. startWith builds the request through ApiClient, sends it with the HttpCaller, and
 * stores the token and raw text before any parsing. The reply is first read as a ServerJson
 * envelope. That envelope alone decides the error flag, and on an invalid-auth reply it leads to
 * an analytics event and the user session being cleared. Gson then reads the list itself from the
 * same raw text, so a reply can carry both an error flag and data.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.LikerList
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2
import java.util.HashMap

class FetchLikerList(
    private val client: HttpCaller,
    private val baseUrl: String,
    private val requestBuilder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    suspend fun startWith(): ApiResponse<java.util.ArrayList<LikerList>> {

        val request = ApiClient.getInstance().addParams(requestBuilder, token)

        val rawBody: String? = client.execute(baseUrl, request)

        val apiResponse = ApiResponse<java.util.ArrayList<LikerList>>()
        apiResponse.setToken(token)
        apiResponse.setRawBody(rawBody)

        // Declared outside the try so that, if a later step of the auth check throws, the error
        // flag below still sees the parsed envelope.
        var serverJson: ServerJson? = null

        try {
            val bodyText = rawBody ?: ""
            serverJson = QuizUtils.parseJson(ServerJson::class.java, bodyText)

            // Invalid auth means an error reply whose str equals the app name from ApiClient while
            // a user name is stored. The event is keyed by the token and sent only for a non-empty
            // token, and a failed log does not stop the session from being cleared.
            if (serverJson != null && serverJson.IsError() && serverJson.str != null &&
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
            apiResponse.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val gson = GsonHolder.getInstance().createGson()
            val type = object : TypeToken<java.util.ArrayList<LikerList>>() {}.type
            apiResponse.setData(gson.fromJson(rawBody ?: "", type))
        } catch (e: Exception) {
            try {
                // This fallback cast runs only after Gson threw; its own failure sets the error flag.
                apiResponse.setData(rawBody as java.util.ArrayList<LikerList>)
            } catch (ex: Exception) {
                apiResponse.setError(true)
            }
            e.printStackTrace()
        }

        return apiResponse
    }
}
