/*
 * Sends the form to url or, when url is null or empty, to Public_Data.downloadServerUrl, and
 * builds an ApiResponse<ServerJson> from the reply. Parsing the body as ServerJson drives both the
 * error flag and a session clear when the error text equals appName and a user name exists.
 * response.data is decoded according to clazz, with each stage in its own runCatching.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import app.device.DeviceIdProvider2
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse

/**
 * This file-private TypeToken gives Gson the ServerJson type for the null-clazz branch.
 */
private class ServerJsonAltTypeToken : TypeToken<ServerJson>()

suspend fun ServerJsonRequestAlt2(
    url: String?,
    client: HttpCaller,
    params: okhttp3.FormBody.Builder,
    tag: String?,
    clazz: Class<*>?
): ApiResponse<ServerJson> {
    val targetUrl = if (url.isNullOrEmpty()) Public_Data.downloadServerUrl else url
    val body = client.execute(targetUrl, ApiClient.instance.addParams(params, tag))

    val response = ApiResponse<ServerJson>()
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
            // The session is cleared whether or not the analytics event was logged, since that
            // block catches its own exceptions.
            QuizUtils.clearUserSession(Application.getInstance())
        }
    }.onFailure { it.printStackTrace() }

    runCatching {
        // The flag is derived from info, so a body that failed to parse or parsed to null yields
        // error = false.
        response.error = info?.IsError() == true
    }.onFailure { it.printStackTrace() }

    runCatching {
        response.data = when {
            clazz == null -> {
                val gson = GsonHolder.instance.createGson()
                gson.fromJson(body.orEmpty(), ServerJsonAltTypeToken().type)
            }
            ServerJson::class.java.simpleName == "String" -> body.orEmpty() as Any as ServerJson
            clazz == ServerJson::class.java -> QuizUtils.parseJson(clazz, body.orEmpty()) as ServerJson
            else -> GsonHolder.instance.createGson().fromJson(body.orEmpty(), clazz) as ServerJson
        }
    }.onFailure {
        runCatching { response.data = (body ?: "") as Any as ServerJson }
        it.printStackTrace()
    }

    return response
}
