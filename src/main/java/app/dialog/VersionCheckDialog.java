/*
 * Shows a dialog that cannot be cancelled by touch or back, listing a change log read from
 * encrypted preferences, with a primary button and a rate button. onCreateView reads the "VForce"
 * flag and sets up the views, and onClick and onDismiss then branch on that flag. In forced mode
 * closing ends the hosting activity. Otherwise each dismissal bumps the "VLC" counter, which is
 * reset to -1 on creation once it reaches 10. A static callback shared by all instances is
 * notified on close, so it is expected to be set through setCallback first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.helper.QuizUtils;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.base.BaseDialog;

public class VersionCheckDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Assigned in onCreateView; onClick and onDismiss read it only after that has run.
     */
    public Boolean forceUpdate;

    /**
     * Static, so one listener is shared by every instance and outlives any single dialog.
     */
    public static DialogCallback callback;

    public interface DialogCallback {
        void onClosed();
    }

    public static void setCallback(DialogCallback callback) {
        VersionCheckDialog.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is told before the base class handles the cancel.
        callback.onClosed();
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnable:

                // In forced mode the primary button ends the hosting activity instead of only
                // closing the dialog.
                if (forceUpdate) {
                    getActivity().finish();
                } else {
                    // dismiss runs onDismiss, which increments the counter, before the callback
                    // fires.
                    getDialog().dismiss();
                    callback.onClosed();
                }

                break;

            case R.id.btnRate:
                QuizUtils.openBazaarDetails(getActivity());
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_version, container, false);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        //noinspection ConstantConditions
        Button enableButton = (Button) view.findViewById(R.id.btnEnable);
        Button rateButton = (Button) view.findViewById(R.id.btnRate);
        TextView versionLog = (TextView) view.findViewById(R.id.textLog);

        // Setup the onClick listeners
        enableButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        // Only the exact string "1" turns on forced mode; the default "0" or any other value
        // leaves it off.
        forceUpdate = EncryptedPrefs.getString(getActivity(), "VForce", "0").equals("1");

        int userClickCount = Integer.valueOf(EncryptedPrefs.getString(getActivity(), "VLC", "0"));

        // After ten non-forced dismissals the counter reads 10 and becomes -1 here, so the next
        // dismissal brings it back to 0.
        if (userClickCount >= 10 && !forceUpdate) {
            EncryptedPrefs.putString2(getActivity(), "VLC", "-1");
        }

        versionLog.setText(EncryptedPrefs.getString(getActivity(), "VCLog", ""));

        if (forceUpdate) {
            enableButton.setText(getString(R.string.exit_app));
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Once detached there is no activity for the preference calls or finish, so nothing is
        // done.
        if (getActivity() == null) {
            return;
        }

        if (forceUpdate) {
            getActivity().finish();
        } else {
            // Reads, increments and writes back the counter; starting from the default "0", the
            // first dismissal stores "1".
            int userClickCount = Integer.valueOf(EncryptedPrefs.getString(getActivity(), "VLC", "0")) + 1;
            EncryptedPrefs.putString2(getActivity(), "VLC", String.valueOf(userClickCount));
            super.onDismiss(dialog);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after the base start, widening the window to full width and replacing the
            // transparent background set in onCreateView with white.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }
}
