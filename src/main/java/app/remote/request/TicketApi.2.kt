/*
 * Sends requests through a RequestExecutor and turns each response into an UploadResult that holds
 * the raw body, an error flag, typed data and the status code. Each fetch method builds the
 * optional form body and headers just before calling execute, then fills the result one field at a
 * time. The body is parsed twice: once as a ServerJson envelope only to read its error flag, and
 * once into the target type through one of the nested TypeToken classes. Failures of the call
 * itself are mapped to the app's exception types, while parsing failures are logged without ending
 * the call.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.models.api.caht.ResponseMessagesList
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers
import com.example.myquizesupport.models.api.faq.ResponseFAQSList
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.FormBody
import okhttp3.v_2

object TicketApi {

    /**
     * Every field is set inside its own try block, so a body that is not valid JSON still returns
     * a result with the raw body and status code. Only exceptions from execute or from creating
     * the result reach the outer catch clauses.
     */
    suspend fun fetchFaqs(method: Method, client: RequestExecutor, requestBodyBuilder: FormBody.Builder?, endPoint: String, headerBuilder: v_2.a_2?): UploadResult<ResponseFAQSList> {
        // Request failures are rethrown as the app's own exception types
        try {
            val response = client.execute(method, endPoint, requestBodyBuilder?.build(), headerBuilder?.c())
            val result = UploadResult<ResponseFAQSList>()
            result.setBody(response.body)
            // The envelope is read only for its error flag. If parsing throws, serverJson becomes
            // null and the flag falls back to false.
            var serverJson: ServerJson?
            try {
                serverJson = JsonUtil.fromJson(ServerJson::class.java, response.body ?: "")
            } catch (e: Exception) {
                serverJson = null
                e.printStackTrace()
            }
            try {
                result.setError(serverJson?.IsError() ?: false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The TypeToken subclass carries the full generic type to Gson, which a plain
                // class literal could not express.
                result.setData(
                    Gson().fromJson(
                        response.body ?: "",
                        FaqListTypeToken().type
                    )
                )
            } catch (e: Exception) {
                try {
                    result.setData(response as ResponseFAQSList)
                } catch (e: Exception) {}
                e.printStackTrace()
            }
            try {
                result.setStatusCode(response.code)
            } catch (e: Exception) {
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

    /**
     * Runs the same steps as fetchFaqs and differs only in the target type and its token, so a
     * change to one parsing path may be needed in both.
     */
    suspend fun fetchMessages(method: Method, client: RequestExecutor, requestBodyBuilder: FormBody.Builder?, endPoint: String, headerBuilder: v_2.a_2?): UploadResult<ResponseMessagesList> {
        // Request failures are rethrown as the app's own exception types
        try {
            val response = client.execute(method, endPoint, requestBodyBuilder?.build(), headerBuilder?.c())
            val result = UploadResult<ResponseMessagesList>()
            result.setBody(response.body)
            var serverJson: ServerJson?
            try {
                serverJson = JsonUtil.fromJson(ServerJson::class.java, response.body ?: "")
            } catch (e: Exception) {
                serverJson = null
                e.printStackTrace()
            }
            try {
                result.setError(serverJson?.IsError() ?: false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                result.setData(
                    Gson().fromJson(
                        response.body ?: "",
                        MessagesListType().type
                    )
                )
            } catch (e: Exception) {
                try {
                    result.setData(response as ResponseMessagesList)
                } catch (e: Exception) {}
                e.printStackTrace()
            }
            try {
                result.setStatusCode(response.code)
            } catch (e: Exception) {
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

    /**
     * Subclassing TypeToken keeps the generic argument available at runtime despite erasure, and
     * Gson reads it through the type property.
     */
    class FaqListTypeToken : TypeToken<ResponseFAQSList>()

    class MessagesListType : TypeToken<ResponseMessagesList>()

    /**
     * Token for ResponseReadyAnswers, built the same way as the two tokens above.
     */
    class ReadyAnswersListType : TypeToken<ResponseReadyAnswers>()
}
