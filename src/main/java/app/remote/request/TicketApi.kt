/*
 * Sends a create request through a RequestExecutor and wraps the reply in an UploadResult, with
 * one private suspend function for tickets and one for ready answers. Each function prepares the
 * optional body and headers, runs the call, then fills body, isError, data and statusCode in that
 * order. Each of these steps has its own try, so a failed parse does not stop the later steps.
 * Only errors from preparing or running the request, or from the response cast, reach the outer
 * catches, which turn them into the app's own exception types.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ServerJson
import com.example.myquizesupport.models.api.caht.ResponseCreateTicket
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseCreateReadyAnswer
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseDeleteReadyAnswer
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import okhttp3.p_2
import okhttp3.v_2
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

object TicketApi {

    /**
     * Returns an UploadResult whose data is a ResponseCreateTicket decoded from the raw body; if
     * decoding fails, data is left unset rather than failing the call.
     */
    private suspend fun createTicketCall(
        httpMethod: Method?,
        client: RequestExecutor,
        requestBody: p_2.a_2?,
        headers: v_2.a_2?,
        apiPath: String?
    ): UploadResult<*> {
        // Any failure is mapped to the app's own network exceptions
        try {
            val body: p_2? = requestBody?.b()
            val headersToSend: v_2? = headers?.c()
            // The executor result must be an ApiResponse; any other type throws ClassCastException
            // here, which the last catch turns into RequestFailedException.
            val response: ApiResponse = client.execute(httpMethod, apiPath, body, headersToSend) as ApiResponse

            val result = UploadResult<ResponseCreateTicket>()

            // body
            result.body = response.body

            try {
                var serverJson: ServerJson? = null
                try {
                    val safeBody: String = response.body.orEmpty()
                    serverJson = JsonUtil.fromJson(ServerJson::class.java, safeBody) as ServerJson?
                } catch (jsonEx: Exception) {
                    jsonEx.printStackTrace()
                }
                // isError is true only when the body parsed into a non-null ServerJson whose
                // IsError() is true. A null body is parsed as "", and if parsing throws or yields
                // null, the flag is set to false.
                result.isError = serverJson != null && (serverJson?.IsError() ?: false)
            } catch (jsonEx: Exception) {
                jsonEx.printStackTrace()
            }

            // data
            try {
                val gson = Gson()
                val json: String = response.body.orEmpty()
                // Gson takes the target type from the TypeToken subclass. For an empty string, as
                // when the response had no body, Gson returns null, so data ends up null.
                result.data =
                    gson.fromJson<ResponseCreateTicket?>(json, TicketTypeToken().type)

            } catch (ex: Exception) {
                try {
                    result.data = response as ResponseCreateTicket
                } catch (ignored: Exception) {
                }
                ex.printStackTrace()
            }

            // status
            try {
                result.statusCode = response.code
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Returned even when decoding failed, so callers learn about a bad reply from isError,
            // data and statusCode, not from an exception.
            return result
        } catch (ex: ConnectException) {
            // Connection refused, unknown host and timeout all become NetworkException. These
            // catches must stay above the general Exception catch, which would otherwise take them
            // first.
            throw NetworkException()
        } catch (ex: UnknownHostException) {
            throw NetworkException()
        } catch (ex: SocketTimeoutException) {
            throw NetworkException()
        } catch (ex: ProtocolException) {
            throw ServerProtocolException()
        } catch (ex: CancellationException) {
            throw RequestCancelledException()
        } catch (ex: Exception) {
            throw RequestFailedException()
        }
    }

    /**
     * Follows the same steps as createTicketCall, but decodes data as ResponseCreateReadyAnswer
     * through ResponseCreateReadyAnswerType.
     */
    private suspend fun createReadyAnswerCall(
        httpMethod: Method?,
        client: RequestExecutor,
        requestBody: p_2.a_2?,
        headers: v_2.a_2?,
        apiPath: String?
    ): UploadResult<*> {
        // Any failure is mapped to the app's own network exceptions
        try {
            val body: p_2? = requestBody?.b()
            val headersToSend: v_2? = headers?.c()
            val response: ApiResponse = client.execute(httpMethod, apiPath, body, headersToSend) as ApiResponse

            val result = UploadResult<ResponseCreateReadyAnswer>()

            // body
            result.body = response.body

            try {
                var serverJson: ServerJson? = null
                try {
                    val safeBody: String = response.body.orEmpty()
                    serverJson = JsonUtil.fromJson(ServerJson::class.java, safeBody) as ServerJson?
                } catch (jsonEx: Exception) {
                    jsonEx.printStackTrace()
                }
                result.isError = serverJson != null && (serverJson?.IsError() ?: false)
            } catch (jsonEx: Exception) {
                jsonEx.printStackTrace()
            }

            // data
            try {
                val gson = Gson()
                val json: String = response.body.orEmpty()

                result.data =
                    gson.fromJson<ResponseCreateReadyAnswer?>(json, ResponseCreateReadyAnswerType().type)
            } catch (ex: Exception) {
                try {
                    result.data = response as ResponseCreateReadyAnswer
                } catch (ignored: Exception) {
                }
                ex.printStackTrace()
            }

            // status
            try {
                result.statusCode = response.code
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return result
        } catch (ex: ConnectException) {
            throw NetworkException()
        } catch (ex: UnknownHostException) {
            throw NetworkException()
        } catch (ex: SocketTimeoutException) {
            throw NetworkException()
        } catch (ex: ProtocolException) {
            throw ServerProtocolException()
        } catch (ex: CancellationException) {
            throw RequestCancelledException()
        } catch (ex: Exception) {
            throw RequestFailedException()
        }
    }

    /**
     * Each empty subclass fixes its type argument in its superclass signature, which is how Gson's
     * TypeToken recovers the nullable response type at runtime despite erasure.
     */
    class TicketTypeToken : com.google.gson.reflect.TypeToken<ResponseCreateTicket?>()
    class ResponseCreateReadyAnswerType: com.google.gson.reflect.TypeToken<ResponseCreateReadyAnswer?>()
    class DeleteReadyAnswerTypeToken: com.google.gson.reflect.TypeToken<ResponseDeleteReadyAnswer?>()
}
