/*
 * Posts the form from builder, with the token added, to baseUrl through HttpCaller and returns the
 * reply as an ApiResponse<String>. A ServerJson parse of the body decides the error flag and, for
 * an error whose string equals ApiClient.appName while a username is stored, logs an InvalidAuth
 * event and clears the user session. The data is then taken from Gson's reading of the body as a
 * JSON string, or from the raw body if that reading throws. Each stage catches its own exceptions.
 */
package app.network

import app.auth.AuthState
import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import java.util.HashMap

/**
 * Request for fetching a raw String from an API endpoint.
 * Detects server errors by parsing the response as ServerJson.
 */
class StringRequestAlt(
    private val client: HttpCaller,
    private val baseUrl: String,
    private val builder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    /**
     * Captured String type used for the Gson decode of the data.
     */
    private class StringTypeTokenAlt : TypeToken<String>()

    suspend fun runSuspend(): ApiResponse<String> {
        /**
         * No fallback URL here, since baseUrl is required and non-null.
         */
        val body: String? = client.execute(baseUrl, ApiClient.addParams(builder, token))
        val response = ApiResponse<String>()
        response.setToken(token)
        response.setBody(body)
        
        // Parse as ServerJson to detect a server-side error
        var serverJson: ServerJson? = null
        try {
            // A null body is parsed as "".
            serverJson = QuizUtils.parseJson(ServerJson::class.java, body ?: "")
            if (serverJson != null && serverJson.IsError()) {
                if (serverJson.getStr() != null && serverJson.getStr() == ApiClient.appName) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            // An empty or null token skips the event, because the token is the map
                            // key, but the session is still cleared below.
                            if (token != null && token.isNotEmpty()) {
                                val map = HashMap<String, String>()
                                map[token] = AuthState.describe()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, map)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Stays false if the ServerJson parse threw or returned null.
            response.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
             val type = StringTypeTokenAlt().getType()
             // A JSON string literal such as "ok" becomes ok. An empty body gives null from Gson,
             // and the cast throws.
             response.setData(GsonHolder.createGson().fromJson(body ?: "", type) as String)
        } catch (e: Exception) {
            // Fallback
            try { response.setData(body ?: "") } catch (ex: Exception) {}
            e.printStackTrace()
        }

        return response
    }
}
