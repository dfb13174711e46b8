package app.remote.request

import app.common.SessionStore
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.remote.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Runs one support-server call on the IO dispatcher and returns the raw reply. Every call carries
 * the session headers: Authorization (the stored "Bearer <token>"), Accept and package.
 */
class RequestExecutor(private val client: OkHttpClient) {

    suspend fun execute(
        method: Method?,
        url: String?,
        body: FormBody?,
        multipart: MultipartBody?
    ): ApiResponse = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(url!!)
        val token = Support.userToken ?: SessionStore(Support.context).getAuthHeader()
        if (token != null) builder.header("Authorization", token)
        builder.header("Accept", "application/json")
        builder.header("package", Support.packageName.toString())
        // OkHttp refuses POST and PUT without a body, so those get an empty form.
        val payload: RequestBody? = multipart ?: body
        when (method ?: Method.GET) {
            Method.GET -> builder.get()
            Method.DELETE -> if (payload != null) builder.delete(payload) else builder.delete()
            Method.POST -> builder.post(payload ?: FormBody.Builder().build())
            Method.PUT -> builder.put(payload ?: FormBody.Builder().build())
        }
        client.newCall(builder.build()).execute().use { response ->
            ApiResponse(response.body?.string(), response.code)
        }
    }
}
