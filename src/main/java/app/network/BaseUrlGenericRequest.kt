/*
 * Sends the form parameters to baseUrl through the HttpCaller and wraps the reply in an
 * ApiResponse that holds the tag, the raw body, an error flag and the body read as a String. The
 * body is first parsed as ServerJson to set the error flag. If the error names this app and a user
 * is logged in, the session is also cleared. Each stage runs in its own runCatching, so a failure
 * is printed and the later stages still run.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import app.device.DeviceIdProvider2
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse

/**
 * Subclassing TypeToken lets Gson see the String type argument at run time, and being private
 * keeps this class local to the file.
 */
private class GenericStringTypeToken : TypeToken<String>()

suspend fun BaseUrlGenericRequest(
    client: HttpCaller,
    baseUrl: String,
    params: okhttp3.FormBody.Builder,
    tag: String?,
): ApiResponse<String> {
    val body = client.execute(baseUrl, ApiClient.instance.addParams(params, tag))
    val response = ApiResponse<String>()
    response.tag = tag
    response.body = body

    // Clear the session when the server reports an invalid auth for a logged-in user.
    var info: ServerJson? = null
    runCatching {
        val safe = body.orEmpty()
        val parsed = QuizUtils.parseJson(ServerJson::class.java, safe)
        info = parsed
        if (parsed != null && parsed.IsError() && parsed.getStr() != null && parsed.getStr() == ApiClient.instance.appName &&
            QuizUtils.hasUserName(Application.getInstance())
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
            QuizUtils.clearUserSession(Application.getInstance())
        }
    }.onFailure { it.printStackTrace() }

    runCatching {
        // A null info, from a body that failed to parse, counts as no error.
        response.error = info?.IsError() == true
    }.onFailure { it.printStackTrace() }

    // Deserialize the body as a String.
    runCatching {
        val gson = GsonHolder.instance.createGson()
        response.data = gson.fromJson(body.orEmpty(), GenericStringTypeToken().type)
    }.onFailure {
        runCatching { response.data = (body ?: "") }
        it.printStackTrace()
    }

    return response
}
