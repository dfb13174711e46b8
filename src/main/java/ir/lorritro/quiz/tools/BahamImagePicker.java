/*
 * Wraps the image picker library for an activity. Each pick method builds a picker with a shared
 * theme, folder view and white toolbar arrow. It then either lets the library start the picker or
 * starts the picker's intent with a request code the caller matches in onActivityResult. Call
 * asSingle and setLimit first: they change how every later picker from the same object selects
 * items.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;

import ir.lorritro.quiz.R;

public class BahamImagePicker {
    /**
     * The overloads that take no code use this request code, and so does CropFragment when it
     * picks a source image.
     */
    public static final int CAMERA_REQUEST_CODE = 553;
    private Activity ctx;
    /**
     * By default the picker allows multiple selection, up to 10 items, until asSingle switches it
     * to single selection.
     */
    private boolean singleImage = false;
    private int limit = 10;

    public BahamImagePicker(Activity ctx) {
        this.ctx = ctx;
    }

    /**
     * start() lets the library launch the picker, so the caller does not choose the request code.
     */
    public void PickImage() {
        getPicker(false).start();
    }

    public void PickImageWithRequestCode() {
        ctx.startActivityForResult(getPicker(false).getIntent(ctx), CAMERA_REQUEST_CODE);
    }

    public void PickImageWithRequestCode(int request_Code) {
        ctx.startActivityForResult(getPicker(false).getIntent(ctx), request_Code);
    }

    public void PickAudioWithRequestCode(int request_Code) {
        ctx.startActivityForResult(getAudioPicker().getIntent(ctx), request_Code);
    }

    public void PickVideo() {
        getPicker(true).start();
    }

    public void PickVideoWithRequestCode(int request_Code) {
        ctx.startActivityForResult(getPicker(true).getIntent(ctx), request_Code);
    }

    public void PickVideoWithRequestCode() {
        ctx.startActivityForResult(getPicker(true).getIntent(ctx), CAMERA_REQUEST_CODE);
    }

    public void CallCameraOnly() {
        // Opens camera capture directly, without the single or limit settings.
        ImagePicker.cameraOnly().start(ctx);
    }

    public BahamImagePicker asSingle() {
        singleImage = true;
        return this;
    }

    public BahamImagePicker setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * includeVideo adds videos to the listed media. showCamera(false) hides the in-picker camera
     * tile. ReturnMode.NONE keeps the picker open after a tap instead of returning at once.
     */
    private ImagePicker getPicker(boolean includeVideo) {
        ImagePicker pick = ImagePicker.create(ctx)
                .theme(R.style.ef_AppTheme)
                .returnMode(ReturnMode.NONE)
                .folderMode(true)
                .includeVideo(includeVideo)
                .showCamera(false)
                .includeAnimation(true)
                .toolbarArrowColor(ctx.getResources().getColor(R.color.White));
        // In single mode the limit is ignored; otherwise selection is capped at limit, which is 10
        // unless setLimit changed it.
        if (singleImage)
            pick.single();
        else {
            pick.multi();
            pick.limit(limit);
        }
        return pick;
    }

    /**
     * Same settings as getPicker, but only audio files are listed.
     */
    private ImagePicker getAudioPicker() {
        ImagePicker pick = ImagePicker.create(ctx)
                .theme(R.style.ef_AppTheme)
                .returnMode(ReturnMode.NONE)
                .folderMode(true)
                .audioOnly()
                .showCamera(false)
                .includeAnimation(true)
                .toolbarArrowColor(ctx.getResources().getColor(R.color.White));
        if (singleImage)
            pick.single();
        else {
            pick.multi();
            pick.limit(limit);
        }
        return pick;
    }


}
