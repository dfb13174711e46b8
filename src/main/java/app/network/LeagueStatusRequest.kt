/*
 * Sends a league status request and turns the reply into an ApiResponse. The body comes from
 * ApiClient.addParams and goes out through the supplied HttpCaller. The raw text is parsed once as
 * a ServerJson envelope, to set the server-error flag and to spot an auth error that logs an event
 * and clears the session. It is parsed again as the payload: a LeagueStatusResponse unless the
 * caller names another class. Separate catches let each stage run even if an earlier one throws.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.LeagueStatusResponse
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

class LeagueStatusRequest {

    /**
     * Exceptions can escape only from building the body or from caller.execute. Parsing errors are
     * caught inside, so callers always get an object once the call returns text.
     */
    suspend fun invokeFromCreate(
        finalUrl: String?,
        caller: HttpCaller,
        builder: okhttp3.FormBody.Builder,
        source: String?,
        responseDataType: Class<*>?
    ): ApiResponse<Any?> {
        // When finalUrl is null or empty, the shared download server URL is used instead.
        val url = if (!finalUrl.isNullOrEmpty()) finalUrl else Public_Data.downloadServerUrl
        val body = ApiClient.addParams(builder, source)

        val response: String? = caller.execute(url, body)

        val apiResponse = ApiResponse<Any?>().apply {
            setSource(source)
            setResponse(response)
            var json: ServerJson? = null
            try {
                json = QuizUtils.parseJson(
                    ServerJson::class.java,
                    response ?: ""
                )
                // An error carrying the app name means invalid auth: report it and clear the session
                if (json?.IsError() == true && json.str != null && json.str == ApiClient.appName) {
                    if (QuizUtils.hasUserName(Application.instance)) {
                        try {
                            // The analytics map pairs source with the device id, so the event is
                            // skipped when source is missing.
                            if (!source.isNullOrEmpty()) {
                                AppAnalytics.logEventWithParams(
                                    AppEvents.InvalidAuth, hashMapOf(
                                        source to DeviceIdProvider2.getDeviceId()
                                    )
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        // The session is cleared even if the analytics call failed, because that
                        // failure is caught just above.
                        QuizUtils.clearUserSession(Application.instance)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // This is decided apart from the payload decode. For an unparsable reply, json is
                // null and the flag is false.
                setServerError(json?.IsError() == true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Without an explicit type, Gson targets LeagueStatusResponse through the nested
                // type token.
                if (responseDataType == null) {
                    setData(
                        GsonHolder.instance.createGson().fromJson(
                            response ?: "",
                            LeagueStatusTypeToken().type
                        )
                    )
                } else {
                    if (LeagueStatusResponse::class.java.simpleName == "String") setData(
                        (response ?: "") as Any as LeagueStatusResponse?
                    )
                    else if (responseDataType == ServerJson::class.java) setData(
                        QuizUtils.parseJson(
                            responseDataType, response ?: ""
                        )
                    )
                    else setData(
                        GsonHolder.instance.createGson().fromJson(response ?: "", responseDataType)
                    )
                }
            } catch (e: Exception) {
                try {
                    setData((response ?: "") as Any as LeagueStatusResponse?)
                } catch (ex: Exception) {
                    // ignore
                }
                e.printStackTrace()
            }
        }

        return apiResponse
    }

    /**
     * This token carries the full generic type to Gson at runtime for the default decode.
     */
    class LeagueStatusTypeToken : TypeToken<LeagueStatusResponse?>()
}
