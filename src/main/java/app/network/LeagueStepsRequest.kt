/*
 * Sends the form from builder, with the token added, to a server URL through HttpCaller and wraps
 * the reply in an ApiResponse<LeagueSteps>. The body is read twice: first as ServerJson to set the
 * error flag and, for one kind of error, to log an analytics event and clear the stored user
 * session; then it is decoded into LeagueSteps for the data. Each stage has its own try, so a
 * parse failure in one stage does not stop the later ones.
 */
package app.network

import app.auth.AuthState
import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.LeagueSteps
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import java.util.HashMap

/**
 * Request for fetching league steps.
 */
class LeagueStepsRequest(
    private val url: String?,
    private val client: HttpCaller,
    private val builder: okhttp3.FormBody.Builder,
    private val token: String?,
    private val type: Class<*>?
) {

    /**
     * Subclassing TypeToken lets Gson see LeagueSteps as the captured type argument. It is used
     * only when no explicit type is given.
     */
    private class LeagueStepsTypeToken : TypeToken<LeagueSteps>()

    suspend fun runSuspend(): ApiResponse<LeagueSteps> {
        /**
         * A null or empty url falls back to Public_Data.downloadServerUrl. The !! then throws
         * before any request if that fallback is null too.
         */
        val targetUrl = if (url != null && !url.isEmpty()) url else Public_Data.downloadServerUrl
        val body: String? = client.execute(targetUrl!!, ApiClient.addParams(builder, token))
        val response = ApiResponse<LeagueSteps>()
        response.setToken(token)
        response.setBody(body)

        var serverJson: ServerJson? = null
        /**
         * A null body is parsed as empty text, so both parsing stages below get a String rather
         * than null.
         */
        val jsonText = body ?: ""
        try {
            serverJson = QuizUtils.parseJson(ServerJson::class.java, jsonText)
            if (serverJson != null && serverJson.IsError()) {
                // The session is cleared only when the error's string equals ApiClient.appName and
                // a username is stored. Any other error only sets the flag below.
                if (serverJson.getStr() != null && serverJson.getStr() == ApiClient.appName) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (token != null && token.isNotEmpty()) {
                                val map = HashMap<String, String>()
                                map[token] = AuthState.describe()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, map)
                            }
                        } catch (e: Exception) {
                            // Logging failures stop here, so the session is still cleared after
                            // them.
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
            // serverJson stays null when parsing threw, so an unparsable body is reported as not
            // being an error.
            response.setError(serverJson != null && serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (type == null) {
                // An empty body makes Gson return null, and the non-null cast then throws into the
                // catch below.
                response.setData(GsonHolder.createGson().fromJson(jsonText, LeagueStepsTypeToken().type) as LeagueSteps)
            } else if (LeagueSteps::class.java.simpleName == "String") {
                response.setData(jsonText as LeagueSteps)
            } else if (type == ServerJson::class.java) {
                response.setData(QuizUtils.parseJson(type, jsonText) as LeagueSteps)
            } else {
                // Any other class is decoded by Gson, and the result must cast to LeagueSteps or
                // the catch runs.
                response.setData(GsonHolder.createGson().fromJson(jsonText, type) as LeagueSteps)
            }
        } catch (e: Exception) {
            try {
                response.setData(jsonText as LeagueSteps)
            } catch (ex: Exception) {}
            e.printStackTrace()
        }

        return response
    }
}
