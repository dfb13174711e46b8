/*
 * Posts a form to a server and wraps the reply in an ApiResponse of GameStatus. runSuspend picks
 * the URL, has ApiClient.addParams finish the form, and sends it through the HttpCaller. It then
 * reads the body twice: first as ServerJson, to spot an auth rejection and set the error flag,
 * then into the data field by a route chosen from clazz. Each parse step has its own try block, so
 * a body that will not parse still comes back as a response carrying the tag and the raw body.
 */
package app.network

import app.helper.QuizUtils
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.GameStatus
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import network.ApiResponse
import app.device.DeviceIdProvider2
import java.util.HashMap

internal class GameStatusRequest(
    private val url: String?, 
    private val caller: HttpCaller, 
    private val builder: okhttp3.FormBody.Builder, 
    private val tag: String?, 
    private val clazz: Class<*>?
) {
    suspend fun runSuspend(): ApiResponse<GameStatus> {
        // A null url and an empty url both fall back to Public_Data.downloadServerUrl, which must
        // then be non-null or u!! throws.
        val u = if ((url != null) && url.isNotEmpty()) url else Public_Data.downloadServerUrl
        val req = ApiClient.addParams(builder, tag)
        val body = caller.execute(u!!, req)
        
        val r = ApiResponse<GameStatus>().apply {
            this.tag = this@GameStatusRequest.tag
            this.body = body
        }

        val b = body ?: ""
        var js: ServerJson? = null
        
        try {
            js = QuizUtils.parseJson(ServerJson::class.java, b)
            // The server rejected this app's auth: report it and drop the signed-in session
            if ((js != null) && js.IsError()) {
                // Only a rejection whose str equals the app name counts, and only while a user
                // name is stored.
                if ((js.str != null) && (js.str == ApiClient.getAppName())) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        // The analytics call has its own try, so a failure there still lets the
                        // session be cleared.
                        try {
                            // With a null or empty tag no event is logged, yet the session is
                            // still cleared.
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
            // No clazz means Gson decodes through the GameStatus type token, a ServerJson clazz
            // goes through QuizUtils.parseJson, and any other class goes straight to Gson.
            if (clazz == null) {
                r.data = GsonHolder.createGson().fromJson(b, GameStatusTypeToken().type)
            } else if (GameStatus::class.java.simpleName == "String") {
                r.data = (body ?: "") as GameStatus?
            } else if (clazz == ServerJson::class.java) {
                r.data = QuizUtils.parseJson(clazz, body ?: "") as GameStatus?
            } else {
                r.data = GsonHolder.createGson().fromJson(body ?: "", clazz as Class<GameStatus>)
            }
        } catch (e: Exception) {
            // The inner try keeps a failing fallback from escaping, which can leave data unset.
            try {
                r.data = (body ?: "") as GameStatus?
            } catch (e2: Exception) { }
            e.printStackTrace()
        }

        return r
    }
}
