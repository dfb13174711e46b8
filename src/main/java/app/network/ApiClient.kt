/*
 * Builds two HttpCaller instances, one wrapping an OkHttp client that trusts a bundled keystore
 * and one using OkHttp's default trust, and gives both the same interceptor. That interceptor adds
 * device, package and session headers to each request, forwards the call, inflates a gzip body and
 * saves any Token header it returns. addParams fills form bodies with the function tag, device
 * identifiers, default credentials, package, version and stored user tokens. Because crc and
 * country are read on every request, a value set before a call is sent with that call.
 */
@file:Suppress("DEPRECATION_ERROR") // OkHttp 3 call forms body(), headers(), size() under OkHttp 4

package app.network

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import app.account.DeviceIdProvider
import app.account.UserCredentials
import app.account.UserEmailHolder
import ir.lorritro.quiz.share.AppSettings as AcceleratorPrefs // AcceleratorPrefs.saveToken is AppSettings.saveToken
import app.helper.QuizUtils
import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.R
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.Application
import ir.lorritro.quiz.tools.EncryptionTool
import ir.lorritro.quiz.tools.RoleConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Headers
import okhttp3.internal.http.RealResponseBody
import okio.Buffer
import okio.GzipSource

object ApiClient {

    /** Callers write ApiClient.instance (and ApiClientFactory.instance) and ApiClient.getInstance(). */
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /**
     * Both clients are built when the object is first touched, so that first access also loads the
     * keystore and reads the app name through Application.getInstance().
     */
    val sslClient           = HttpCaller(buildClient(ssl = true,  release = false))
    internal val plainClient = HttpCaller(buildClient(ssl = false, release = false))

    /**
     * addHeaders reads these on every request, so "unknown" is sent as the country until something
     * assigns it.
     */
    var crc        = ""
    var country    = "unknown"
    @JvmField
    val appName    = Application.getInstance().getString(R.string.app_name)

    fun getAppName(): String = appName

    // Adds the common headers, decompresses gzip bodies and stores a returned token
    private fun intercept(chain: Interceptor.Chain) = chain.request().newBuilder().let {
        // The headers go onto this request's builder before build(), so they apply to this call
        // only.
        addHeaders(it)
        var response = chain.proceed(it.build())
        // If inflating fails, the original compressed response is returned, except in dev builds,
        // where the exception leaves the interceptor and the call fails.
        try {
            response = response.decompressGzip()
        } catch (e: Exception) {
            e.printStackTrace()
            if (RoleConfig.isDev) throw e
        }
        // Decompression keeps the other headers, so the Token header is still present here.
        saveToken(response)
        response
    }

    /**
     * Hands the check to the platform's default verifier.
     */
    private fun verifyHostname(hostname: String, session: SSLSession?) =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

    /** The pieces call it as ApiClient.addParams(builder, tag). */
    fun addParams(builder: FormBody.Builder, fnname: String?): FormBody = builder.addParams(fnname ?: "")

    /**
     * Without the rename, this extension and the two-argument addParams above would compile to the
     * same JVM signature.
     */
    @JvmName("addParamsTo")
    fun FormBody.Builder.addParams(fnname: String): FormBody {
        // An empty tag adds no fnname field, and so does a null tag from the overload above.
        if (!fnname.isEmpty()) add("fnname", fnname)
        // Slip mended: registration stores the device id in pendingState, so that is what is sent.
        add("DeviceID", Public_Data.pendingState.toString())
        // This intermediate body is only used to scan the names added so far, and the later add
        // calls still go onto the same builder.
        val formBody = build()
        var hasUsername = false
        var hasPassword = false
        if (formBody.size() > 0) {
            for (idx in 0 until formBody.size()) {
                if (formBody.name(idx) == "username") hasUsername = true
                else if (formBody.name(idx) == "password") hasPassword = true
            }
        }
        // Defaults are added only when both fields are absent, so a caller that gives just a
        // username gets no default password.
        if (!hasUsername && !hasPassword) {
            add("username", UserCredentials.username())
            add("password", UserCredentials.password())
        }
        val ctx = Application.getInstance().applicationContext
        val fullPk = ctx.applicationContext.packageName
        // Takes the text after the last dot and capitalises its first letter, so "x.y.quiz"
        // becomes "Quiz". A name with no dot is used whole.
        val pp = fullPk.substring(fullPk.lastIndexOf('.') + 1)
        val pk = pp.substring(0, 1).uppercase(Locale.getDefault()) + pp.substring(1)
        val ver = QuizUtils.getAppVersionCode(ctx)
        val deviceID = DeviceIdProvider(ctx).deviceId()
        add("pk", pk)
        add("ver", ver)
        add("flavor", "Bazaar")
        // A device id that is empty is replaced with "0" before getMyId is appended and the result
        // is hashed.
        add("access", EncryptionTool.md5((if (TextUtils.isEmpty(deviceID)) "0" else deviceID) + QuizUtils.getMyId(ctx)))
        add("Userid", EncryptedPrefs.getString(ctx, "MyID", ""))
        add("QToken", EncryptedPrefs.getString(ctx, "qtoken", ""))
        return build()
    }


