/*
 * Holds the output size and frame ratio for a crop of a source image in a CropImageView. execute
 * pushes these onto the view through applySettings and then starts the crop with the callback.
 * Output sizes of zero or less are not applied, so the view keeps its own values, while the ratio
 * is always applied.
 */
package ir.lorritro.quiz.tools.simplecropview;

import android.net.Uri;

public class CropSaveRequest {
    public CropImageView cropView;
    public Uri sourceUri;

    public int outputWidth;
    public int outputHeight;

    public int ratioX;

    public int ratioY;

    public CropSaveRequest(CropImageView cropView, Uri sourceUri) {
        this.cropView = cropView;
        this.sourceUri = sourceUri;
    }

    public final void applySettings() {

        if (outputWidth > 0)
            cropView.setOutputWidth(outputWidth);

        if (outputHeight > 0)
            cropView.setOutputHeight(outputHeight);

        cropView.setFrameRatio(ratioX, ratioY);
    }

    public void execute(callbacks.CropCallback callback) {

        applySettings();

        cropView.crop(sourceUri, callback);
    }
}
