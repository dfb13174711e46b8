// Stand-in for the unserved library SimpleCropView (com.isseiaoki.simplecropview): only the
// members this app calls, written from its callers. What CropImageView.crop(Uri) returns.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;

public class CropRequest {
    private final CropImageView view;
    private final Uri source;

    CropRequest(CropImageView view, Uri source) {
        this.view = view;
        this.source = source;
    }

    public void execute(CropCallback callback) {
        view.cropNow(source, callback);
    }
}