    /**
     * Each identifier keeps its default unless its lookup succeeds. The !! turns a null into an
     * exception, the empty catch swallows it, and the default stays.
     */
    private fun addHeaders(builder: Request.Builder): Request.Builder {
        var mac = "0"
        var ani  = "0"
        var imei = "0"
        var an   = ""
        val ctx = Application.getInstance().applicationContext
        val fullPk = ctx.applicationContext.packageName
        val pp = fullPk.substring(fullPk.lastIndexOf('.') + 1)
        val pk = pp.substring(0, 1).uppercase(Locale.getDefault()) + pp.substring(1)
        val tMgr = ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        try {imei = tMgr?.deviceId!!} catch (e: Exception) {}
        try {ani  = tMgr?.simSerialNumber!!} catch (e: Exception) {}
        try {
            val wInfo = (ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            mac = wInfo.macAddress!!
        } catch (e: Exception) {}
        try {an = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)} catch (e: Exception) {}
        var md5 = ""
        try {
            // The value is the decimal hashCode of the IMEI string, so the default "0" gives "48".
            md5 = imei.hashCode().toString()
            if (md5 == null) md5 = mac.hashCode().toString()
        } catch (e: Exception) {
            md5 = mac.hashCode().toString()
        }
        // If one header in this block throws, the headers before it stay and the ones after it are
        // skipped.
        try {
            builder.addHeader("Accept-Encoding", "gzip")
            builder.addHeader("full_pk", fullPk)
            builder.addHeader("stat_userid", UserCredentials.statUserId())
            builder.addHeader("Cookie", EncryptedPrefs.getString(ctx, "baham_ses", ""))
            // If every lookup throws, this header is "0/0/48//0".
            builder.addHeader("Nagent", "$imei/$mac/$md5/$an/$ani")
            builder.addHeader("pk", pk)
            builder.addHeader("COUNTRY", country)
        } catch (e: Exception) {}
        Log.i("crcINRelease", "applyHeadery: (crc=$crc)")
        // These two lines sit outside the try, so a failure here leaves the interceptor.
        builder.addHeader("crc", crc)
        builder.addHeader("eml", UserEmailHolder.email.toString())
        return builder
    }

    private fun saveToken(response: Response) {
        try {
            // Only the first non-empty Token value is stored, and any error is ignored so that
            // saving the token can never fail the response.
            response.headers("Token").takeIf { it.isNotEmpty() && it.first().isNotEmpty() }?.also {
                AcceleratorPrefs.saveToken(it.first())
            }
        } catch (_: Exception) {
        }
    }

    private fun addInterceptor(builder: OkHttpClient.Builder) {
        builder.addInterceptor { intercept(it) }
    }

    @Throws(java.lang.Exception::class)
    private fun enableDebugTools(builder: OkHttpClient.Builder) {
        try {
            // If the class is absent, the lookup throws, the error is logged, and the builder is
            // left unchanged. Otherwise each declared method is called on a new instance with the
            // builder and the Application, and a method that rejects those arguments only logs.
            Class.forName("com.chuckerteam.chucker.InitChucker").run {
                declaredMethods.forEach {
                    try {
                        it?.isAccessible = true
                        it?.invoke(newInstance(), builder, Application.getInstance())
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("chuckerInitRFactory", "enableDebugTools: ${e.message}")
        }
    }

    /**
     * A missing header yields null, and Kotlin's null-safe equals then returns false.
     */
    private fun isGzipEncoded(headers: Headers): Boolean =
        headers["Content-Encoding"].equals("gzip", true)


    private fun buildClient(ssl: Boolean, release: Boolean)=
        OkHttpClient.Builder().apply {
            if (ssl) applySslSocketFactory(this)
            addInterceptor(this)
            // Both calls pass release = false, so debug tools are attached whenever
            // RoleConfig.isDev is true.
            if (!release && RoleConfig.isDev) enableDebugTools(this)
            connectTimeout(17, TimeUnit.SECONDS)
            readTimeout(17, TimeUnit.SECONDS)
        }.build()


    private fun applySslSocketFactory(builder: OkHttpClient.Builder) {
        // createSslSocketFactory throws AssertionError, an Error. runCatching still catches it,
        // and the builder then keeps the default socket factory.
        // Slip mended: the call now runs inside runCatching, so a missing keystore is caught.
        runCatching { TrustedSocketFactory.createSslSocketFactory() }.mapCatching {
            // A null factory leaves the default socket factory in place.
            if (it != null) {
                builder.sslSocketFactory(it)
            }
        }.onFailure {
            it.printStackTrace()
        }
        // The verifier is set whether or not loading the keystore succeeded.
        builder.hostnameVerifier{ hostname, sslSession -> verifyHostname(hostname, sslSession) }
    }

    /**
     * Applies only when a body exists and Content-Encoding is gzip, compared case-insensitively.
     * Any other response is returned unchanged.
     */
    fun Response.decompressGzip(): Response = body()?.takeIf { isGzipEncoded(headers()) }?.run {
        val source = source()
        // The length and encoding headers are dropped because they describe the compressed bytes,
        // not the inflated body.
        val newHeaders = headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build() // copy without encoding and length headers
        val newBuilder = newBuilder().headers(newHeaders)
        val mediaType = contentType().toString()
        // The whole inflated body is read into memory before the response is returned.
        val buf = Buffer()
        GzipSource(source).run {
            buf.writeAll(this)
        }
        // The new body's length is the inflated size held in the buffer.
        val body = RealResponseBody(mediaType, buf.size, buf)
        newBuilder.body(body).build()
    } ?: this
}
