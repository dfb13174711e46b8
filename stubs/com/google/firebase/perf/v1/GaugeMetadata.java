// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers. Gauge metadata; only the maximum Java heap is kept.
package com.google.firebase.perf.v1;

public class GaugeMetadata {
    private final Integer maxAppJavaHeapMemoryKb;

    /** null: not set. */
    public GaugeMetadata(Integer maxAppJavaHeapMemoryKb) {
        this.maxAppJavaHeapMemoryKb = maxAppJavaHeapMemoryKb;
    }

    public boolean hasMaxAppJavaHeapMemoryKb() {
        return maxAppJavaHeapMemoryKb != null;
    }

    public int getMaxAppJavaHeapMemoryKb() {
        return maxAppJavaHeapMemoryKb == null ? 0 : maxAppJavaHeapMemoryKb;
    }
}
