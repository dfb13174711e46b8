// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers. A gauge sample set: its session id, how many CPU and memory readings it holds, and
// its metadata.
package com.google.firebase.perf.v1;

public class GaugeMetric {
    private final String sessionId;
    private final int cpuMetricReadingsCount;
    private final int androidMemoryReadingsCount;
    private final GaugeMetadata gaugeMetadata;

    /** null sessionId or gaugeMetadata: not set. */
    public GaugeMetric(String sessionId, int cpuMetricReadingsCount, int androidMemoryReadingsCount,
                       GaugeMetadata gaugeMetadata) {
        this.sessionId = sessionId;
        this.cpuMetricReadingsCount = cpuMetricReadingsCount;
        this.androidMemoryReadingsCount = androidMemoryReadingsCount;
        this.gaugeMetadata = gaugeMetadata;
    }

    public boolean hasSessionId() {
        return sessionId != null;
    }

    public String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    public int getCpuMetricReadingsCount() {
        return cpuMetricReadingsCount;
    }

    public int getAndroidMemoryReadingsCount() {
        return androidMemoryReadingsCount;
    }

    public boolean hasGaugeMetadata() {
        return gaugeMetadata != null;
    }

    /** An empty metadata when not set. */
    public GaugeMetadata getGaugeMetadata() {
        return gaugeMetadata != null ? gaugeMetadata : new GaugeMetadata(null);
    }
}
