// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers. Nothing is uploaded: stopped traces and timed network calls are kept in memory (the last
// 200) and written to the log.
package com.google.firebase.perf;

import android.util.Log;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePerformance {
    private static final String TAG = "FirebasePerformance";
    private static final int MAX_KEPT = 200;
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private final List<Trace> recorded = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }

    /** Called by a Trace when it stops. */
    public synchronized void record(Trace trace) {
        if (recorded.size() >= MAX_KEPT) {
            recorded.remove(0);
        }
        recorded.add(trace);
        Log.d(TAG, trace.toString());
    }

    /** The stopped traces and network calls so far, oldest first (for logs and tests). */
    public synchronized List<Trace> getRecordedTraces() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }
}
