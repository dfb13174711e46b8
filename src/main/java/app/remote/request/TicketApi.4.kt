package app.remote.request

import com.example.myquizesupport.config.Support
import app.network.GsonHolder
import com.example.myquizesupport.models.api.FcmResponse
import com.example.myquizesupport.models.api.ResponseLogin
import com.example.myquizesupport.models.api.caht.ResponseCreateTicket
import com.example.myquizesupport.models.api.caht.ResponseMessagesList
import com.example.myquizesupport.models.api.caht.ResponseSendMessage
import com.example.myquizesupport.models.api.caht.ResponseTicketsList
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseDeleteReadyAnswer
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers
import com.example.myquizesupport.models.api.faq.ResponseFAQSCategories
import com.example.myquizesupport.models.api.faq.ResponseFAQSList
import com.example.myquizesupport.models.api.caht.ResponseCloseTicket
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseCreateReadyAnswer
import com.example.myquizesupport.models.chat.ChatMessage
import ir.lorritro.quiz.model.ServerJson
import com.example.myquizesupport.remote.Method
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * MARK: Ticket API
 * MARK: ======================================
 */
object TicketApi {

    /** Callers write TicketApi.instance.x() as well as TicketApi.x(). */
    @JvmStatic
    val instance get() = this

    /**
     * Created once when the object is first used and shared by every request below.
     */
    private val client = NetworkConfig.getAuthClient()

    fun getClient(): RequestExecutor = client

