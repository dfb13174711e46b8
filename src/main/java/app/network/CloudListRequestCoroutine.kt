/*
 * Sends one form request through HttpCaller and returns an ApiResponse carrying the token, the raw
 * body, an error flag and the body decoded by Gson as a list of Cloud. The body is read twice:
 * first as a ServerJson envelope, where a session error can log an InvalidAuth event and clear the
 * user session, then as the typed list. Each stage has its own try block, so a failure leaves
 * earlier fields set and the method still returns; only addParams and execute run outside them.
 */
package app.network

import app.helper.QuizUtils as JsonUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.Cloud
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

internal class CloudListRequestCoroutine(
    private val caller: HttpCaller,
    private val baseUrl: String,
    private val builder: okhttp3.FormBody.Builder,
    private val token: String?
) {

    suspend fun invokeSuspend(): ApiResponse<Any?> {
        val params = ApiClient.addParams(builder, token)
        val body = caller.execute(baseUrl, params)
        val apiResponse = ApiResponse<Any?>()
        // Token and raw body are stored before any parsing, so they reach the caller even if every
        // later step fails.
        apiResponse.setToken(this.token)
        apiResponse.setBody(body)
        var serverJson: ServerJson? = null
        try {
            // A null body is parsed as an empty string, not passed on as null.
            val raw = if (body == null) "" else body
            serverJson = JsonUtils.parseJson(ServerJson::class.java, raw)
            // the server rejected the session of a signed-in user: report it and sign the user out
            if (serverJson != null && serverJson.IsError() && serverJson.str != null && serverJson.str == ApiClient.appName && JsonUtils.hasUserName(Application.get())) {
                // The nested try keeps a logging failure from skipping clearUserSession below.
                try {
                    if (!token.isNullOrEmpty()) {
                        val map = HashMap<String, String>()
                        // The single event parameter uses the token itself as key and the device
                        // id as value.
                        map[token] = DeviceIdProvider2.getDeviceId()
                        AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, map)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                JsonUtils.clearUserSession(Application.get())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            apiResponse.setError(if (serverJson == null) false else serverJson.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The anonymous TypeToken subclass keeps the ArrayList<Cloud> element type at runtime,
            // which erasure would otherwise lose.
            apiResponse.setData(GsonHolder.createGson().fromJson(if (body == null) "" else body, object :
                TypeToken<ArrayList<Cloud>>() {
            }.type))
        } catch (e: Exception) {
            val bodyText: String = if (body != null) body else ""
            try {
                apiResponse.setData(bodyText as ArrayList<Cloud>)
            } catch (ignored: Exception) {
                apiResponse.setError(true)
            }
            e.printStackTrace()
        }
        return apiResponse
    }
}
