// Stand-in for firebase-perf (com.google.firebase.perf), served but left out of the dependency
// set (its closure breaks the AndroidX set): only the members this app calls, written from its
// callers.
package com.google.firebase.perf.util;

public final class Utils {
    private Utils() {
    }

    /** The long as an int, clamped to Integer.MIN_VALUE..Integer.MAX_VALUE instead of wrapping. */
    public static int saturatedIntCast(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
