/*
 * Sends a form request and returns the reply as an ApiResponse typed as ServerJson, optionally
 * decoding the body into a class the caller chooses. startWith falls back to
 * Public_Data.downloadServerUrl when no url is given, builds the request through ApiClient, and
 * stores the token and raw text first. The body is parsed once as a ServerJson envelope, and that
 * one result drives both the invalid-auth handling and the error flag. The invalid-auth handling
 * may log an analytics event and clear the user session. Decoding the data is a separate later
 * step, so the error flag and the data are set independently.
 */
package app.network

import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2
import java.util.HashMap

class FetchServerJson(
    private val url: String?,
    private val client: HttpCaller,
    private val requestBuilder: okhttp3.FormBody.Builder,
    private val token: String?,
    private val type: Class<*>?
) {

    suspend fun startWith(): ApiResponse<ServerJson> {
        // An empty url counts as missing, the same as null. If Public_Data.downloadServerUrl is
        // also null, the !! below throws before any request is sent.
        val baseUrl = if (url.isNullOrEmpty()) Public_Data.downloadServerUrl else url

        val request = ApiClient.getInstance().addParams(requestBuilder, token)

        val rawBody: String? = client.execute(baseUrl!!, request)

        val apiResponse = ApiResponse<ServerJson>()
        apiResponse.setToken(token)
        apiResponse.setRawBody(rawBody)

        val bodyText = rawBody ?: ""

        // An invalid-auth error reply clears the user session
        val serverJsonError = try {
            QuizUtils.parseJson(ServerJson::class.java, bodyText)
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

        // When the envelope parse throws, this is null, which skips the auth check and leaves the
        // error flag false.
        if (serverJsonError != null && serverJsonError.IsError()) {
            try {
                if (serverJsonError.str != null &&
                    serverJsonError.str == ApiClient.getInstance().getAppName() &&
                    QuizUtils.hasUserName(Application.getInstance())
                ) {
                    try {
                        if (!token.isNullOrEmpty()) {
                            val eventParams = HashMap<String, String>()
                            eventParams[token] = DeviceIdProvider2.getDeviceId()
                            AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, eventParams)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    QuizUtils.clearUserSession(Application.getInstance())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            apiResponse.setError(serverJsonError != null && serverJsonError.IsError())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Deserialize body
        try {
            // With no type, Gson reads the body into ServerJson. A type equal to ServerJson goes
            // through QuizUtils.parseJson instead. Any other class is read by Gson and then cast,
            // so a result that is not a ServerJson throws and lands in the catch below.
            if (type == null) {
                val gson = GsonHolder.getInstance().createGson()
                val finalType = object : TypeToken<ServerJson>() {}.type
                apiResponse.setData(gson.fromJson(bodyText, finalType))
            } else {
                if (ServerJson::class.java.simpleName == "String") {
                    apiResponse.setData(bodyText as ServerJson)
                } else if (type == ServerJson::class.java) {
                    val parsed = QuizUtils.parseJson(type, bodyText)
                    apiResponse.setData(parsed as ServerJson?)
                } else {
                    val gson = GsonHolder.getInstance().createGson()
                    apiResponse.setData(gson.fromJson(bodyText, type) as ServerJson?)
                }
            }
        } catch (e: Exception) {
            // When deserializing throws, the raw text is cast as a last resort. A failure of that
            // cast leaves the data unset and sets the error flag.
            try {
                apiResponse.setData(if (rawBody != null) rawBody as ServerJson else "" as ServerJson)
            } catch (ex: Exception) {
                apiResponse.setError(true)
            }
            e.printStackTrace()
        }

        return apiResponse
    }
}
