/*
 * Configures a third-party image picker and launches it for an activity; the result comes back
 * through the activity's onActivityResult under the caller's request code. The picker defaults to
 * multi-select capped at limit, and enableSingleMode switches it to one image, so it must be
 * called before startPicker.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;

import ir.lorritro.quiz.R;

public class ImagePickerLauncher {

    public Activity activity;
    public boolean singleMode = false;
    public int limit = 10;

    public ImagePickerLauncher(Activity activity) {
        this.activity = activity;
    }

    public void startPicker(int requestCode) {
        // Always builds with inCameraMode false, so videos are excluded.
        activity.startActivityForResult(buildPicker(false).getIntent(activity), requestCode);
    }

    public ImagePickerLauncher enableSingleMode() {
        this.singleMode = true;
        return this;
    }

    public final ImagePicker buildPicker(boolean inCameraMode) {
        // inCameraMode only decides whether videos are included; the in-picker camera button stays
        // hidden either way.
        ImagePicker result = ImagePicker.create(activity).theme(R.style.ImagePickerTheme).returnMode(ReturnMode.NONE).folderMode(true).includeVideo(inCameraMode)
                .showCamera(false).includeAnimation(true).toolbarArrowColor(activity.getResources().getColor(2131099780));
        if (singleMode) {
            result.single();
        } else {
            result.multi();
            result.limit(limit);
        }
        return result;
    }

}
