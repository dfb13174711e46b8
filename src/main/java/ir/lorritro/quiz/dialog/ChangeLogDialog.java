/*
 * Shows a change-log dialog whose text and forced flag are read from EncryptedPrefs. In forced
 * mode the "later" button is labelled as exit, and both pressing it and dismissing the dialog
 * finish the host activity. Otherwise the button dismisses the dialog, and each dismissal with an
 * activity attached increments the VLC counter in preferences. The static listener is shared by
 * all instances and is called on the later button and on cancel, so setListener must have been
 * called before either.
 */
package ir.lorritro.quiz.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.base.BaseDialog;

public class ChangeLogDialog extends BaseDialog implements View.OnClickListener {

    Boolean Force;
    static ChangeLogDialogListener mListener;

    public interface ChangeLogDialogListener {
        void onDismissDialog();
    }

    public ChangeLogDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = inflater.inflate(R.layout.change_log_dialog_layout, container, false);

        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        final Button btnLatter = view.findViewById(R.id.btnLatter);
        final Button btnUpdate = view.findViewById(R.id.BtnUpdate);
        final TextView txtChangeLog = view.findViewById(R.id.txtChangeLog);
        btnLatter.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);


        // Force is true only when the stored VForce value is exactly "1"; a missing key yields the
        // default "0" and therefore false.
        Force= EncryptedPrefs.getData(getActivity(), "VForce", "0").equals("1");

        // Once the counter reaches 10 in unforced mode it is reset to -1, so the next dismissal's
        // increment brings it back to 0. A stored value that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(EncryptedPrefs.getData(getActivity(), "VLC", "0"))>=10 && Force==false)
            EncryptedPrefs.saveData(getActivity(), "VLC", "-1");

        txtChangeLog.setText(EncryptedPrefs.getData(getActivity(), "VCLog", ""));

        if (Force==true)
        {
            btnLatter.setText(getString(R.string.exit_title));
        }

        return view;
    }
    public static void setListener(ChangeLogDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // With no activity attached neither branch runs, so the counter is not incremented and
        // super.onDismiss is skipped; forced mode finishes the activity instead of counting.
        if (getActivity() != null) {
            if (Force==true) {
                getActivity().finish();
            }
            else {
                int Num = Integer.valueOf(EncryptedPrefs.getData(getActivity(), "VLC", "0"));
                Num++;
                EncryptedPrefs.saveData(getActivity(), "VLC", String.valueOf(Num));
                super.onDismiss(dialog);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnLatter:
                if (Force==true) {
                    getActivity().finish();
                }
                else {
                    // Dismissing first also runs onDismiss, which increments the counter before
                    // the listener is told.
                    getDialog().dismiss();
                    mListener.onDismissDialog();
                }
                break;

            case R.id.BtnUpdate:
                // Any exception while building or starting the view intent, such as no activity
                // able to handle it, is caught and ignored, and the dialog stays open.
                try {
                    getActivity().getPackageName();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(""));
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Runs after onCreateView, so the white background set here replaces the transparent
            // one set there, and the window spans the full screen width.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mListener.onDismissDialog();
        super.onCancel(dialog);
    }
}
