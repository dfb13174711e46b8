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
import okhttp3.p_2
import okhttp3.MediaType
import okhttp3.v_2
import okhttp3.RequestBody

class TicketApi {
    companion object {
        @JvmStatic
        val instance = TicketApi()
    }

    /**
     * Anonymous subclass so TypeToken captures ResponseSendMessage as the target type for Gson.
     */
    private class SendMessageTypeToken : TypeToken<ResponseSendMessage>()

    suspend fun sendRequest(
        method: Method, client: RequestExecutor,
        apiBody: p_2.a_2?,
        apiPath: String,
        header: v_2.a_2?
    ): UploadResult = try {
        /**
         * Only failures from this call reach the outer catches, because every later step catches
         * its own exceptions.
         */
        val response: ApiResponse = client.execute(method, apiPath, apiBody?.b(), header?.c());
        val uploadResult = UploadResult()
        uploadResult.body = response.body
        var serverJson: ServerJson? = null
        try {
            // A null body is parsed as an empty string, and any parse failure leaves serverJson
            // null.
            serverJson = JsonUtil.fromJson(ServerJson::class.java, response.body ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // isError stays false when the body could not be read as ServerJson.
            uploadResult.isError = serverJson?.IsError() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Gson returns null for an empty string, so data is null when the response has no
            // body.
            uploadResult.data = Gson().fromJson(response.body ?: "", SendMessageTypeToken().type)
        } catch (ex: Exception) {
            try {

                uploadResult.data = (response as ResponseSendMessage)
            } catch (ex: Exception) {

            }
            ex.printStackTrace()
        }
        try {
            // statusCode is set even when every parsing step above failed.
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

    /**
     * Same steps and exception mapping as sendRequest.
     */
    suspend fun sendMessage(
        method: Method, client: RequestExecutor,
        apiBody: p_2.a_2?,
        apiPath: String,
        header: v_2.a_2?
    ): UploadResult = try {
        val response: ApiResponse = client.execute(method, apiPath, apiBody?.b(), header?.c());
        val uploadResult = UploadResult()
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

    class ProgressFileRequestBody(
            private val mediaType: MediaType,
            private val length: Long,
            private val file: File,
            private val listener: ((Int) -> Unit)?
    ) : RequestBody() {
        override fun contentLength(): Long {
            return length
        }

        override fun contentType(): MediaType {
            return mediaType
        }

        override fun writeTo(sink: BufferedSink) {
            val stream =  FileInputStream(file)
            // The listener fires once per chunk of at most 8192 bytes.
            val buffer = ByteArray(8192)

            // read file and write to the Sink, reporting the percentage written
            var read: Int
            var uploaded = 0L
            try {
                while (stream.read(buffer).also { read = it } != -1) {
                    sink.write(buffer, 0, read)
                    uploaded += read.toLong()
                    // Percent of the declared length, truncated: 8192 of 16384 bytes gives 50.
                    val percentage = (uploaded.toFloat() / this.length * 100).toInt()
                    listener?.invoke(percentage)
                }
            } catch (e: Exception) {
                Log.e("errorUpload", "writeTo: " + e.message)
            } finally {
                // Closed in finally so the stream is released on failure too.
                stream.close()
            }
        }

    }
}
