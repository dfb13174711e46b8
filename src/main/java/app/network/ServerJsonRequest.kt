/*
 * Sends the form from builder, with the token added, through HttpCaller and returns the reply as
 * an ApiResponse<ServerJson>. The body is first parsed as ServerJson to set the error flag and,
 * when the error string equals ApiClient.appName and a user is signed in, to log an event and
 * clear the session. It is then decoded again, by Gson or QuizUtils depending on type, to fill the
 * data. Unlike the LeagueSteps and QuizStatus requests, a data decode that fails in both attempts
 * forces the error flag to true.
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
class ServerJsonRequest(
    private val url: String?,
    private val client: HttpCaller,
    private val builder: okhttp3.FormBody.Builder,
    private val token: String?,
    private val type: Class<*>?
) {

    /**
     * Captured type for Gson when type is null.
     */
    private class ServerJsonTypeToken : TypeToken<ServerJson>()

    suspend fun runSuspend(): ApiResponse<ServerJson> {
        /**
         * A null or empty url falls back to Public_Data.downloadServerUrl. The !! throws if both
         * are null.
         */
        val targetUrl = if (url != null && !url.isEmpty()) url else Public_Data.downloadServerUrl
        val body: String? = client.execute(targetUrl!!, ApiClient.addParams(builder, token))
        val response = ApiResponse<ServerJson>()
        response.setToken(token)
        response.setBody(body)

        var serverJson: ServerJson? = null
        /**
         * A null body becomes "", which both parsing stages accept as input.
         */
        val jsonText = body ?: ""
        try {
            serverJson = QuizUtils.parseJson(ServerJson::class.java, jsonText)
            if (serverJson != null && serverJson.IsError()) {
                if (serverJson.getStr() != null && serverJson.getStr() == ApiClient.appName) {
                    // A signed-in check gates the whole block, so with no stored username neither
                    // the event nor the session clearing happens.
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
                        // Runs whether or not the analytics call above threw.
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Left false when the first parse threw or returned null.
            response.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (type == null) {
                // A null type decodes the body with Gson a second time, separate from the
                // QuizUtils parse used for detection.
                response.setData(GsonHolder.createGson().fromJson(jsonText, ServerJsonTypeToken().type) as ServerJson)
            } else if (ServerJson::class.java.simpleName == "String") {
                response.setData(jsonText as ServerJson)
            } else if (type == ServerJson::class.java) {
                // Passing ServerJson::class.java repeats the detection parse and gives an equal
                // but separate object.
                response.setData(QuizUtils.parseJson(type, jsonText) as ServerJson)
            } else {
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
