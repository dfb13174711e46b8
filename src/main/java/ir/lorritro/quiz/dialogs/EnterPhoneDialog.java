/*
 * Collects a new phone number, sends it to the server for a confirmation request, and on success
 * hands off to a VerificationDialog. The send button runs validateAndSend, which checks the
 * length, stores the number through QuizUtils.saveTempPhone and queues the request while a
 * progress dialog is shown. Both callbacks dismiss that progress dialog. A success response either
 * shows the server's message or calls openStep4, which forwards the arguments set by the previous
 * step together with the new number.
 */
package ir.lorritro.quiz.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.helper.QuizUtils;

import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;

import network.ApiResponse;

public class EnterPhoneDialog extends AppCompatDialogFragment {
    public ProgressDialog progressDialog;

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Runs after the view is created, so the dialog and its window normally exist. The
            // guard skips styling only when either one is missing.
            getDialog().getWindow().getAttributes().windowAnimations = 2132082983;
            getDialog().getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, 2132082984);
    }

    public EditText phoneInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle paramBundle) {
        // Must be requested before the content view is attached, because the window refuses
        // feature changes after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2131558474, container, false);
        progressDialog = QuizUtils.createProgressDialog(requireActivity());
        phoneInput = (EditText) v.findViewById(2131361835);
        Button sendButton = (Button) v.findViewById(2131362016);
        sendButton.setOnClickListener(btn -> onSendClick(btn));
        v.findViewById(2131362267).setOnClickListener(btnClose -> onCloseClick(btnClose));
        return v;
    }

    private void onSendClick(View paramView) {
        validateAndSend();
    }

    private void onCloseClick(View paramView) {
        getDialog().dismiss();
    }

    public void openStep4(int paramResponseJson, String str2) {
        // A leading zero is put in front of what was typed, so an input of 123456 is passed on as
        // 0123456.
        String newPhoneNumber = ("0" + phoneInput.getText().toString());
        AppCompatDialogFragment dialogFragment = new VerificationDialog();
        dialogFragment.setCancelable(false);
        // The first flag is true only when the server's MID value was -10. The Code,
        // oldCountryCode and oldNumber arguments come from the previous step, and a missing key is
        // passed on as null.
        dialogFragment.setArguments(VerificationDialog.createArguments(paramResponseJson==-10, getArguments().getString("Code"), getArguments().getString("oldCountryCode"), getArguments().getString("oldNumber"),
                newPhoneNumber, QuizUtils.getCountryCodeDial(requireActivity(), true)));
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "ChangeNumberStep4Dialog");
        // Closes this step once the next dialog has been queued for display.
        dismiss();
    }

    public void sendPhoneCode() {
        String number = phoneInput.getText().toString();
        QuizUtils.saveTempPhone(requireActivity(), number, "98");

        // The call is asynchronous: the result arrives in sendCallback, and a network failure
        // arrives in errorCallback.
        QuizApi.INSTANCE.getConfirmationWithNumber(number, "98").enqueue(requireActivity(), sendCallback, errorCallback);
    }

    public void validateAndSend() {
        String text = phoneInput.getText().toString();
        // Empty input, or fewer than six characters such as 12345, shows an alert toast and sends
        // nothing; 123456 passes.
        if (TextUtils.isEmpty(text) || text.length() < 6) {
            mToast.ShowToast(requireActivity(), ToastType.Alert, getString(2132017228));
        } else {
            sendPhoneCode();
            // Shown after the request is queued. handleSendResponse and handleSendError are where
            // it gets dismissed.
            progressDialog.show();
        }
    }

    public ResponseListener sendCallback = response -> handleSendResponse((ApiResponse) response);
    public ErrorCallback errorCallback = e -> handleSendError(e);

    public final void handleSendResponse(ApiResponse param) {
        // A callback can arrive after the dialog has been removed, and requireActivity would then
        // throw, so such late results are dropped.
        if (isAdded()) {
            try {
                progressDialog.dismiss();
                ServerJson res = (ServerJson) QuizUtils.parseJson(ServerJson.class, param.getBody());
                // If parseJson yields null, the progress dialog is already closed and nothing else
                // happens.
                if (res != null) {
                    // Error -1 shows the server's text. Any other error value moves on to the
                    // verification step with the MID value.
                    if (res.getError() == -1)
                        mToast.ShowToast(requireActivity(), ToastType.Alert, res.getStr());
                    else
                        openStep4(res.getMID(), param.getBody());
                }
            } catch (Exception ex) {
                // Any failure while parsing or opening the next step is only logged, and the
                // dialog stays where it is.
                ex.printStackTrace();
            }
        }
    }

    public final void handleSendError(Throwable param) {
        if (isAdded()) {
            progressDialog.dismiss();
            mToast.ShowToast(requireActivity(), ToastType.Alert,
                    getResources().getString(2132017451));
        }
    }

}
