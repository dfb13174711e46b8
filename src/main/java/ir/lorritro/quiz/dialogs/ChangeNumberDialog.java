/*
 * Dialog that shows the user's current phone number and lets them ask for a confirmation code to
 * change it. onCreateView shows a progress dialog and requests the number, which showMobile
 * formats into the text view. The resend button calls requestCode. Its response handler either
 * passes an error body (error -1) to QuizUtils.handleLoginResponse or opens VerifyCodeDialog and
 * closes this one. progressDialog is created in onCreateView and shared by both requests, so every
 * handler dismisses it before doing anything else.
 */
package ir.lorritro.quiz.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;

import network.ApiResponse;

public class ChangeNumberDialog extends AppCompatDialogFragment {

    public String requestTag = "ChangeNumber";
    public ProgressDialog progressDialog;

    /**
     * Held as fields so every requestCode call passes the same listener instances.
     */
    public ResponseListener successCallback = apiResponse -> onRequestResponse((ApiResponse) apiResponse);
    public ErrorCallback errorCallback = this::onRequestError;

    /**
     * Dismisses the progress first so it closes on every path. A null parse result leaves the text
     * view unchanged. Any exception, including one from a null apiResponse, shows the HTTP error
     * toast and keeps the dialog open.
     */
    public final void showMobile(TextView mobile, ApiResponse apiResponse) {
            try {
                    progressDialog.dismiss();
                    ServerJson serverJson = (ServerJson) QuizUtils.parseJson(ServerJson.class, apiResponse.getBody());
                    if (serverJson != null) {
                        if (!serverJson.IsError()) {
                            String[] numbers = QuizUtils.splitPhoneNumber(serverJson.getStringMID());
                            String number = null;
                            // With two parts, the shown number is "0" plus the second part, so
                            // {"12", "345"} gives "0345". With any other count the raw value is
                            // shown with its dashes removed.
                            if (numbers.length == 2)
                                number = String.format("%s%s", "0", numbers[1]);
                            else
                                number = serverJson.getStringMID().replace("-", "");
                            mobile.setText(number);
                        } else {
                            // The error body goes to handleLoginResponse with onCloseClick as the
                            // only action, so that path can close this dialog.
                            QuizUtils.handleLoginResponse(requireActivity(), apiResponse.getBody(), null, this::onCloseClick);
                        }
                    }
            } catch (Exception e) {
                mToast.ShowHttpError(requireActivity());
            }
    }

    /**
     * Unlike onRequestError, this also closes the whole dialog when the number cannot be loaded,
     * and it has no isAdded check.
     */
    public final void onHttpError(Throwable t) {
        mToast.ShowHttpError(requireActivity());
        progressDialog.dismiss();
        dismiss();
    }

    public void requestCode() {
        progressDialog.show();

        // The observer is tied to the activity rather than to this fragment; the handlers check
        // isAdded before they touch the fragment.
        QuizApi.instance.getConfirmation(requestTag).observe(requireActivity(), successCallback, errorCallback);
    }

    public final void onConfirmClick(View view) {
        dismiss();
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public final void onRequestError(Throwable t) {
        if (isAdded()) {
            mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.http_error));
            progressDialog.dismiss();
        }
    }

    public final void onResendClick(View view) {
        requestCode();
    }

    public final void showVerifyDialog(boolean isForeign) {
        DialogFragment detailDialog = new VerifyCodeDialog();
        detailDialog.setCancelable(false);
        detailDialog.show(requireActivity().getSupportFragmentManager(), "ChangeNumberStep2Dialog");
        dismiss();
    }

    /**
     * Error -1 goes to handleLoginResponse, where both the confirm and the cancel action close
     * this dialog. Any other error value opens the verification step, passing whether MID equals
     * -10.
     */
    private void onRequestResponse(@Nullable ApiResponse apiResponse) {
        if (isAdded()) {
            try {
                progressDialog.dismiss();
                ServerJson serverJson = (ServerJson) QuizUtils.parseJson(ServerJson.class, apiResponse.getBody());

                if (serverJson != null) {
                    if (serverJson.getError() == -1) {
                        QuizUtils.handleLoginResponse(requireActivity(), apiResponse.getBody(), this::onConfirmClick, this::onCancelClick);
                    } else {
                        showVerifyDialog(serverJson.getMID() == -10);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.http_error));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyCustomTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            getDialog().getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before any content is set on the window, so it comes before
        // the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_change_number, container, false);
        TextView currentNumberText = view.findViewById(R.id.phoneNumber);
        Button resendButton = view.findViewById(R.id.changePhoneBtn);

        // Created here and shown at once for the number request; requestCode reuses the same
        // instance.
        progressDialog = QuizUtils.createProgressDialog(requireActivity());
        progressDialog.show();

        QuizApi.instance.getPhoneNumber().observe(this, (apiResponse) -> showMobile(currentNumberText, (ApiResponse) apiResponse), this::onHttpError);

        resendButton.setOnClickListener(this::onResendClick);
        return view;
    }
}
