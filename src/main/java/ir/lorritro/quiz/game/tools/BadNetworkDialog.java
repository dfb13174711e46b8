/*
 * Builds a modal progress dialog with its own layout on a transparent window; since the
 * constructor is private, callers get one only from DefinePD and must show and dismiss it
 * themselves.
 */
package ir.lorritro.quiz.game.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import ir.lorritro.quiz.R;

public class BadNetworkDialog extends ProgressDialog {
    private BadNetworkDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_bad_network_dialog);
    }

    public static BadNetworkDialog DefinePD(Activity context) {
        BadNetworkDialog pdTemp = new BadNetworkDialog(context);
        pdTemp.setMessage(context.getString(R.string.SendingMessageTitle));
        // Blocks back-press cancellation, so only an explicit dismiss closes it.
        pdTemp.setCancelable(false);
        pdTemp.setCanceledOnTouchOutside(false);
        return pdTemp;
    }
}
