/*
 * Performs one request through RequestExecutor and returns an UploadResult of ResponseTicketsList.
 * It holds the same raw body, isError, typed data and status code as the ready-answers fetch. Body
 * parsing failures are only printed, so callers receive partly filled results. Transport failures
 * are rethrown as NoConnectionException, ProtocolErrorException, RequestCancelledException or
 * RequestFailedException.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.models.api.caht.ResponseTicketsList
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.v_2
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

private suspend fun runCoroutine(method: Method, requestExecutor: RequestExecutor,
                                 requestBodyBuilder: FormBody.Builder?, url: String, headersBuilder: v_2.a_2?) : UploadResult<ResponseTicketsList> {
    try {
        val response = requestExecutor.execute(method, url, requestBodyBuilder?.build(), headersBuilder?.c())
        val result = UploadResult<ResponseTicketsList>()
        result.body = response.body
        //validate the error
        var serverJSON: ServerJson? = null
        try {
            val content = response.body ?: ""
            // The whole body is read as ServerJson only to learn whether the server reported an
            // error.
            serverJSON = JsonUtil.fromJson(ServerJson::class.java, content)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        //define the error variable
        try { result.isError = serverJSON != null && serverJSON!!.IsError() } catch (e: Exception) {
            e.printStackTrace()
        }
        // TicketsListTypeToken gives Gson the full target type. The typed data is read from the
        // same body text as ServerJson.
        try { result.data = Gson().fromJson(response.body ?: "", TicketsListTypeToken().type) } catch (e: Exception) {
            try { result.data = response as ResponseTicketsList } catch (ex: Exception) { }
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
        // Any exception not matched above, including a parsing failure inside execute, ends as
        // RequestFailedException.
        throw ProtocolErrorException()
    } catch (e: CancellationException) {
        throw RequestCancelledException()
    } catch (e: Exception) {
        throw RequestFailedException()
    }
}
