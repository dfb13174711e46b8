/*
 * Builds the form body through ApiClient.addParams, sends it with the given HttpCaller and wraps
 * the raw reply in an ApiResponse. The reply is read twice. First it is read as a ServerJson
 * envelope, which sets the error flag and can reset the user session on an auth error. Then it is
 * read as the payload, by default a LeagueQuizResponse. Each stage catches its own exceptions, so
 * one failed parse does not stop the next.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.LeagueQuizResponse
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

class LeagueQuizRequest {

    /**
     * Only exceptions from addParams or caller.execute leave this method. Everything after the
     * network call is caught, so a malformed reply still yields an ApiResponse.
     */
    suspend fun invokeFromCreate(
        finalUrl: String?,
        caller: HttpCaller,
        builder: okhttp3.FormBody.Builder,
        source: String?,
        responseDataType: Class<*>?
    ): ApiResponse<Any?> {
        // A null finalUrl and an empty one both fall back to the shared download server URL.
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
                            // Source becomes the map key and the device id its value, so no event
                            // is sent when source is null or empty.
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
                        // This still runs when logging throws, because the inner try above catches
                        // that failure first.
                        QuizUtils.clearUserSession(Application.instance)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // If the envelope parse failed, json stays null and the flag becomes false.
                setServerError(json?.IsError() == true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // With no type given, Gson decodes the reply into LeagueQuizResponse through the
                // nested token.
                if (responseDataType == null) {
                    setData(
                        GsonHolder.instance.createGson().fromJson(
                            response ?: "",
                            LeagueQuizTypeToken().type
                        )
                    )
                } else {
                    if (LeagueQuizResponse::class.java.simpleName == "String") setData(
                        (response ?: "") as Any as LeagueQuizResponse?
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
                    setData((response ?: "") as Any as LeagueQuizResponse?)
                } catch (ex: Exception) {
                    // ignore
                }
                e.printStackTrace()
            }
        }

        return apiResponse
    }

    /**
     * Subclassing TypeToken keeps the generic type at runtime, which the default Gson branch
     * needs.
     */
    class LeagueQuizTypeToken : TypeToken<LeagueQuizResponse?>()
}
