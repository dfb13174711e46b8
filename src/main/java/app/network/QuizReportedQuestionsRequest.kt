/*
 * Requests the reported-questions data and returns it wrapped in an ApiResponse.
 * ApiClient.addParams builds the body, and the supplied HttpCaller sends it. The reply text is
 * parsed as a ServerJson envelope to set the server-error flag, and an auth error there logs an
 * event and clears the user session. A second parse fills the data, as QuizReportedQuestionsModel
 * unless a target class is given. Each stage is wrapped separately, so an exception in one does
 * not skip the rest.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.QuizReportedQuestionsModel
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2

class QuizReportedQuestionsRequest {

    /**
     * Exceptions can leave only from body building and caller.execute. Every parsing step after
     * that is caught, so malformed text still produces a result object.
     */
    suspend fun invokeFromCreate(
        finalUrl: String?,
        caller: HttpCaller,
        builder: okhttp3.FormBody.Builder,
        source: String?,
        responseDataType: Class<*>?
    ): ApiResponse<Any?> {
        // A null or empty finalUrl is replaced by the shared download server URL.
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
                            // Logging needs a non-empty source, because source is paired with the
                            // device id as the event's only parameter.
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
                        // This runs even if logging failed, since the enclosing inner try catches
                        // that error first.
                        QuizUtils.clearUserSession(Application.instance)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // This is computed from the envelope alone. A reply that failed to parse leaves
                // json null, so the flag is false.
                setServerError(json?.IsError() == true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // With no type supplied, Gson decodes into QuizReportedQuestionsModel using the
                // nested token.
                if (responseDataType == null) {
                    setData(
                        GsonHolder.instance.createGson().fromJson(
                            response ?: "",
                            QuizReportedQuestionsTypeToken().type
                        )
                    )
                } else {
                    if (QuizReportedQuestionsModel::class.java.simpleName == "String") setData(
                        (response ?: "") as Any as QuizReportedQuestionsModel?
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
                    setData((response ?: "") as Any as QuizReportedQuestionsModel?)
                } catch (ex: Exception) {
                    // ignore
                }
                e.printStackTrace()
            }
        }

        return apiResponse
    }

    /**
     * This keeps the model's generic type available to Gson at runtime for the default branch.
     */
    class QuizReportedQuestionsTypeToken : TypeToken<QuizReportedQuestionsModel?>()
}
