/*
 * Sends one form request through a RequestExecutor and packs the reply into an UploadResult
 * holding the raw body, an error flag, the parsed ResponseSendMessage and the status code. Both
 * methods run the same steps in the same order: execute the call, read the error flag from a
 * ServerJson parse, parse the body again with Gson, then copy the code. Each step has its own
 * catch, so when one step fails its field keeps its default and the later steps still run.
 */
package app.remote.request

import android.util.Log
import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.models.api.caht.ResponseSendMessage
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okio.BufferedSink
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.v_2
import okhttp3.RequestBody

class TicketApi {
    companion object {
        @JvmStatic
        val instance = TicketApi()
    }

    /**
     * The subclass keeps the generic type at runtime, so Gson knows to build a
     * ResponseSendMessage.
     */
    private class SendMessageTypeToken : TypeToken<ResponseSendMessage>()

    suspend fun sendRequest(
        method: Method, client: RequestExecutor,
        apiBody: FormBody.Builder?,
        apiPath: String,
        header: v_2.a_2?
    ): UploadResult<ResponseSendMessage> = try {
        /**
         * A null builder or header is passed on as null, so build() only runs when a builder is
         * given.
         */
        val response: ApiResponse = client.execute(method, apiPath, apiBody?.build(), header?.c());
        val uploadResult = UploadResult<ResponseSendMessage>()
        uploadResult.body = response.body
        var serverJson: ServerJson? = null
        try {
            serverJson = JsonUtil.fromJson(ServerJson::class.java, response.body ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // When the ServerJson parse above failed, serverJson is null and the flag falls back
            // to false.
            uploadResult.isError = serverJson?.IsError() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Gson returns null for an empty body, so a missing body leaves data null without
            // throwing.
            uploadResult.data = Gson().fromJson(response.body ?: "", SendMessageTypeToken().type)
        } catch (ex: Exception) {
            try {

                uploadResult.data = (response as ResponseSendMessage)
            } catch (ex: Exception) {

            }
            ex.printStackTrace()
        }
        try {
            // Set last, so a parse failure above never prevents the status code from being
            // recorded.
            uploadResult.statusCode = response.code
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        uploadResult
    } catch (exc: ConnectException) {
        throw CoroutineSuspendError()
    } catch (exc: UnknownHostException) {
        throw CoroutineSuspendError()
    } catch (exc: SocketTimeoutException) {
        throw CoroutineSuspendError()
    } catch (exc: ProtocolException) {
        throw CoroutineAbortError()
    } catch (exc: CancellationException) {
        throw CoroutineFaultError()
    } catch (exc: Exception) {
        throw CoroutineStateError()
    }

    suspend fun sendMessage(
        method: Method, client: RequestExecutor,
        apiBody: FormBody.Builder?,
        apiPath: String,
        header: v_2.a_2?
    ): UploadResult<ResponseSendMessage> = try {
        // Same steps as sendRequest, and the same exception mapping below.
        val response: ApiResponse = client.execute(method, apiPath, apiBody?.build(), header?.c());
        val uploadResult = UploadResult<ResponseSendMessage>()
        uploadResult.body = response.body
        var serverJson: ServerJson? = null
        try {
            serverJson = JsonUtil.fromJson(ServerJson::class.java, response.body ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            uploadResult.isError = serverJson?.IsError() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            uploadResult.data = Gson().fromJson(response.body ?: "", SendMessageTypeToken().type)
        } catch (ex: Exception) {
            try {

                uploadResult.data = (response as ResponseSendMessage)
            } catch (ex: Exception) {

            }
            ex.printStackTrace()
        }
        try {
            uploadResult.statusCode = response.code
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        uploadResult
    } catch (exc: ConnectException) {
        throw CoroutineSuspendError()
    } catch (exc: UnknownHostException) {
        throw CoroutineSuspendError()
    } catch (exc: SocketTimeoutException) {
        throw CoroutineSuspendError()
    } catch (exc: ProtocolException) {
        throw CoroutineAbortError()
    } catch (exc: CancellationException) {
        throw CoroutineFaultError()
    } catch (exc: Exception) {
        throw CoroutineStateError()
    }
}
