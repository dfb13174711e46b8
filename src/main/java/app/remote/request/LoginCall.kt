/*
 * Performs one request through RequestExecutor and returns an UploadResult<ResponseLogin>. The
 * result carries the raw body, the status code, an isError flag taken from ServerJson and the
 * payload parsed with LoginTypeToken. Parse problems are printed and swallowed. Only failures of
 * the request or of building the result are rethrown, as coroutine error types keyed on the
 * exception class.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ResponseLogin
import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.FormBody
import okhttp3.v_2

suspend fun LoginCall(method: Method, client: RequestExecutor, requestBody: FormBody.Builder?, url: String, headers: v_2.a_2?): UploadResult<ResponseLogin> {
    try {
        val response = client.execute(
            method,
            url,
            requestBody?.build(),
            headers?.c()
        )
        val result = UploadResult<ResponseLogin>()
        result.body = response.body
        var json: ServerJson? = null
        try {
            // Empty text stands in for a missing body; if parsing throws, json stays null and the
            // flag below is false.
            json = JsonUtil.parse(
                ServerJson::class.java,
                if (null != response.body) response.body else ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            result.isError = json != null && json.IsError()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Gson returns null for an empty body, so data stays null when the server sent
            // nothing.
            result.data = Gson().fromJson(
                    if (null != response.body) response.body else "",
                    LoginTypeToken().getType()
            )
        } catch (e: Exception) {
            // Fall back to the raw response as the payload
            try {
                result.data = response as ResponseLogin
            } catch (ignored: Exception) {

            }
            e.printStackTrace()

        }
        result.setStatusCode(response.code)
        return result
    } catch (e: ConnectException) {
        throw CoroutineSuspendError()
    } catch (e: UnknownHostException) {
        throw CoroutineSuspendError()
    } catch (e: SocketTimeoutException) {
        throw CoroutineSuspendError()
    } catch (e: ProtocolException) {
        throw CoroutineAbortError()
    } catch (e: CancellationException) {
        // Kotlin coroutine cancellation on the JVM uses this same class, so it becomes
        // CoroutineFaultError instead of propagating.
        throw CoroutineFaultError()
    } catch (e: Exception) {
        throw CoroutineStateError()
    }
}
