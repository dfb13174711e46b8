/*
 * Shows one shared error dialog with a retry button and an optional exit button, whose clicks run
 * suspend callbacks in the owner's lifecycle scope. show builds the dialog only when none is held,
 * so later calls reuse the first call's buttons and callbacks and only change the message. The
 * held dialog is dropped by dismiss or when its building owner is destroyed, and the next show
 * then builds a fresh one.
 */
package app.common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ir.lorritro.support.R
import kotlinx.coroutines.launch

object DialogHelper {
    /**
     * One dialog is shared by every caller until it is dismissed or the lifecycle that built it is destroyed.
     */
    private var dialog: AlertDialog? = null

    fun show(
        context: Context, lifecycleOwner: LifecycleOwner, message: String?, dismiss: (suspend () -> Unit)?, retry: (suspend () -> Unit)?
    ) {
        if (dialog == null) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.s_Error))
            // A button click also closes the dialog, but the field still holds it, so the next
            // show re-shows this same dialog with its old callbacks.
            builder.setPositiveButton(context.getResources().getString(R.string.s_try_again)) { _: DialogInterface?, _: Int ->
                lifecycleOwner.lifecycleScope.launch {
                    retry?.invoke()
                }

            }.setCancelable(false)
            // Without a dismiss callback only the retry button exists, and since the dialog is not
            // cancelable, back and outside touches do not close it.
            if (dismiss != null) {
                builder.setNegativeButton(context.getResources().getString(R.string.s_exit)) { _: DialogInterface?, _: Int ->
                    lifecycleOwner.lifecycleScope.launch {
                        dismiss?.invoke()
                    }
                }
            }
            val created = builder.create()
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    created.dismiss()
                    // The identity check stops a destroyed owner from clearing a dialog that a
                    // later show built for another owner.
                    if (dialog === created) dialog = null
                }
            })
            dialog = created
        }
        if (message != null && dialog != null) {
            dialog!!.setMessage(message)
        } else {
            dialog?.setMessage(context.getString(R.string.s_exception_error))
        }
        dialog?.show()
    }

    fun dismiss() {
        if (dialog != null)
            dialog?.dismiss()
        dialog = null
    }
}
