/*
 * A Volley string request that adds the app's identity, version, token and user id to the form
 * parameters, and device identifiers and a session cookie to the headers. The constructor fills
 * both maps, which getParams and getHeaders then return. parseNetworkResponse saves any Token
 * header through AppSettings. It decompresses the body itself when a header value is gzip, and
 * otherwise leaves parsing to StringRequest.
 */
package ir.lorritro.quiz.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import app.helper.QuizUtils;

import ir.lorritro.quiz.EncryptedPrefs;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class MyStringRequest extends StringRequest {
    private Map<String, String> Parameters;
    private Map<String, String> Headers;

    public MyStringRequest(Map<String, String> params, Map<String, String> headers,
                           int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Context ctx) {
        super(method, url, listener, errorListener);

        // With a null context neither map is stored, so getParams and getHeaders return null.
        if (ctx != null) {
            String shortPackageName = ctx.getApplicationContext().getPackageName();
            // Keeps the last package segment with its first letter upper-cased; for example,
            // a.b.quiz becomes Quiz.
            shortPackageName = shortPackageName.substring(shortPackageName.lastIndexOf('.') + 1);
            shortPackageName = shortPackageName.substring(0, 1).toUpperCase() + shortPackageName.substring(1);
            // params is written into, so the caller's map gains these keys and must be mutable.
            params.put("pk", shortPackageName);
            params.put("ver", QuizUtils.getAppVersionCode(ctx));

            params.put("flavor", "PlayStore");
            params.put("QToken", EncryptedPrefs.getData(ctx, "qtoken", ""));
            params.put("Userid", EncryptedPrefs.getData(ctx, "MyID", ""));

            this.Parameters = params;
            this.Headers = headers;

            // Each identifier defaults to 0, so the Nagent header still has five slash-separated
            // fields when a lookup is skipped or fails.
            @SuppressLint("HardwareIds") String imeilistStr = "0";
            @SuppressLint("HardwareIds") String Simlist_serialStr = "0";
            @SuppressLint("HardwareIds") String MacAddress = "0";
            String DroidID = "";
            String VirtualID = "";

            TelephonyManager Tmanager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // The device id and SIM serial are read only below Android M; from M on they stay 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    imeilistStr = Tmanager.getDeviceId();
                } catch (Exception e) {
                }
                try {
                    Simlist_serialStr = Tmanager.getSimSerialNumber();
                } catch (Exception e) {
                }
            }

            try {
                WifiManager manager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = manager.getConnectionInfo();
                MacAddress = info.getMacAddress();
            } catch (Exception e) {
            }

            try {
                DroidID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                DroidID = "";
            }

            try {
                // VirtualID is the hash of the device id, or of the MAC address when the device id
                // is null; when both are null, the catch falls back to an empty string.
                VirtualID = String.valueOf(imeilistStr == null ? MacAddress.hashCode() : imeilistStr.hashCode());
            } catch (Exception e) {
                VirtualID = MacAddress != null ? String.valueOf(MacAddress.hashCode()) : "";
            }
            try {
                // A null or immutable headers map makes these puts throw; the exception is
                // swallowed, and the request goes out without these headers.
                Headers.put("Cookie", EncryptedPrefs.getData(ctx, "baham_ses", ""));
                // The fields come in a fixed order: device id, MAC, VirtualID, Android ID, SIM
                // serial. With the device id and SIM lookups skipped and a null MAC, it starts
                // 0/null/48/, where 48 is the hash of the string 0.
                Headers.put("Nagent", imeilistStr + "/" + MacAddress + "/" + VirtualID + "/" + DroidID + "/" + Simlist_serialStr);
                Headers.put("pk", shortPackageName);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return Parameters;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any response carrying a Token header replaces the saved token before the body is
            // parsed.
            String token = response.headers.get("Token");
            if (token != null) {
                AppSettings.saveToken(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checks every header value, not just Content-Encoding, so any header whose value is
        // exactly gzip triggers decompression.
        if (response.headers.containsValue("gzip")) {
            StringBuilder sb = new StringBuilder();
            GZIPInputStream gis;
            try {
                gis = new GZIPInputStream(new ByteArrayInputStream(response.data));
                // InputStreamReader without a charset uses the platform default, whereas
                // StringRequest takes the charset from Content-Type.
                InputStreamReader is = new InputStreamReader(gis);
                BufferedReader br = new BufferedReader(is);
                char[] buf = new char[4096];
                int n;
                while ((n = br.read(buf)) != -1) {
                    sb.append(buf, 0, n);
                }
                is.close();
                br.close();
                gis.close();
            } catch (IOException e) {
                // A corrupt or non-gzip body yields a ParseError for the error listener instead of
                // a string.
                return Response.error(new ParseError());
            }
            // Cache headers are parsed the same way as in the uncompressed path.
            return Response.success(
                    sb.toString(), HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return super.parseNetworkResponse(response);
        }
    }
}
