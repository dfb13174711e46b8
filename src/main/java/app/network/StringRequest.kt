/*
 * Posts the form from builder, with the token added, to a fixed baseUrl through HttpCaller and
 * returns the reply text in an ApiResponse<String>. The body is parsed as ServerJson only to set
 * the error flag and, for an error matching ApiClient.appName with a stored username, to log an
 * event and clear the session. The data is the body read as a JSON string by Gson, falling back to
 * the raw body when that fails.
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
class StringRequest(
    private val client: HttpCaller,
    private val baseUrl: String,
    private val builder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    /**
     * Captured String type for Gson's decode below.
     */
    private class StringTypeToken : TypeToken<String>()

    suspend fun runSuspend(): ApiResponse<String> {
        /**
         * baseUrl is non-null, so there is no default URL and no !! here.
         */
        val body: String? = client.execute(baseUrl, ApiClient.addParams(builder, token))
        val response = ApiResponse<String>()
        response.setToken(token)
        response.setBody(body)
        
        // Parse as ServerJson to detect a server-side error
        var serverJson: ServerJson? = null
        try {
            serverJson = QuizUtils.parseJson(ServerJson::class.java, body ?: "")
            if (serverJson != null && serverJson.IsError()) {
                // Only this specific error string, with a stored username, clears the session.
                // Other errors only set the flag.
                if (serverJson.getStr() != null && serverJson.getStr() == ApiClient.appName) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (token != null && token.isNotEmpty()) {
                                val map = HashMap<String, String>()
                                map[token] = AuthState.describe()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, map)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Runs even when the analytics call above threw, since that call has its
                        // own catch.
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The error flag and the data are set separately, so a response can carry both an
            // error flag and text.
            response.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
             val type = StringTypeToken().getType()
             // A quoted body such as "ok" gives the text ok. An empty body makes Gson return null,
             // and the cast throws into the fallback, which stores "".
             response.setData(GsonHolder.createGson().fromJson(body ?: "", type) as String)
        } catch (e: Exception) {
            // Fallback
            try { response.setData(body ?: "") } catch (ex: Exception) {}
            e.printStackTrace()
        }

        return response
    }
}
