// Stand-in for the unserved library SimpleCropView (com.isseiaoki.simplecropview): only the
// members this app calls, written from its callers.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
