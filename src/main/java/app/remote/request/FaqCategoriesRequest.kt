/*
 * Fetches FAQ categories through the given RequestExecutor and returns them inside an
 * UploadResult. The raw body, an error flag taken from the ServerJson form of the reply, the
 * ResponseFAQSCategories data and the status code are filled step by step, each guarded alone.
 * Failures of the request itself are mapped to NoConnection, ProtocolError, RequestCancelled or
 * RequestFailed exceptions.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.models.api.faq.ResponseFAQSCategories
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.v_2
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal object FaqCategoriesRequest{

    suspend operator fun invoke(method: Method,
                                client: RequestExecutor,
                                body: FormBody.Builder?,
                                url: String,
                                headers: v_2.a_2?): UploadResult<ResponseFAQSCategories>
    {
        try {
            // A missing form builder or header set is passed on as null rather than built.
            val response = client.execute(method, url, body?.build(), headers?.c())
            val result = UploadResult<ResponseFAQSCategories>()
            result.setBody(response.body)
            var error: ServerJson? = null
            try {
                val json = response.body ?: ""
                // Parsing fails quietly here and leaves error null, which the next step treats as
                // no error.
                error = GsonHolder.fromJson(ServerJson::class.java, json)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                result.setError(error != null && error.IsError())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                val json = response.body ?: ""
                // The typed parse uses FaqCategoriesTypeToken so Gson sees ResponseFAQSCategories.
                // If that parse fails, the data field may stay unset.
                result.setData(Gson().fromJson(json, FaqCategoriesTypeToken().type))
            } catch (e: java.lang.Exception) {
                try {
                    result.setData(response as ResponseFAQSCategories)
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
            // Kotlin coroutine cancellation throws this same type, so a cancelled fetch becomes
            // RequestCancelledException.
            throw RequestCancelledException()
        } catch (e: java.lang.Exception) {
            // Reached by every other failure of execute because this handler is listed last.
            throw RequestFailedException()
        }
    }
}
