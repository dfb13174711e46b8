/*
 * Runs the form request against baseUrl and returns the body as an ApiResponse of String. Before
 * decoding, the body is read as a ServerJson; an error whose getStr() matches the app name, while
 * a user name is stored, logs an InvalidAuth event with the device id under the tag and clears the
 * session. isError is copied from ServerJson, then the body is decoded with Gson through
 * PlainTextAltTypeToken.
 */
package app.network

import app.helper.QuizUtils as JsonUtils
import app.device.DeviceIdProvider2
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import java.util.HashMap

/**
 * No fallback host here: baseUrl is passed straight to the caller.
 */
suspend fun fetchPlainTextAlt(
    baseUrl: String,
    caller: HttpCaller,
    builder: okhttp3.FormBody.Builder,
    tag: String?
): ApiResponse<String> {
    val request = ApiClient.instance.addParams(builder, tag)
    val rawBody = caller.execute(baseUrl, request)
    val parsed = ApiResponse.intParsTo<String>(tag, rawBody)

    var serverJson: ServerJson? = null
    try {
        val sJ = rawBody ?: ""
        serverJson = JsonUtils.parseJson(ServerJson::class.java, sJ)
        if (serverJson != null && serverJson.IsError() && serverJson.getStr() != null) {
            // Invalid auth for a signed-in user: report it and clear the session
            if (serverJson.getStr() == ApiClient.instance.getAppName() &&
                JsonUtils.hasUserName(Application.getInstance())
            ) {
                try {
                    // The event is logged only with a non-empty tag, since the tag is the
                    // parameter key.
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
        parsed.isError = serverJson != null && serverJson.IsError()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        val sJ = rawBody ?: ""
        // Quoted JSON text like "hi" yields hi; a non-string JSON value throws into the catch
        // below.
        val listType = PlainTextAltTypeToken().type
        parsed.setDataBody(GsonHolder.instance.createGson().fromJson<String>(sJ, listType))

    } catch (e: Exception) {
        // Stores the body text unchanged when Gson cannot read it as a string.
        val sJ = rawBody ?: ""
        try {
            parsed.setDataBody(sJ as String)
        } catch (e: Exception) {
        }
        e.printStackTrace()
    }

    return parsed
}
