package ir.lorritro.quiz.tools;

import android.app.Activity;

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
        activity.startActivityForResult(buildPicker(false).e(activity), requestCode);
    }

    public ImagePickerLauncher enableSingleMode() {
        this.singleMode = true;
        return this;
    }

    public final m3.b_2 buildPicker(boolean inCameraMode) {
        m3.b_2 result = m3.b_2.a(activity).n(R.style.ImagePickerTheme).k(ReturnMode.NONE).b(true).g(inCameraMode)
                .l(false).f(true).o(activity.getResources().getColor(2131099780));
        if (singleMode) {
            result.m();
        } else {
            result.j();
            result.i(limit);
        }
        return result;
    }

}
