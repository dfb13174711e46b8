/*
 * A progress dialog with a transparent window and a custom layout, created only through a factory
 * that sets the sending message and makes the dialog non-cancelable.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import ir.lorritro.quiz.R;

public class AppProgressDialog extends ProgressDialog {

    /**
     * The constructor is private, so DefinePD is the only way to create one.
     */
    private AppProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is cleared before super.onCreate, so only the custom layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_progress_dialog);
    }

    public static AppProgressDialog DefinePD(Activity ctx) {
        AppProgressDialog pd = new AppProgressDialog(ctx);
        pd.setMessage(ctx.getString(R.string.SendingMessageTitle));
        // Neither the back key nor an outside touch closes it, so the caller must dismiss it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        return pd;
    }

}
