/*
 * Fetches an ArrayList of QuizUser from baseUrl and returns it in an ApiResponse. The body is
 * parsed as ServerJson first: isError copies its IsError, and an error whose getStr() equals the
 * app name, for a user with a user name, logs InvalidAuth with the device id and clears the
 * session. Gson then decodes the body through QuizUserListTypeToken into the data body.
 */
package app.network

import app.helper.QuizUtils as JsonUtils
import app.device.DeviceIdProvider2
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.QuizUser
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import java.util.ArrayList
import java.util.HashMap

suspend fun fetchQuizUserList(
    baseUrl: String,
    caller: HttpCaller,
    builder: okhttp3.FormBody.Builder,
    tag: String?
): ApiResponse<ArrayList<QuizUser>> {
    // addParams combines the form with the tag before the request is sent.
    val request = ApiClient.instance.addParams(builder, tag)
    val rawBody = caller.execute(baseUrl, request)
    val parsed = ApiResponse.intParsTo<ArrayList<QuizUser>>(tag, rawBody)

    var serverJson: ServerJson? = null
    try {
        val bodyText = rawBody ?: ""
        // Parse failures here are caught below, leaving serverJson null and isError false.
        serverJson = JsonUtils.parseJson(ServerJson::class.java, bodyText)
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null) {
            // Invalid auth for a signed-in user: report it and clear the session
            if (serverJson.getStr() == ApiClient.instance.getAppName() &&
                JsonUtils.hasUserName(Application.getInstance())
            ) {
                try {
                    if (!tag.isNullOrEmpty()) {
                        val params = HashMap<String, String>()
                        params[tag] = DeviceIdProvider2.getDeviceId()
                        AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, params)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                JsonUtils.clearUserSession(Application.getInstance())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        // Set first so the decode fallback's setError(true) comes after it and wins.
        parsed.isError = serverJson != null && serverJson.IsError()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        val bodyText = rawBody ?: ""
        // The token subclass carries the QuizUser element type for Gson.
        val listType = QuizUserListTypeToken().type
        parsed.setDataBody(GsonHolder.instance.createGson().fromJson<ArrayList<QuizUser>>(bodyText, listType))

    } catch (e: Exception) {
        val bodyText = rawBody ?: ""
        // An inner failure sets the error flag, and the response is still returned.
        try {
            // If this cast also fails, setError(true) marks the response while it is still
            // returned.
            parsed.setDataBody(bodyText as ArrayList<QuizUser>)
        } catch (e: Exception) {
            parsed.setError(true)
        }
        e.printStackTrace()
    }

    return parsed
}
