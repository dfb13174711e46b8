/*
 * Declares a callback that receives a dialog's confirm button together with the dialog itself.
 */
package ir.lorritro.quiz.interfaces;

import android.app.AlertDialog;
import android.view.View;

public interface DialogClickListener {
    void onClick(View yesButton, AlertDialog dialog);
}
