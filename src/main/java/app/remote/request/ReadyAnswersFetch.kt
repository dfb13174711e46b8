/*
 * Sends one HTTP request through RequestExecutor and wraps the reply in an UploadResult of
 * ResponseReadyAnswers. The raw body is stored first and then read twice: once as ServerJson to
 * set isError, and once by Gson into the typed data. Each parsing step catches its own failure, so
 * a body that does not parse still returns a result with the other fields set. Network failures
 * are turned into this package's own exception types.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.v_2
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

private suspend fun runCoroutine(method: Method, requestExecutor: RequestExecutor,
                                 requestBodyBuilder: FormBody.Builder?, url: String, headersBuilder: v_2.a_2?): UploadResult<ResponseReadyAnswers> {
    try {
        // Null builders pass null through to execute, so the body and headers are optional.
        val response = requestExecutor.execute(method, url, requestBodyBuilder?.build(), headersBuilder?.c())
        val result = UploadResult<ResponseReadyAnswers>()
        result.body = response.body
        //validate the error
        var serverJSON: ServerJson? = null
        try {
            // A null body is parsed as an empty string rather than being skipped.
            val content = response.body ?: ""
            serverJSON = JsonUtil.fromJson(ServerJson::class.java, content)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        //define the error variable
        try { result.isError = serverJSON != null && serverJSON!!.IsError() } catch (e: Exception) {
            e.printStackTrace()
        }
        // The anonymous TypeToken keeps the generic type for Gson, so it returns a
        // ResponseReadyAnswers instead of a plain map.
        try { result.data = Gson().fromJson(response.body ?: "", object : TypeToken<ResponseReadyAnswers>() {}.type) } catch (e: Exception) {
            try { result.data = response as ResponseReadyAnswers } catch (ex: Exception) { }
            e.printStackTrace()
        }
        try { result.statusCode = response.code } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    } catch (e: ConnectException) {
        throw NoConnectionException()
    } catch (e: UnknownHostException) {
        throw NoConnectionException()
    } catch (e: SocketTimeoutException) {
        throw NoConnectionException()
    } catch (e: ProtocolException) {
        throw ProtocolErrorException()
    } catch (e: CancellationException) {
        throw RequestCancelledException()
    } catch (e: Exception) {
        throw RequestFailedException()
    }
}
