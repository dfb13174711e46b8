/*
 * Holds one process-wide Volley request queue whose HTTPS connections trust only the certificates
 * in a bundled BKS keystore. getInstance builds the singleton lazily from the Application context.
 * The constructor stores that context in a static field before it creates the queue, because
 * newSslSocketFactory reads the raw keystore resource through it. Requests added through
 * addToRequestQueue run on that queue, using the custom socket factory and a host name check set
 * on each connection.
 */
package ir.lorritro.quiz.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.Application;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@SuppressWarnings("WeakerAccess")
public class AdvanceRequestQueue {
    /**
     * Password passed to KeyStore.load; it must match the one the ssl raw resource was written
     * with, or loading fails.
     */
    private static char[] KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray();
    private RequestQueue requestQueue;
    private static AdvanceRequestQueue instance;
    /**
     * Static because newSslSocketFactory reads resources through it; it is set once in the
     * constructor before the queue exists.
     */
    private static Context ctx;

    private AdvanceRequestQueue(Context context) {
        ctx = context;
        // ctx must already be assigned here, since building the queue opens the keystore through
        // it.
        requestQueue = getRequestQueue();
    }

    /**
     * synchronized so two threads cannot both see instance as null and build two queues.
     */
    public static synchronized AdvanceRequestQueue getInstance() {
        if (instance == null) instance = new AdvanceRequestQueue(Application.getInstance());
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The HurlStack is built only on this first call, so the keystore is read once per
            // queue.
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext(), getHurlStack());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    private SSLSocketFactory newSslSocketFactory() {
        try {
            // Get an instance of the Bouncy Castle KeyStore format
            KeyStore trusted = KeyStore.getInstance("BKS");
            // Get the raw resource, which contains the keystore with
            // the trusted certificates
            InputStream in = ctx.getApplicationContext().getResources().openRawResource(R.raw.ssl);
            try {
                // Initialize the keystore with the provided trusted certificates
                // Also provide the password of the keystore
                trusted.load(in, KEYSTORE_PASSWORD);
            } finally {
                in.close();
            }
            // Pass the keystore to the trust managers, which verify the server certificate.
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            // Trust managers built from the loaded keystore accept only server chains that lead to
            // one of its certificates, instead of using the platform's default trust store.
            trustManagerFactory.init(trusted);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers (no client certificate) and the default random source are used.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, such as a missing resource, a wrong password or an unknown format,
            // becomes an AssertionError; being an Error, it escapes callers' catch blocks that
            // catch Exception.
            throw new AssertionError(e);
        }
    }

    private HurlStack getHurlStack() {
        // A null URL rewriter means request URLs are used as given.
        return new HurlStack(null, newSslSocketFactory()) {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection urlConnection = super.createConnection(url);
                // A plain http URL (the local stand-in server) has no hostname to verify.
                if (urlConnection instanceof HttpsURLConnection)
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Delegates to the platform default verifier, so the certificate must
                        // still match the requested host name.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
                return urlConnection;
            }
        };
    }
}
