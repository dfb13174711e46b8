/*
 * Performs an OkHttp call on the IO dispatcher, traced through Firebase Performance, and returns
 * the response body as a string. A null body sends GET, otherwise POST; a non-empty token goes in
 * the "Magent" header; a missing response body yields an empty string.
 */
package app.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpCaller(internal val client: OkHttpClient) {

    /** QuizApi's RequestInterceptor(): ApiClient's default client. */
    constructor() : this(ApiClient.plainClient.client)

    suspend fun execute(url: String, body: RequestBody?, token: String? = null): String {
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().apply {
                url(url)
                if (body == null)
                    get()
                else
                    post(body)
                if (!token.isNullOrEmpty()) {
                    addHeader("Magent", token)
                }
            }.build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            response.body?.string() ?: ""
        }
    }

}
