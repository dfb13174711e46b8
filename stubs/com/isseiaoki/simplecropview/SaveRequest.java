// Stand-in for the unserved library SimpleCropView (com.isseiaoki.simplecropview): only the
// members this app calls, written from its callers. What CropImageView.save(Bitmap) returns: pick the format, then execute.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

public class SaveRequest {
    private final CropImageView view;
    private final Bitmap image;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

    SaveRequest(CropImageView view, Bitmap image) {
        this.view = view;
        this.image = image;
    }

    public SaveRequest compressFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public void execute(Uri saveUri, SaveCallback callback) {
        view.saveNow(image, format, saveUri, callback);
    }
}
