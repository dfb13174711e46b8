/*
 * Holds the settings for loading an image into a CropImageView and applies them in one call.
 * execute sets the initial frame scale only when no crop rectangle was given, then starts the load
 * with the source, keep-frame flag, rectangle and callback.
 */
package ir.lorritro.quiz.tools.simplecropview;

import android.graphics.RectF;
import android.net.Uri;

public class CropLoadRequest {
    public CropImageView cropView;
    public Uri sourceUri;

    public float initialFrameScale;
    public RectF cropRect;

    public boolean keepFrame;


    public CropLoadRequest(CropImageView cropView, Uri sourceUri) {
        this.cropView = cropView;
        this.sourceUri = sourceUri;
    }

    public void execute(callbacks.CropLoadCallback callback) {

        if (cropRect == null)
            cropView.setInitialFrameScale(initialFrameScale);

        cropView.load(sourceUri, keepFrame, cropRect, callback);
    }

    /**
     * Returns this so the call can be chained before execute.
     */
    public CropLoadRequest setKeepFrame(boolean keepFrame) {
        this.keepFrame = keepFrame;
        return this;
    }
}
