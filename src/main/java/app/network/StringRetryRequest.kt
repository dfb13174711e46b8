/*
 * Runs a form request on the given URL and returns an ApiResponse of String. The HttpCaller
 * returns the body after ApiClient.addParams has added the shared parameters. A ServerJson parse
 * of that body drives two things: clearing the signed-in session when the rejection names this
 * app, and the error flag. The data field is then filled by a Gson String decode, or by the raw
 * body when decoding throws.
 */
package app.network

import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2
import java.util.HashMap

internal class StringRetryRequest(
    private val caller: HttpCaller, 
    private val url: String, 
    private val builder: okhttp3.FormBody.Builder, 
    private val tag: String?
) {
    suspend fun runSuspend(): ApiResponse<String> {
        val req = ApiClient.addParams(builder, tag)
        val body = caller.execute(url, req)
        
        val r = ApiResponse<String>().apply {
            this.tag = this@StringRetryRequest.tag
            this.body = body
        }

        var js: ServerJson? = null
        
        try {
            val b = body ?: ""
            // If this throws, js stays null, so the session is left alone and error stays false.
            js = QuizUtils.parseJson(ServerJson::class.java, b)
            // The server rejected this app's auth: report it and drop the signed-in session
            if ((js != null) && js.IsError()) {
                // Both a matching app name in str and a stored user name are needed before
                // anything runs.
                if ((js.str != null) && (js.str == ApiClient.getAppName())) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        // Kept in a separate try so that analytics errors cannot prevent the
                        // session clear.
                        try {
                            if ((tag != null) && tag.isNotEmpty()) {
                                val m = HashMap<String, String>().apply { 
                                    put(tag, DeviceIdProvider2.getDeviceId()) 
                                }
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, m)
                            }
                        } catch (e: Exception) { 
                            e.printStackTrace() 
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            }
        } catch (e: Exception) { 
            e.printStackTrace() 
        }

        try {
            // Stays false whenever the body did not parse into ServerJson.
            // Slip mended: the error flag was stored under success.
            r.error = (js != null) && js.IsError()
        } catch (e: Exception) { 
            e.printStackTrace() 
        }

        try {
            // On a Gson exception the raw body becomes data instead, with a null body turned into
            // an empty string.
            r.data = GsonHolder.createGson().fromJson(body ?: "", StringRetryTypeToken().type)
        } catch (e: Exception) {
            try {
                r.data = body ?: ""
            } catch (e2: Exception) { }
            e.printStackTrace()
        }

        return r
    }
}
