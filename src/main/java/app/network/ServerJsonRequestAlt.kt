/*
 * Sends the form from builder, with the token added, through HttpCaller to the given or default
 * URL and returns an ApiResponse<ServerJson>. The body goes first through QuizUtils.parseJson to
 * find a server error, and a matching error with a stored username logs an InvalidAuth event keyed
 * by the token and then clears the user session. A second decode fills the data: Gson with a
 * captured type when type is null, QuizUtils when type is ServerJson, and Gson otherwise. If no
 * decode succeeds, the error flag is forced on.
 */
package app.network

import app.auth.AuthState
import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import java.util.HashMap

/**
 * Request for fetching ServerJson data.
 * On an invalid-auth error, logs an event and clears the user session.
 */
class ServerJsonRequestAlt(
    private val url: String?,
    private val client: HttpCaller,
    private val builder: okhttp3.FormBody.Builder,
    private val token: String?,
    private val type: Class<*>?
) {

    /**
     * Gives Gson the ServerJson type through a subclass of TypeToken.
     */
    private class ServerJsonRequestAltTypeToken : TypeToken<ServerJson>()

    suspend fun runSuspend(): ApiResponse<ServerJson> {
        /**
         * Non-empty url wins. Otherwise Public_Data.downloadServerUrl is used, and !! throws if it
         * is null.
         */
        val targetUrl = if (url != null && !url.isEmpty()) url else Public_Data.downloadServerUrl
        val body: String? = client.execute(targetUrl!!, ApiClient.addParams(builder, token))
        val response = ApiResponse<ServerJson>()
        response.setToken(token)
        response.setBody(body)

        var serverJson: ServerJson? = null
        /**
         * Both parsing stages read this non-null text.
         */
        val jsonText = body ?: ""
        try {
            serverJson = QuizUtils.parseJson(ServerJson::class.java, jsonText)
            if (serverJson != null && serverJson.IsError()) {
                // The stored string must equal ApiClient.appName exactly. A null string skips the
                // session handling.
                if (serverJson.getStr() != null && serverJson.getStr() == ApiClient.appName) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            // The map has one entry: the token as key and AuthState.describe() as
                            // value.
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
            // The flag reflects only the server's reply. A failed first parse reads as no error.
            response.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (type == null) {
                // Gson returns null for an empty body, and the non-null cast then throws into the
                // catch.
                response.setData(GsonHolder.createGson().fromJson(jsonText, ServerJsonRequestAltTypeToken().type) as ServerJson)
            } else if (ServerJson::class.java.simpleName == "String") {
                response.setData(jsonText as ServerJson)
            } else if (type == ServerJson::class.java) {
                response.setData(QuizUtils.parseJson(type, jsonText) as ServerJson)
            } else {
                // A class other than ServerJson must produce something castable to ServerJson,
                // otherwise the catch runs.
                response.setData(GsonHolder.createGson().fromJson(jsonText, type) as ServerJson)
            }
        } catch (e: Exception) {
            try {
                response.setData(jsonText as ServerJson)
            } catch (ex: Exception) { response.setError(true) }
            e.printStackTrace()
        }

        return response
    }
}
