/*
 * Runs a delete-ready-answer call through the given RequestExecutor and packs the reply into an
 * UploadResult. Body, error flag, typed data and status code are each set in their own try block,
 * so one failing step only leaves its field unset. Only failures of the call itself reach the
 * outer handlers, which map them to the app's exception types.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseDeleteReadyAnswer
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.v_2
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal object DeleteReadyAnswerRequest{

    suspend operator fun invoke(method: Method,
                                client: RequestExecutor,
                                body: FormBody.Builder?,
                                url: String,
                                headers: v_2.a_2?): UploadResult<ResponseDeleteReadyAnswer>
    {
        try {
            // Body and headers are built only when given, so a null builder or null headers reach
            // the executor as null.
            val response = client.execute(method, url, body?.build(), headers?.c())
            val result = UploadResult<ResponseDeleteReadyAnswer>()
            result.setBody(response.body)
            var error: ServerJson? = null
            try {
                val json = response.body ?: ""
                error = GsonHolder.fromJson(ServerJson::class.java, json)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                // False both when the ServerJson parse failed and left error null, and when
                // IsError() reports no error.
                result.setError(error != null && error.IsError())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                val json = response.body ?: ""
                // The TypeToken subclass carries the full generic type to Gson, and a null body is
                // parsed as an empty string.
                result.setData(Gson().fromJson(json, DeleteReadyAnswerTypeToken().type))
            } catch (e: java.lang.Exception) {
                try {
                    result.setData(response as ResponseDeleteReadyAnswer)
                }catch (ignored:Exception){}
                e.printStackTrace()
            }
            try {
                result.setStatusCode(response.code)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return result
        } catch (e: ConnectException) {
            // Network failures are reported as a missing connection
            throw NoConnectionException()
        } catch (e: UnknownHostException) {
            throw NoConnectionException()
        } catch (e: SocketTimeoutException) {
            throw NoConnectionException()
        } catch (e: ProtocolException) {
            throw ProtocolErrorException()
        } catch (e: CancellationException) {
            // Coroutine cancellation uses this exception type, so a cancelled call ends as
            // RequestCancelledException.
            throw RequestCancelledException()
        } catch (e: java.lang.Exception) {
            // Kept after the specific handlers so that they match first.
            throw RequestFailedException()
        }
    }
}
