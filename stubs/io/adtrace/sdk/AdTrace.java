// Stand-in for the unserved library AdTrace (io.adtrace.sdk): only the members this app calls,
// written from its callers. Nothing leaves the device: the configuration, push token, session
// state and tracked events are kept in memory and written to the log.
package io.adtrace.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdTrace {
    private static final String TAG = "AdTrace";
    private static final int MAX_KEPT = 500;

    private static AdTraceConfig config;
    private static String pushToken;
    private static boolean resumed;
    private static final List<AdTraceEvent> events = new ArrayList<>();

    private AdTrace() {
    }

    public static synchronized void onCreate(AdTraceConfig adTraceConfig) {
        config = adTraceConfig;
        Log.i(TAG, "onCreate " + adTraceConfig);
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
        Log.i(TAG, "push token set");
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void trackEvent(AdTraceEvent event) {
        if (event == null) {
            return;
        }
        if (events.size() >= MAX_KEPT) {
            events.remove(0);
        }
        events.add(event);
        Log.i(TAG, "trackEvent " + event + (config == null ? " (before onCreate)" : ""));
    }

    /** What was tracked so far, oldest first (for logs and tests; the app itself never reads it). */
    public static synchronized List<AdTraceEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public static synchronized String getPushToken() {
        return pushToken;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }
}
