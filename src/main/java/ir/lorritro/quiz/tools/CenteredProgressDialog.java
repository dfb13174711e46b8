/*
 * Loading dialog that cannot be cancelled and shows a custom layout in a transparent window pinned
 * to the screen center. Callers get an instance from create, which sets the loader message and
 * blocks dismissal by back press or outside touch. The layout and centering are applied later in
 * onCreate, when the dialog is first shown.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import ir.lorritro.quiz.R;

public class CenteredProgressDialog extends ProgressDialog {

    public CenteredProgressDialog(Context context) {
        super(context);
    }

    public static CenteredProgressDialog create(Activity activity) {
        CenteredProgressDialog loadingDialog = new CenteredProgressDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.loader_msg));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the default window background so only the custom layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_loading_center);

        // A failure while setting the gravity is only logged, so the dialog still shows if this
        // step throws.
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
