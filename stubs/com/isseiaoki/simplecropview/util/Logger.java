// Stand-in for the unserved library SimpleCropView (com.isseiaoki.simplecropview): only the
// members this app calls, written from its callers. Writes to the log under the tag "SimpleCropView".
package com.isseiaoki.simplecropview.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SimpleCropView";

    private Logger() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
