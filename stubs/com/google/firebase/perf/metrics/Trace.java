// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers. A named span of time with attributes, kept by FirebasePerformance once stopped.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startNanos = -1;
    private long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** A second start is ignored. */
    public synchronized void start() {
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    /** Ignored unless started and not yet stopped. */
    public void stop() {
        synchronized (this) {
            if (startNanos < 0 || durationMillis >= 0) {
                return;
            }
            durationMillis = (System.nanoTime() - startNanos) / 1000000L;
        }
        FirebasePerformance.getInstance().record(this);
    }

    public synchronized void putAttribute(String key, String value) {
        if (key != null && value != null) {
            attributes.put(key, value);
        }
    }

    public String getName() {
        return name;
    }

    public synchronized String getAttribute(String key) {
        return attributes.get(key);
    }

    public synchronized Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }

    /** -1 until stopped. */
    public synchronized long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public synchronized String toString() {
        return "Trace{" + name + ", " + durationMillis + " ms, " + attributes + "}";
    }
}
