/*
 * Builds a TLS socket factory whose trust anchors are the certificates in a BKS keystore bundled
 * as a raw resource, so that only servers chaining to those certificates are accepted.
 */
package app.network

import ir.lorritro.quiz.R
import ir.lorritro.quiz.tools.Application
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

object TrustedSocketFactory {

    private val keyStorePassword = "dffvrt45dfgvsde4".toCharArray()

    fun createSslSocketFactory(): SSLSocketFactory {
        try {
            val ctx = Application.getInstance().applicationContext
            val keyStore = KeyStore.getInstance("BKS")

            // The keystore is read again on each call, and use closes the resource stream.
            ctx.resources.openRawResource(R.raw.new12).use { keyStore.load(it, keyStorePassword) }

            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            trustManagerFactory.init(keyStore)

            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, trustManagerFactory.trustManagers, null)

            return sslContext.socketFactory
        } catch (e: Exception) {
            // Wrapping the error in AssertionError makes it an Error rather than an Exception.
            throw AssertionError(e)
        }
    }
}
