/*
 * Posts category parameters through an HttpCaller and packages the reply text, its source and the
 * parsed data into an ApiResponse. The reply is first parsed as a ServerJson envelope. That sets
 * the server-error flag, and on an auth error it logs an event and clears the user session. A
 * second, independent parse fills the data, as QuizCatModel by default or as the class passed in.
 * Because each stage has its own catch, a failure in one leaves the later ones running.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.QuizCatModel
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

class QuizCatRequest {

    /**
     * The network call itself is not wrapped, so its exceptions reach the caller. All later
     * parsing failures are caught here.
     */
    suspend fun invokeFromCreate(
        finalUrl: String?,
        caller: HttpCaller,
        builder: okhttp3.FormBody.Builder,
        source: String?,
        responseDataType: Class<*>?
    ): ApiResponse<Any?> {
        // An empty or null finalUrl means the shared download server URL is used.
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
                            // Nothing is logged without a source, since source is the key in the
                            // event's parameter map.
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
                        // The session is cleared regardless of logging errors, which the inner try
                        // absorbs.
                        QuizUtils.clearUserSession(Application.instance)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // json stays null whenever envelope parsing threw, and in that case this flag is
                // false.
                setServerError(json?.IsError() == true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A null responseDataType makes Gson decode into QuizCatModel via the nested
                // token.
                if (responseDataType == null) {
                    setData(
                        GsonHolder.instance.createGson().fromJson(response ?: "", QuizCatTypeToken().type)
                    )
                } else {
                    if (QuizCatModel::class.java.simpleName == "String") setData(
                        (response ?: "") as Any as QuizCatModel?
                    )
                    else if (responseDataType == ServerJson::class.java) setData(
                        QuizUtils.parseJson(
                            responseDataType, response ?: ""
                        )
                    )
                    else setData(
                        GsonHolder.instance.createGson()
                            .fromJson(response ?: "", responseDataType)
                    )
                }
            } catch (e: Exception) {
                try {
                    setData((response ?: "") as Any as QuizCatModel?)
                } catch (ex: Exception) {
                    // ignore
                }
                e.printStackTrace()
            }
        }

        return apiResponse
    }

    /**
     * The subclass gives Gson the full generic type at runtime for the default decode.
     */
    class QuizCatTypeToken : TypeToken<QuizCatModel?>()
}
