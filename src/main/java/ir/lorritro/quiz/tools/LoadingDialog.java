/*
 * Loading dialog that cannot be cancelled and shows the loader message over a transparent window
 * with the include_loading layout. create sets the message and the dismissal rules, while the
 * layout is set in onCreate, so it appears only once the dialog is shown. Unlike
 * CenteredProgressDialog, this class leaves the window gravity unchanged.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import ir.lorritro.quiz.R;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Activity activity) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.loader_msg));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_loading);
    }
}
