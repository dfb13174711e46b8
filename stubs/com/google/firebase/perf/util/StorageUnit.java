// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers. Units of memory size, 1024 apart.
package com.google.firebase.perf.util;

public enum StorageUnit {
    BYTES(1L),
    KILOBYTES(1024L),
    MEGABYTES(1024L * 1024L),
    GIGABYTES(1024L * 1024L * 1024L);

    private final long bytes;

    StorageUnit(long bytes) {
        this.bytes = bytes;
    }

    /** Whole kilobytes in value of this unit (rounded down); saturates at Long.MAX_VALUE. */
    public long toKilobytes(long value) {
        if (bytes >= KILO) {
            long factor = bytes / KILO;
            if (value > Long.MAX_VALUE / factor) {
                return Long.MAX_VALUE;
            }
            if (value < Long.MIN_VALUE / factor) {
                return Long.MIN_VALUE;
            }
            return value * factor;
        }
        return value * bytes / KILO;
    }

    private static final long KILO = 1024L;
}
