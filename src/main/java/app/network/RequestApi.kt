package app.network

import android.app.Activity
import android.util.Log
import app.device.DeviceIdProvider2
import app.helper.QuizUtils
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.GCMIntentService
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.QuizUser
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.model.Transaction
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import ir.lorritro.quiz.tools.DebugPrinter
import network.ApiResponse

/**
 * Groups the request wrappers. Each runWith sends one request, wraps the raw body in an
 * ApiResponse with its tag, sets the error flag and stores parsed data. Failures in parsing,
 * analytics and session clearing are caught and printed. Exceptions from addParams or execute are
 * not caught here.
 */
class RequestApi(
) {

    /**
     * Always posts to Public_Data.QBaseURL with the tag "check". It is the only call that passes
     * extra to execute, and it builds its own client.
     */
    class AuthCheckCall(
            private val builder: okhttp3.p_2.a_2,
            private val extra: String?,
    ) {

        suspend fun runWith(): ApiResponse {
            val client = getClient()
            val additionalParams = ApiClient.addParams(builder, "check")
            val responseString = client.execute(Public_Data.QBaseURL, additionalParams, extra)

            val apiResponse = ApiResponse()
            apiResponse.setTag("check")
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError()) {
                    var shouldLogout = false

                    // A server error whose str equals the app name is the only case treated as
                    // invalid auth. Other errors just set the error flag and leave the session
                    // alone.
                    if (errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                        if (QuizUtils.hasUserName(Application.getInstance())) {
                            shouldLogout = true
                            try {
                                if ("check".isNotEmpty()) {
                                    val pairs: MutableMap<String, String> = HashMap()
                                    pairs["check"] = DeviceIdProvider2.getDeviceId()
                                    AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    if (shouldLogout) {
                        // Clearing happens after the analytics event, and outside its try, so a
                        // failed event log never prevents the logout. It is skipped when no user
                        // name is stored.
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Taken from errorJson, not from the try above. If parseJson threw, errorJson stays
            // null and the response is not flagged as an error. A throw during logout after a
            // successful parse still leaves the flag set.
            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                // A null body is parsed as "". Gson yields null for empty input, so data ends up
                // null rather than falling back.
                apiResponse.setData(gson.fromJson(responseString ?: "", StringCallType().getType()))
            } catch (e: Exception) {
                // Fallback keeps the raw body as data. Any exception from the fallback itself is
                // ignored, so runWith still returns a response.
                try {
                    apiResponse.setData(responseString ?: "")
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        /**
         * The subclass captures the generic type at runtime, since a plain class literal would
         * lose it to erasure.
         */
        private class StringCallType : TypeToken<String?>()
    }

    class ServerJsonCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.p_2.a_2,
            private val tag: String?
    ) {

        suspend fun runWith(): ApiResponse {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                // The tag is used as the event parameter key, mapped to the device
                                // id. With a null or empty tag the event is skipped, but the
                                // session below is still cleared.
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                apiResponse.setData(gson.fromJson(responseString ?: "", StringTypeGroup().type))
            } catch (e: Exception) {
                try {
                    apiResponse.setData(responseString ?: "")
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }
    }

    /**
     * Typed ServerJson call that threads the appropriate response model class so the
     * parse step instantiates the correct model instead of the base ServerJson.
     */
    class TypedServerJsonCall internal constructor(
            private val url: String?,
            private val client: RequestInterceptor,
            private val builder: okhttp3.p_2.a_2,
            private val tag: String?,
            private val responseClass: Class<*>?
    ) {
        suspend fun runWith(): ApiResponse {
            // A null or empty url falls back to Public_Data.QBaseURL. The !! throws if that is
            // null too.
            val targetUrl = (if (url != null && url.isNotEmpty()) url else Public_Data.QBaseURL)!!
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(targetUrl, additionalParams)

            val apiResponse = ApiResponse()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Branches are tried in order. With no responseClass, the body is read as
                // ServerJson through Gson. With ServerJson::class.java, it goes through
                // QuizUtils.parseJson, the same path as the error check. Any other class is handed
                // straight to Gson.
                if (responseClass == null) {
                    val gson = GsonHolder.createGson()
                    apiResponse.setData(gson.fromJson(responseString ?: "", ServerJsonType().type))
                } else if (ServerJson::class.java.simpleName == "String") {
                    apiResponse.setData((responseString ?: "") as ServerJson)
                } else if (responseClass == ServerJson::class.java) {
                    apiResponse.setData(QuizUtils.parseJson(responseClass, responseString ?: ""))
                } else {
                    val gson = GsonHolder.createGson()
                    apiResponse.setData(gson.fromJson(responseString ?: "", responseClass))
                }
            } catch (e: Exception) {
                try {
                    apiResponse.setData((responseString ?: "") as ServerJson)
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        private class ServerJsonType : TypeToken<ServerJson?>()
    }

    class StringCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.p_2.a_2,
            private val tag: String?
    ) {

        suspend fun runWith(): ApiResponse {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                apiResponse.setData(gson.fromJson(responseString ?: "", StringCallType().type))
            } catch (e: Exception) {
                try {
                    apiResponse.setData(responseString ?: "")
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        private class StringCallType : TypeToken<String?>()
    }

    class TransactionListCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.p_2.a_2,
            private val tag: String?
    ) {
        suspend fun runWith(): ApiResponse {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                apiResponse.setData(gson.fromJson<List<Transaction>>(
                        responseString ?: "", TransactionListType().type))
            } catch (e: Exception) {
                try {
                    apiResponse.setData((responseString ?: "") as List<Transaction>)
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        /**
         * TypeToken keeps the List<Transaction> element type so Gson builds Transaction objects
         * instead of maps.
         */
        private class TransactionListType : TypeToken<List<Transaction>?>()
    }

    class QuizUserListCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.p_2.a_2,
            private val tag: String?
    ) {
        suspend fun runWith(): ApiResponse {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                apiResponse.setData(gson.fromJson<ArrayList<QuizUser>>(responseString
                        ?: "", QuizUserListType().type))
            } catch (e: Exception) {
                try {
                    apiResponse.setData((responseString ?: "") as ArrayList<QuizUser>)
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        /**
         * Elements and the list are nullable, so a JSON null element or body does not fail the
         * parse.
         */
        private class QuizUserListType : TypeToken<ArrayList<QuizUser?>?>()
    }

    class DeviceRegistrationCallback(private val activity: Activity) :
            ResponseListener<ApiResponse> {
        override fun handleResponse(response: ApiResponse) {
            try {
                DebugPrinter.print("DeviceID With Hello_Quiz:$response")
                // toInt throws on a non-numeric result. The catch below swallows that, so
                // pendingState, both prefs and token registration are all skipped in that case.
                val state = response.getResult().toInt()
                Public_Data.pendingState = state
                // Stored under "DeviceID" before token registration starts, so registration runs
                // only after a successful store.
                EncryptedPrefs.putString2(activity, "DeviceID", response.getResult())
                EncryptedPrefs.putInt(activity, "Issue95", 1)

                // Runs last and only when every earlier step succeeded. Any exception from it is
                // also swallowed.
                GCMIntentService.fetchTokenAndRegister(activity)
            } catch (e: Exception) {
            }
        }
    }

    class ErrorLogCallback : ErrorCallback {
        override fun onError(throwable: Throwable) {
            // Only the message is logged, with no stack trace. A throwable without a message logs
            // "onError: null".
            Log.e("errorHelloBaham", "onError: " + throwable.message)
        }
    }

    companion object {
        /**
         * A new RequestInterceptor per call. Nothing is shared between AuthCheckCall invocations.
         */
        private fun getClient(): RequestInterceptor {
            return RequestInterceptor()
        }
    }
}
