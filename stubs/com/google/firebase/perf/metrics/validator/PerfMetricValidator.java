// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers. A check that a metric is complete enough to keep.
package com.google.firebase.perf.metrics.validator;

public abstract class PerfMetricValidator {
    public abstract boolean isValidPerfMetric();
}
