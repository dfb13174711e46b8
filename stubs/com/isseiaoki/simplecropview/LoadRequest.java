// Stand-in for the unserved library SimpleCropView (com.isseiaoki.simplecropview): only the
// members this app calls, written from its callers. What CropImageView.load(Uri) returns: set options, then execute.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

public class LoadRequest {
    private final CropImageView view;
    private final Uri source;
    private boolean useThumbnail;

    LoadRequest(CropImageView view, Uri source) {
        this.view = view;
        this.source = source;
    }

    /** true: decode a smaller copy (at most 1024 px a side) rather than up to 2048 px. */
    public LoadRequest useThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
        return this;
    }

    public void execute(LoadCallback callback) {
        view.loadNow(source, useThumbnail, callback);
    }
}