    /**
     * Builds the full URL from [path] and wraps the call in a [FlowRequester].
     * The response body is parsed into [T]; network failures are mapped to the app's own exceptions.
     */
    private inline fun <reified T> request(
        method: Method,
        client: RequestExecutor,
        body: FormBody.Builder? = null,
        path: String? = null,
        multipart: MultipartBody.Builder? = null
    ): FlowRequester {
        // No separator is inserted, so the path is appended exactly as given; "tickets" gives
        // baseUrl + "tickets". A null or empty path targets the base URL itself.
        val url = if (path.isNullOrEmpty()) Support.baseUrl else Support.baseUrl + path
        return FlowRequester {
            try {
                val response = client.execute(method, url, body?.build(), multipart?.build())
                val result = UploadResult<T>()
                result.body = response.body

                var json: ServerJson? = null
                try {
                    // If the body is missing or is not a valid envelope, json stays null and the
                    // error flag below stays false.
                    json = GsonHolder.fromJson(ServerJson::class.java, response.body ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The flag is true only when the envelope parsed and reports an error, so an
                    // unparseable body is treated as a success.
                    result.isError = json?.IsError() == true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // TypeToken<T> can see the real type only because the function is inline with
                    // a reified T. With T = Any, Gson yields maps, lists or primitives, and an
                    // empty body gives null.
                    result.data = Gson().fromJson(response.body ?: "", object : TypeToken<T>() {}.type)
                } catch (e: Exception) {
                    // Falls back to the raw response when it is already of the expected type
                    try {
                        result.data = response as T
                    } catch (ignored: Exception) {
                    }
                    e.printStackTrace()
                }

                try {
                    result.statusCode = response.code
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                result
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
    }

    /**
     * **Close Ticket (PUT)**
     * Closes a ticket with the specified ID via an authorized request.
     *
     * @param ticketId Ticket ID.
     */
    fun closeTicket(ticketId: String): FlowRequester =
        request<ResponseCloseTicket>(
            method = Method.PUT,
            client = getClient(),
            path = "tickets/$ticketId/close"
        )

    /**
     * **Create Quick Answer**
     * Creates a ready-made reply with a title and description.
     *
     * @param title Template title.
     * @param description Template description.
     */
    fun createQuickAnswer(
        title: String,
        description: String
    ): FlowRequester {
        val form = FormBody.Builder()
            .add("title", title)
            .add("description", description)

        return request<ResponseCreateReadyAnswer>(
            method = Method.POST,
            body = form,
            client = getClient(),
            path = "quick-answers/create"
        )
    }

    /**
     * **Create Ticket**
     * Creates a new ticket in the specified category.
     *
     * @param categoryId Category ID into which the ticket will be created.
     */
    fun createTicket(categoryId: String): FlowRequester {
        val form = FormBody.Builder()
            .add("category_id", categoryId)

        return request<ResponseCreateTicket>(
            method = Method.POST,
            body = form,
            client = getClient(),
            path = "tickets/create"
        )
    }
    

    /**
     * **Delete Quick Answer**
     * Deletes a ready-made response by its ID.
     *
     * @param id Quick answer ID.
     */
    fun deleteQuickAnswer(id: String): FlowRequester = request<ResponseDeleteReadyAnswer>(
        method = Method.DELETE,
        client = getClient(),
        path = "quick-answers/$id"
    )

    /**
     * **Get Categories**
     * Gets the list of all categories.
     */
    fun getCategories(): FlowRequester = request<ResponseFAQSCategories>(
        method = Method.GET,
        client = getClient(),
        path = "categories"
    )

    /**
     * **Get FAQ Items**
     * Returns a list of FAQ items for the specified category.
     *
     * @param categoryId Category ID whose items are to be loaded.
     */
    fun getFaqs(categoryId: String): FlowRequester {
        val form = FormBody.Builder()
            .add("category_id", categoryId)

        // The category is sent as a POST form field, not as a query parameter.
        return request<ResponseFAQSList>(
            method = Method.POST,
            body = form,
            client = getClient(),
            path = "faqs/"
        )
    }

    /**
     * **Get Ticket Messages**
     * Returns all messages related to the specified ticket.
     *
     * @param ticketId Ticket ID.
     */
    fun getMessages(ticketId: String): FlowRequester = request<ResponseMessagesList>(
        method = Method.GET,
        client = getClient(),
        path = "messages/$ticketId"
    )

    /**
     * **Get Ready-Made Answers**
     * Loads a list of preset templates for quick replies.
     */
    fun getQuickAnswers(): FlowRequester = request<ResponseReadyAnswers>(
        method = Method.GET,
        client = getClient(),
        path = "quick-answers/"
    )

    /**
     * **Get Ticket List**
     * Loads the available user tickets.
     *
     * @param page Page number, or null for the first page.
     */
    fun getTickets(page: Int?): FlowRequester = request<ResponseTicketsList>(
        method = Method.GET,
        client = getClient(),
        path = if(page!=null) "tickets/?page=$page" else "tickets",
    )

    /**
     * **Login (POST)**
     * Performs authorization using predefined credentials.
     */
    fun login(): FlowRequester = request<ResponseLogin>(
        method = Method.POST,
        body = Support.loginBody,
        client = getClient(),
        path = "login"
    )

    /**
     * **FCM Token Registration**
     * Sends the FCM token to the server for push notifications.
     *
     * @param fcmToken FCM token.
     */
    fun registerFcmToken(fcmToken: String): FlowRequester {
        val body = FormBody.Builder()
            .add("fcm", fcmToken)

        return request<FcmResponse>(
            method = Method.POST,
            body = body,
            client = getClient(),
            path = "fcm"
        )
    }

    /**
     * **Send Message**
     * Sends a message in a ticket. Supports text and a file attachment.
     *
     * @param chatMessage Chat message model:
     *      a) `message` – text (sent as `text` of the multipart, "media" if absent);
     *      b) `mediaPath` – path to a file (the resized file is preferred if present); if null, a regular text message is sent.
     * @param ticketId Ticket ID.
     * @param listener Upload progress listener.
     */
    fun sendMessage(
        chatMessage: ChatMessage,
        ticketId: String,
        listener: (Int) -> Unit
    ): FlowRequester {
        val mp = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The text part is always present; a message without text is sent as "media".
        mp.addFormDataPart("text", chatMessage.message ?: "media")
        mp.addFormDataPart("ticket_id", ticketId)

        val mediaPath = chatMessage.mediaPath
        if (mediaPath != null) {
            // A resized copy takes priority over the original file when its path is set.
            val srcPath = chatMessage.mediaResizePath
                ?.let { File(it) }
                ?: File(mediaPath)

            // This is the total byte count that drives the progress listener. A 2,000,000-byte
            // file reports progress over 2,000,000 bytes. File.length() returns 0 for a missing
            // file.
            val length = srcPath.length()
            val fileBody = ProgressFileRequestBody(
                "multipart/form-data".toMediaType(),
                length,
                srcPath,
                listener
            )

            // The file goes under the "file" form field, named after the source file's own name,
            // not the original path.
            mp.addPart(
                okhttp3.MultipartBody.Part.createFormData(
                    "file", srcPath.name, fileBody
                )
            )

            return request<ResponseSendMessage>(
                method = Method.POST,
                client = getClient(),
                path = "messages/create",
                multipart = mp
            )
        }

        // A text-only message uses the same endpoint and multipart form; only the file part is
        // absent.
        return request<ResponseSendMessage>(
            method = Method.POST,
            client = getClient(),
            path = "messages/create",
            multipart = mp
        )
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
                throw e
            } finally {
                // Closed in finally so the stream is released on failure too.
                stream.close()
            }
        }

    }
}
