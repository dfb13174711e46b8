// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers. Runs the call and keeps its timing as a trace named "network".
package com.google.firebase.perf.network;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        Trace trace = FirebasePerformance.getInstance().newTrace("network");
        Request request = call.request();
        trace.putAttribute("method", request.method());
        trace.putAttribute("url", request.url().toString());
        trace.start();
        try {
            Response response = call.execute();
            trace.putAttribute("status", String.valueOf(response.code()));
            return response;
        } catch (IOException e) {
            trace.putAttribute("error", e.getClass().getSimpleName());
            throw e;
        } finally {
            trace.stop();
        }
    }
}
