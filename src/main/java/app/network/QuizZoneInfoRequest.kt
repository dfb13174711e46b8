/*
 * Fetches zone info by sending the form body from ApiClient.addParams through the given
 * HttpCaller, then wraps the reply in an ApiResponse. The text is parsed as a ServerJson envelope,
 * which sets the server-error flag and handles an auth error by logging an event and clearing the
 * session. It is parsed again for the data, as QuizZoneInfo by default or as a class the caller
 * chooses. Separate try blocks keep a failure in one stage from skipping the others.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.QuizZoneInfo
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

class QuizZoneInfoRequest {

    /**
     * Only the body building and the network call can throw out of this method. Later stages
     * swallow their errors and still return the wrapper.
     */
    suspend fun invokeFromCreate(
        finalUrl: String?,
        caller: HttpCaller,
        builder: okhttp3.FormBody.Builder,
        source: String?,
        responseDataType: Class<*>?
    ): ApiResponse<Any?> {
        // Null and empty finalUrl values both select the shared download server URL.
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
                            // The event's single parameter maps source to the device id, so it is
                            // only sent when a source exists.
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
                        // The session is still cleared when analytics throws, because that error
                        // is handled just above.
                        QuizUtils.clearUserSession(Application.instance)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // If the envelope could not be parsed, json is null and this stores false.
                setServerError(json?.IsError() == true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A missing type means Gson decodes into QuizZoneInfo through the nested token.
                if (responseDataType == null) {
                    setData(
                        GsonHolder.instance.createGson().fromJson(
                            response ?: "",
                            QuizZoneInfoTypeToken().type
                        )
                    )
                } else {
                    if (QuizZoneInfo::class.java.simpleName == "String") setData(
                        (response ?: "") as Any as QuizZoneInfo?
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
                    setData((response ?: "") as Any as QuizZoneInfo?)
                } catch (ex: Exception) {
                    // ignore
                }
                e.printStackTrace()
            }
        }

        return apiResponse
    }

    /**
     * The TypeToken subclass preserves the generic target type so Gson can use it at runtime.
     */
    class QuizZoneInfoTypeToken : TypeToken<QuizZoneInfo?>()
}
