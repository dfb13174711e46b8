/*
 * Sends the form to baseUrl and returns an ApiResponse<String> with the tag, the raw body, an
 * error flag taken from the body's ServerJson form, and the body decoded as a JSON string. When
 * that ServerJson is an error whose text equals ApiClient's appName and a user name is stored, the
 * user session is cleared.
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

// StringTypeToken is the package's one (StringTypeToken.kt); a second top-level class of that name cannot be built.

suspend fun BaseUrlStringRequest(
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
                // The analytics event is keyed by tag, so it is skipped for a null or empty tag.
                // Its own try keeps a logging failure from stopping the session clear below.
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
        response.error = info?.IsError() == true
    }.onFailure { it.printStackTrace() }

    runCatching {
        val gson = GsonHolder.instance.createGson()
        response.data = gson.fromJson(body.orEmpty(), StringTypeToken().type)
    }.onFailure {
        // If Gson cannot read the body as a string, for example an object like {"a":1}, data falls
        // back to the raw body, or "" when the body is null.
        runCatching { response.data = (body ?: "") }
        it.printStackTrace()
    }

    return response
}
