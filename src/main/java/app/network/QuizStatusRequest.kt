/*
 * Sends the form from builder, with the token added, to a server URL through HttpCaller and
 * returns an ApiResponse<QuizStatus>. The reply is parsed once as ServerJson to detect a server
 * error, and one kind of error also triggers an InvalidAuth analytics event and clears the user
 * session. It is then decoded a second time into QuizStatus as the response data. Every stage
 * catches its own exceptions, so the response object is still built when the body is malformed.
 */
package app.network

import app.auth.AuthState
import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.QuizStatus
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import java.util.HashMap

/**
 * Request for fetching quiz status.
 */
class QuizStatusRequest(
    private val url: String?,
    private val client: HttpCaller,
    private val builder: okhttp3.FormBody.Builder,
    private val token: String?,
    private val type: Class<*>?
) {

    /**
     * Captured type for Gson, used only on the path where the caller passes no type.
     */
    private class QuizStatusTypeToken : TypeToken<QuizStatus>()

    suspend fun runSuspend(): ApiResponse<QuizStatus> {
        /**
         * The url argument overrides Public_Data.downloadServerUrl only when it is non-empty. For
         * example, "" uses the default.
         */
        val targetUrl = if (url != null && !url.isEmpty()) url else Public_Data.downloadServerUrl
        val body: String? = client.execute(targetUrl!!, ApiClient.addParams(builder, token))
        val response = ApiResponse<QuizStatus>()
        response.setToken(token)
        /**
         * The raw body, null included, is stored before any parsing, so callers can still read it
         * when decoding fails.
         */
        response.setBody(body)

        var serverJson: ServerJson? = null
        /**
         * Elvis to "" keeps the parsers off null input.
         */
        val jsonText = body ?: ""
        try {
            serverJson = QuizUtils.parseJson(ServerJson::class.java, jsonText)
            if (serverJson != null && serverJson.IsError()) {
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
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The flag comes only from the ServerJson check. Decoding failures further down leave
            // it as it is here.
            response.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (type == null) {
                // For an empty body Gson yields null, so the cast throws and control moves to the
                // catch.
                response.setData(GsonHolder.createGson().fromJson(jsonText, QuizStatusTypeToken().type) as QuizStatus)
            } else if (QuizStatus::class.java.simpleName == "String") {
                response.setData(jsonText as QuizStatus)
            } else if (type == ServerJson::class.java) {
                // ServerJson is parsed with the same QuizUtils helper used for error detection
                // rather than with Gson.
                response.setData(QuizUtils.parseJson(type, jsonText) as QuizStatus)
            } else {
                response.setData(GsonHolder.createGson().fromJson(jsonText, type) as QuizStatus)
            }
        } catch (e: Exception) {
            try {
                // If this cast also fails, the error is swallowed and the data is left unset.
                response.setData(jsonText as QuizStatus)
            } catch (ex: Exception) {}
            e.printStackTrace()
        }

        return response
    }
}
